/*
 * Checked SherpaException tagged with ERROR_GENERAL, either with an empty message or wrapping a
 * cause with a given message.
 */
package com.syrivel.core.util.error;

public class ExcepcionGeneral extends SherpaException{

	private static final long serialVersionUID = -8274878319503693311L;

	public ExcepcionGeneral() {
		
		super(ErrorCode.ERROR_GENERAL, "");	
	}

	public ExcepcionGeneral(String message, Throwable ex) {
		
		// Keeps the cause, so its stack trace stays attached to this exception.
		super(ErrorCode.ERROR_GENERAL, message, ex);	
	}
}
