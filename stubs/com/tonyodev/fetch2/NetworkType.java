// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served): networks a request may use.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
