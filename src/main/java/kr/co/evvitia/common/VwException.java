/*
 * Defines a general exception with an optional int code, along with license and common error codes
 * and their matching message constants. Only the int constructor sets errorCode; every other
 * constructor leaves it at 0.
 */
package kr.co.evvitia.common;

public class VwException extends Exception {
	public int errorCode;

	public VwException() {
		super();
	}
	
	public VwException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}

	public VwException(String message, Throwable cause) {
		super(message, cause);
	}

	public VwException(String message) {
		super(message);
	}

	public VwException(Throwable cause) {
		super(cause);
	}

	
//	CONSTANT
	//	license error list
	public static final int ERROR_CODE_LICE_1 = -1; 
	/**
	 * These values overlap VwCertificateException codes but carry other meanings. For example, -1
	 * here means a null context path, which that class reports as -101.
	 */
	public static final int ERROR_CODE_LICE_2 = -2; 
	public static final int ERROR_CODE_LICE_3 = -3; 
	public static final int ERROR_CODE_LICE_4 = -4; 
	public static final int ERROR_CODE_LICE_5 = -5; 
	public static final int ERROR_CODE_LICE_6 = -6; 
	
	//	license error message
	public static final String ERROR_MSG_LICE_1 = "Android context path is NULL.";
	public static final String ERROR_MSG_LICE_2 = "It has no Device's info file.";
	public static final String ERROR_MSG_LICE_3 = "It has no Certificate's file";
	public static final String ERROR_MSG_LICE_4 = "It has no Certificate's contents.";
	public static final String ERROR_MSG_LICE_5 = "WifiService: Current process has android.permission.ACCESS_WIFI_STATE."; 
	public static final String ERROR_MSG_LICE_6 = "Wifi' MacAddress is NULL.";
	
	//	common error list
	public static final int ERROR_CODE_COMM_55 = -55; 
	public static final int ERROR_CODE_COMM_56 = -56; 
	//	common error message
	public static final String ERROR_MSG_COMM_55 = "It occurres UNKNOWN EXCEPTION.";
	public static final String ERROR_MSG_COMM_56 = "Parameter is NULL.";
}
