package pa.sher.common.network;

/**
 * Clase en la que se definen constantes de códigos de respuesta de los ws.
 */
public final class ConstantesCodigosRespuesta {

    public static final int OK = 0;
    /** Código de respuesta satisfactoria de los ws . */
    public static final String OKAY = "0000";
    /** Código de respuesta con errores inesperados de los ws. */
    public static final String ERROR_INESPERADO = "2200";

    private ConstantesCodigosRespuesta() {
    }

}
