package kr.co.evvitia;

import android.util.Log;

/**
 * Static Java front end to the native library vt_akira_m16_64 (Japanese speaker 309). The library
 * is loaded in the static initializer, so a missing library throws UnsatisfiedLinkError the first
 * time this class is used.
 */
public class AKIRA {

	static {
		System.loadLibrary("vt_akira_m16_64");
	}

	public static native int LOADTTS(String dbpath, byte[] licenseData);
	public static native int LOADTTSEXT(String dbpath, byte[] licenseData);
	public static native void UNLOADTTS();

	public static native String GetVersion();
	public static native String GetTTSInfo(int param);
	public static native int GetDBSize();
	public static native int CheckLicense(byte[] licenseData);

	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	public static native void SetCommaPause(int pause);
	public static native void SetParenthesisCharNumber(int count);

	public static native int LOADUserDict(int nIndex, String userDictPath);
	public static native int UNLOADUserDict(int nIndex);

	public static native byte[] TextToBuffer(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int style, int format);
	public static native int TextToBufferRTN();
	public static native int TextToFile(int textFormat, String sttText, String targetPath, int speaker, int pitch, int speed, int amplitude, int pause, int fileFormat);

	// the given format is ignored; -1 is always passed to the native call
	public static byte[] TextToBufferEXT(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int style, int format) {
		textConvert(sttText);

		return TextToBuffer(textFormat, sttText, speaker, pitch, speed, amplitude, pause, style, -1);
	}

	// the given fileFormat is ignored; -1 is always passed to the native call
	public static int TextToFileEXT(int textFormat, String sttText, String targetPath, int speaker, int pitch, int speed, int amplitude, int pause, int fileFormat) {
		textConvert(sttText);

		return TextToFile(textFormat, sttText, targetPath, speaker, pitch, speed, amplitude, pause, -1);
	}

	static byte[] textConvert(String sttText) {
		byte[] textBuffer = null;
		try {
			textBuffer = sttText.getBytes("MS932");
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return textBuffer;
	}
}
