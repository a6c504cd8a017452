/*
 * Posted by FetchCallback after a failed fetch; it calls the navigator's retry path with that
 * fetch's params.
 */
package pa.sher.common.util;

class RetryRunnable implements Runnable {
    final FetchCallback fetchCallback;

    RetryRunnable(FetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void run() {
        fetchCallback.navigator.scheduleRetry(fetchCallback.params);
    }
}
