// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served): priority of a request; higher ones start first.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
