// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core, not served): a result callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
