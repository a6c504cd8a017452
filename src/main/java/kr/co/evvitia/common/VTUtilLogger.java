/*
 * Formats a label and values into one "label : values" line and writes it to the Android log under
 * the VT-VoiceText tag. The IVTUtilDefine level code chooses info, warning or error output, and a
 * level outside 0 to 2 writes nothing.
 */
package kr.co.evvitia.common;

import android.util.Log;

public class VTUtilLogger implements IVTUtilDefine {
	// Constant
	private static final String TAG = "VT-VoiceText";
	
	// Functions
	public void setLog(int level, String text, Object... obj) {
		// A null argument array ends the call silently, so nothing is logged.
		if(obj == null)  {
			return;
		}
				
		StringBuffer strb = new StringBuffer("");
		strb.append(text);
		strb.append(" : ");
		
		int length = obj.length;
		// Arguments are appended when there is at least one. With no argument the message
		// then ends in " : ".
		if(length > 0) {
			for(int idx = 0;idx < length;idx++) {
				// Values are joined with no separator, so the arguments "a" and 5 print as "a5".
				strb.append(obj[idx]);
			}
		}
		
		
		// The debug level goes to Log.i, so these messages appear at info priority, not debug.
		switch(level) {
			case VT_LOG_LEVEL_DEBUG:
				Log.i(TAG, strb.toString());
				break;
			case VT_LOG_LEVEL_WARNING:
				Log.w(TAG, strb.toString());
				break;
			case VT_LOG_LEVEL_ERROR:
				Log.e(TAG, strb.toString());
				break;
		}
	}

	public void setLog(int level, String text, String txt) {
		StringBuffer strb = new StringBuffer("");
		strb.append(text);
		strb.append(" : ");
		// A null txt is appended as the text "null" rather than failing.
		strb.append(txt);

		switch(level) {
			case VT_LOG_LEVEL_DEBUG:
				Log.i(TAG, strb.toString());
				break;
			case VT_LOG_LEVEL_WARNING:
				Log.w(TAG, strb.toString());
				break;
			case VT_LOG_LEVEL_ERROR:
				Log.e(TAG, strb.toString());
				break;
		}
	}
}
