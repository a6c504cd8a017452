/*
 * Checked SherpaException that always carries ERROR_FUNCIONAL and an empty message.
 */
package com.syrivel.core.util.error;

public class ExcepcionFuncional extends SherpaException{

	private static final long serialVersionUID = 4070013772444522483L;

	public ExcepcionFuncional() {
		
		super(ErrorCode.ERROR_FUNCIONAL, "");	
	}
}
