/*
 * Receives the button and dismiss events of a prompt dialog.
 */
package pa.sher.common.dialog;

public interface DialogCallback {

    void onAccept();

    void onSettings();

    void onCancel();

    void onDismiss();
}
