/*
 * Implements every DialogCallback method as a no-op, so subclasses override only the events they
 * need.
 */
package pa.sher.common.dialog;

public abstract class DialogListenerAdapter implements DialogCallback {

    @Override
    public void onAccept() {

    }

    @Override
    public void onSettings() {

    }

    @Override
    public void onCancel() {}

    @Override
    public void onDismiss() {

    }

}
