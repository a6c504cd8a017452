// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core, not served): a part of a download; this
// downloader fetches each file in one part.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
