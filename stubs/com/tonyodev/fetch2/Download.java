// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served): state of one download.
package com.tonyodev.fetch2;

public interface Download {
    /** Bytes written so far. */
    long getDownloaded();

    /** Size of the file, -1 while unknown. */
    long getTotal();
}
