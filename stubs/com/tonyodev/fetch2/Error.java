// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served): why a download or an enqueue failed.
package com.tonyodev.fetch2;

public enum Error {
    REQUEST_ALREADY_EXIST,
    UNKNOWN_HOST,
    CONNECTION_TIMED_OUT,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR
}
