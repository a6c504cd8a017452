/*
 * Carries a license or certificate failure as an int code plus message text in two public fields.
 * The known codes and messages are defined as constant pairs matched by suffix, such as
 * ERROR_CODE_LICE_M103 with ERROR_MSG_LICE_M103. getErrMessage turns a code back into its message,
 * so an exception can be built from a code alone, as in new VwCertificateException(code,
 * getErrMessage(code)).
 */
package kr.co.evvitia.common;

/**
 * Exception carrying a certification/license error code and its message.
 */

public class VwCertificateException extends Exception {
	private static final long serialVersionUID = 1L;
	
//	MEMBER VARIABLE
	public int errorCode;
	public String errorMessage;
	
//	COSTRUCTOR
	public VwCertificateException(int errorCode, String errorMessage) {
		// The no-argument super() leaves the Throwable message null, so getMessage() returns null
		// and the text can only be read through errorMessage.
		super();
		
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
	
	
//	CONSTANT
	//	license error list
	public static final int ERROR_CODE_LICE_M1 	= -1;
	public static final int ERROR_CODE_LICE_M2 	= -2;
	public static final int ERROR_CODE_LICE_M3 	= -3;
	public static final int ERROR_CODE_LICE_M4 	= -4;
	public static final int ERROR_CODE_LICE_M55 = -55;
	public static final int ERROR_CODE_LICE_M56 = -56;
	public static final int ERROR_CODE_LICE_M57 = -57;
	
	/**
	 * Going by their messages, codes -100 to -108 cover device-side checks such as the context
	 * path, local files, Wi-Fi and permissions.
	 */
	public static final int ERROR_CODE_LICE_M100 = -100;
	public static final int ERROR_CODE_LICE_M101 = -101;
	public static final int ERROR_CODE_LICE_M102 = -102;
	public static final int ERROR_CODE_LICE_M103 = -103;
	public static final int ERROR_CODE_LICE_M104 = -104;
	public static final int ERROR_CODE_LICE_M105 = -105;
	public static final int ERROR_CODE_LICE_M106 = -106;
	public static final int ERROR_CODE_LICE_M107 = -107;
	public static final int ERROR_CODE_LICE_M108 = -108;

	public static final int ERROR_CODE_LICE_M300 = -300;

	//	license error message
	public static final String ERROR_MSG_LICE_M1 	= "amdin_id와 admin_pw가 올바르지 않은 경우에 발생합니다.";
	public static final String ERROR_MSG_LICE_M2 	= "Invalid CD-KEY.";
	public static final String ERROR_MSG_LICE_M3 	= "CD-KEY : Issued maximum count has been exceeded.";
	public static final String ERROR_MSG_LICE_M4 	= "접근 권한이 없는 CD-KEY입니다.";
	public static final String ERROR_MSG_LICE_M55 	= "It occurres UNKNOWN EXCEPTION.";
	public static final String ERROR_MSG_LICE_M56 	= "It has no Certificate's contents.";
	public static final String ERROR_MSG_LICE_M57	= "Invalid format for License";
	
	public static final String ERROR_MSG_LICE_M100 = "If the cd-key is requested over than 3times. The IP address that has been requesting the cd-key is blocked by the server.";
	public static final String ERROR_MSG_LICE_M101 = "Android context path is NULL.";
	public static final String ERROR_MSG_LICE_M102 = "It has no Device's info file.";
	public static final String ERROR_MSG_LICE_M103 = "It has no Certificate's file";
	/**
	 * This is the same text as ERROR_MSG_LICE_M56, so the message alone does not tell -56 from
	 * -104.
	 */
	public static final String ERROR_MSG_LICE_M104 = "It has no Certificate's contents.";
	public static final String ERROR_MSG_LICE_M105 = "WifiService: Current process has android.permission.ACCESS_WIFI_STATE. , android.permission.CHANGE_WIFI_STATE";
	public static final String ERROR_MSG_LICE_M106 = "Wifi' MacAddress is NULL.";
	public static final String ERROR_MSG_LICE_M107 = "INTERNET: Current process has android.permission.INTERNET. or Is not connected to the Internet. ";
	public static final String ERROR_MSG_LICE_M108 = "File: Current process has android.permission.WRITE_EXTERNAL_STORAGE.";

	public static final String ERROR_MSG_LICE_M300 = "HostID is incorrect.";

	//	common error list
	public static final int ERROR_CODE_COMM_155 = -155; 
	public static final int ERROR_CODE_COMM_156 = -156; 
	//	common error message
	public static final String ERROR_MSG_COMM_155 = "It occurres UNKNOWN EXCEPTION.";
	public static final String ERROR_MSG_COMM_156 = "Parameter is NULL.";

	
// 	FUNCTIONS
	public static String getErrMessage(final int errCode) {
		// The empty start value is always replaced, because every path through the switch,
		// including default, assigns a message.
		String strErrMsg = "";
		
		// Example: getErrMessage(-103) returns "It has no Certificate's file", while -5 has no
		// case and gets the default text.
		switch(errCode) {
			case ERROR_CODE_LICE_M1 :
				strErrMsg = ERROR_MSG_LICE_M1;
				break;
				
			case ERROR_CODE_LICE_M2 :
				strErrMsg = ERROR_MSG_LICE_M2;
				break;
			
			case ERROR_CODE_LICE_M3 :
				strErrMsg = ERROR_MSG_LICE_M3;
				break;
			
			case ERROR_CODE_LICE_M4 :
				strErrMsg = ERROR_MSG_LICE_M4;
				break;
			
			case ERROR_CODE_LICE_M55 :
				strErrMsg = ERROR_MSG_LICE_M55;
				break;
			case ERROR_CODE_LICE_M56 :
				strErrMsg = ERROR_MSG_LICE_M56;
				break;
			case ERROR_CODE_LICE_M57 :
				strErrMsg = ERROR_MSG_LICE_M57;
				break;

			case ERROR_CODE_LICE_M100 :
				strErrMsg = ERROR_MSG_LICE_M100;
				break;
			case ERROR_CODE_LICE_M101 :
				strErrMsg = ERROR_MSG_LICE_M101;
				break;
			case ERROR_CODE_LICE_M102 :
				strErrMsg = ERROR_MSG_LICE_M102;
				break;
			case ERROR_CODE_LICE_M103 :
				strErrMsg = ERROR_MSG_LICE_M103;
				break;
			case ERROR_CODE_LICE_M104 :
				strErrMsg = ERROR_MSG_LICE_M104;
				break;
			case ERROR_CODE_LICE_M105 :
				strErrMsg = ERROR_MSG_LICE_M105;
				break;
			case ERROR_CODE_LICE_M106 :
				strErrMsg = ERROR_MSG_LICE_M106;
				break;
			case ERROR_CODE_LICE_M107 :
				strErrMsg = ERROR_MSG_LICE_M107;
				break;
			case ERROR_CODE_LICE_M108 :
				strErrMsg = ERROR_MSG_LICE_M108;
				break;

			case ERROR_CODE_LICE_M300 :
				strErrMsg = ERROR_MSG_LICE_M300;
				break;

			case ERROR_CODE_COMM_155 :
				strErrMsg = ERROR_MSG_COMM_155;
				break;
			case ERROR_CODE_COMM_156 :
				strErrMsg = ERROR_MSG_COMM_156;
				break;
				
			// The default text equals the messages for -55 and -155, so an unknown code cannot be
			// told apart from those two by its message.
			default :
				strErrMsg = "It occurres UNKNOWN EXCEPTION.";
				break;
		}
		return strErrMsg;
	}
}
