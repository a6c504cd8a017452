// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served): settings of a Fetch instance.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    final Context appContext;
    final int concurrentLimit;
    final boolean retryOnNetworkGain;

    private FetchConfiguration(Context appContext, int concurrentLimit, boolean retryOnNetworkGain) {
        this.appContext = appContext;
        this.concurrentLimit = concurrentLimit;
        this.retryOnNetworkGain = retryOnNetworkGain;
    }

    public static class Builder {
        private final Context appContext;
        private int concurrentLimit = 1;
        private boolean retryOnNetworkGain = false;

        public Builder(Context context) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** How many downloads run at the same time. */
        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = Math.max(1, limit);
            return this;
        }

        /** Restart downloads that failed for lack of network once a network is available. */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            retryOnNetworkGain = enabled;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(appContext, concurrentLimit, retryOnNetworkGain);
        }
    }
}
