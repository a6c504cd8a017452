package pa.sher.common.setup.ui;

/**
 * Interfaz común para las acciones del estado.
 */

public interface StateActions {

    /**
     * Llamado cuando el usuario toca el botón Regresar.
     */
    public void back();

    /**
     * Llamado cuando el usuario toca el botón Cancelar.
     */
    public void cancel();
}
