/*
 * Runs after the remove delay and tells the animator that the held holder's removal has finished.
 */
package pa.sher.common.ui.activities;

class ItemRemoveRunnable implements Runnable {
    final ItemRemoveAnimationListener listener;

    ItemRemoveRunnable(ItemRemoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.animator.dispatchRemoveFinished(listener.holder);
    }
}
