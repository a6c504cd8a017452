/*
 * Enumerates the outcomes a response can carry, each pairing a four-character string code with a
 * short text message. The pair is fixed when the constant is created and is read back only through
 * the two getters. Going by the messages, 0000 and 0001 both report OK, 9999 reports a stop, and
 * the 1xxx, 2xxx and 3xxx codes report limits and versioning, input checks, and data or
 * external-service failures.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.error;

public enum ResponseCode {
	EXITO ("0000", "OK"),
	
	EXITO_NUEVO ("0001", "OK"),
	
	SISTEMA_PARADO ("9999", "STOP"),
	
	SUPERADO_LIMITE_PETICIONES_PARALELAS ("1001", "LIMIT REQ PARALLEL"),
	
	OLD_VERSION ("1002", "OLD VERSION"),
	
	SUPERADO_LIMITE_PETICIONES_MENSUALES ("2001", "LIMIT REQ MONTH"),
	
	CLIENTE_INEXISTENTE ("2002", "NO CUSTOMER "),
	
	TEXTO_VACIO ("2003", "NO TEXT"),
	
	IP_NO_VALIDA ("2004", "INVALID IP"),
	
	REF_NO_INDICADO ("2010", "REF NO INDICADO"),
	
	SERVICIO_NO_INDICADO ("2005", "NO SERVICE"),
	
	SERVICIO_NO_PERMITIDO ("2006", "SERVICE NOT ALLOWED"),
	
	IDIOMA_NO_INDICADO ("2007", "NO LANG"),
	
	IDIOMA_NO_DEFINIDO ("2008", "UNKNOWN LANG"),
	
	IDIOMA_NO_PERMITIDO ("2009", "LANG NOT ALLOWED"),
	
	USUARIO_NO_INDICADO ("2010", "NO USER"),
	
	CONTACTO_UID_NO_INDICADO ("2011", "NO UID"),
	
	USUARIO_FELICITACIN ("2012", "ERROR FELICITACION"),
	
	USUARIO_DUPLICADO ("2013", "ERROR USUARIO DUPLICADO"),
	
	NOMBRE_NO_INDICADO ("2014", "NO USER"),
	
	FALTA_PARAMETRO_ENTRADA ("2015", "MISSING PARAM "),
	
	VALOR_PARAMETRO_INCORRECTO ("2016", "PARAM VALUE INCORRECT "),
	
	ERROR_BBDD ("2100", "DDBB ERROR"),
	
	ERROR_INESPERADO ("2200", "UNEXPECTED ERROR"),
	
	ERROR_BUSINESS ("2300", "BUSINESS ERROR"),
	
	ERROR_GENERAL ("2400", "BUSINESS ERROR"),
	
	ERROR_FUNCIONAL ("2500", "BUSINESS ERROR"),
	
	ERROR_WEB_SERVICE ("2600", "WEB SERVICE ERROR"),
	
	ERROR_THIRD_PARTY ("2700", "THIRD PARTY ERROR"),
	
	ERROR_USUARIO_INEXISTENTE ("2800", "USUARIO INEXISTENTE"),
	
	ERROR_ID_MENSAJE_INEXISTENTE ("2900", "ID DEL MENSAJE INEXISTENTE"),
	
	ERROR_THIRD_PARTY_IO ("3000", "THIRD PARTY ERROR IO"),
	
	ERROR_THIRD_PARTY_MALFORMED ("3100", "THIRD PARTY ERROR MALFORMED"),
	
	ERROR_THIRD_PARTY_GENERICO ("3200", "THIRD PARTY ERROR GENERIC"),
	
	ERROR_CREDENCIALES ("3300", "CREDENDIALES DE ACCESO INCORRECTAS");
	

	/**
	 * Codes are kept as strings, so leading zeros as in "0000" survive, and equality must be
	 * tested on the text rather than on a parsed number.
	 */
	private String code;
	private String message;

	/**
	 * Enum constructors are implicitly private, so the code and message pairs are exactly the ones
	 * listed above.
	 */
	ResponseCode(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
