/*
 * Callback with no arguments, run when an image becomes ready, fails or completes.
 */
package pa.sher.common.util.image;

public interface Listener {
    void run();
}
