package pa.sher.common.ui.activities;

/**
 * Calls dispatchAddFinished on the animator for the held view holder after the delay.
 */
class ItemAckRunnable implements Runnable {
    final ItemAckAnimationListener listener;

    ItemAckRunnable(ItemAckAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.animator.dispatchAddFinished(listener.holder);
    }
}
