/*
 * Base checked exception that can carry an ErrorCode next to the usual message and cause, and
 * joins the code's message and its own message into one text.
 */
package com.syrivel.core.util.error;

public class SherpaException extends Exception {

	private static final long serialVersionUID = 3286376161498838260L;

	private ErrorCode errorCode;
	
	/**
	 * With this constructor, errorCode stays null, so getFullMessage falls back to the plain
	 * message.
	 */
	public SherpaException() {}



	public String getFullMessage(){
		// An exception without an error code contributes empty text here, not null.
		String callback = errorCode != null ? errorCode.getMessage() : "";
		// With code message "Invalid" and message "x", the result is "Invalid - x"; with no code
		// it is " - x"; when the message is null, only the code's text, or empty text, remains.
		return getMessage() != null ? callback.concat(" - ").concat(getMessage()) : callback;
	}

	public SherpaException(ErrorCode errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public SherpaException(ErrorCode errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}
	
	
	
}
