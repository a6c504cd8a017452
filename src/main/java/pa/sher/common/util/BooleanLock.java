package pa.sher.common.util;

/**
 * A simple lock based on boolean variable for simple synchronisation
 */
public class BooleanLock {
    private boolean locked = false;

    public boolean isLocked() {
        return locked;
    }

    /**
     * Not reentrant: calling lock twice without unlock blocks that thread forever.
     */
    public synchronized void lock() throws InterruptedException {
        while (locked) {
            wait();
        }
        locked = true;
    }

    public synchronized void unlock() {
        locked = false;
        notify();
    }
}
