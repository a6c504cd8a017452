package com.syrivel.core.sherpabeans.responses.proactivo.error;

/**
 * Codes are not unique: REF_NO_INDICADO and USUARIO_NO_INDICADO share "2010", so a lookup by code
 * can match either. Descriptions repeat too, for example "OK", "NO USER" and "BUSINESS ERROR", and
 * some carry trailing spaces that are part of the text.
 */
public enum ProactivoErrorCode {

		//Errores generales
		EXITO("0000", "OK")//Operacion realizada con exito
		, EXITO_NUEVO("0001", "OK")//Operacion realizada con exito
		, SISTEMA_PARADO("9999", "STOP")//Sistema parado
		, SUPERADO_LIMITE_PETICIONES_PARALELAS("1001", "LIMIT REQ PARALLEL")//Se ha superado el límite de peticiones de este servicio permitidas en paralelo.
		, OLD_VERSION("1002", "OLD VERSION")
		, SUPERADO_LIMITE_PETICIONES_MENSUALES("2001", "LIMIT REQ MONTH")//Se ha superado el límite de peticiones de este usuario al mes.
		, CLIENTE_INEXISTENTE("2002", "NO CUSTOMER ")//El cliente no se ha encontrado.
		, TEXTO_VACIO("2003", "NO TEXT")//El texto analizado no contiene palabras válidas.
		, IP_NO_VALIDA("2004", "INVALID IP")//La IP desde la que se ejecuta el servicio no es válida.
		, REF_NO_INDICADO("2010", "REF NO INDICADO")//No se ha indicado la referencia.
		//Errores de parámetros
		, SERVICIO_NO_INDICADO("2005", "NO SERVICE")//El parámetro de entrada servicio es obligatorio.
		, SERVICIO_NO_PERMITIDO("2006", "SERVICE NOT ALLOWED")//El servicio a lanzar es erróneo o el cliente no tiene permiso para utilizarlo.
		, IDIOMA_NO_INDICADO("2007", "NO LANG")//El parámetro de entrada lang es obligatorio.
		, IDIOMA_NO_DEFINIDO("2008", "UNKNOWN LANG")
		, IDIOMA_NO_PERMITIDO("2009", "LANG NOT ALLOWED")//El cliente no tiene permitido utilizar este idioma.
		, USUARIO_NO_INDICADO("2010", "NO USER")//No se ha proporcionado un usuario/identificador.
		, CONTACTO_UID_NO_INDICADO("2011", "NO UID")//No se ha proporcionado el UID.
		, USUARIO_FELICITACIN("2012", "ERROR FELICITACION")
		, USUARIO_DUPLICADO("2013", "ERROR USUARIO DUPLICADO")//El usuario ya está dado de alta.
		, NOMBRE_NO_INDICADO("2014", "NO USER")//No se ha proporcionado el nombre del usuario.
		, FALTA_PARAMETRO_ENTRADA("2015", "MISSING PARAM ")//Falta un parámetro de entrada obligatorio.
		, VALOR_PARAMETRO_INCORRECTO("2016", "PARAM VALUE INCORRECT ")//Parámetro de entrada con valor erroneo.
		
		
		//Errores
		, ERROR_BBDD("2100", "DDBB ERROR")//Error genérico de BBDD.
		, ERROR_INESPERADO("2200", "UNEXPECTED ERROR")//Se ha producido un error inesperado.
		, ERROR_BUSINESS("2300", "BUSINESS ERROR")//Indica un error de servicio.
		, ERROR_GENERAL("2400", "BUSINESS ERROR")//Indica un error no previsto.
		, ERROR_FUNCIONAL("2500", "BUSINESS ERROR")//Indica un error no previsto.
		, ERROR_WEB_SERVICE("2600", "WEB SERVICE ERROR")//Error devuelto por el Web Service.
		, ERROR_THIRD_PARTY("2700",	"THIRD PARTY ERROR")	//Error devuelto por el proveedor.
		, ERROR_USUARIO_INEXISTENTE("2800",	"USUARIO INEXISTENTE")//El usuario no existe.
		, ERROR_ID_MENSAJE_INEXISTENTE("2900",	"ID DEL MENSAJE INEXISTENTE")//El id de mensaje no existe.
		, ERROR_THIRD_PARTY_IO("3000", "THIRD PARTY ERROR IO")//Indica un error de conexión al third party.
		, ERROR_THIRD_PARTY_MALFORMED("3100", "THIRD PARTY ERROR MALFORMED")//Indica un error de formato al third party.
		, ERROR_THIRD_PARTY_GENERICO("3200", "THIRD PARTY ERROR GENERIC")//Indica un error en el third party.
		, ERROR_CREDENCIALES("3300", "CREDENDIALES DE ACCESO INCORRECTAS");//Las credenciales de acceso del third party no son correctas
		
		
		
		/**
		 * Four-digit strings. String keeps leading zeros such as "0000".
		 */
		private String code;
		private String description;
		
		private ProactivoErrorCode(String code, String description) {
			this.code = code;
			this.description = description;
		}
		
		public String getDescription() {
			return description;
		}
		
		/**
		 * Returns the numeric code string, not the constant name.
		 */
		public String getId() {
			return this.code;
		}
}
