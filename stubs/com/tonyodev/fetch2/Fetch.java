// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served): downloads requests over HttpURLConnection
// on a pool of configuration.concurrentLimit threads, higher priority first, and reports to the
// listeners on the main thread.
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs each queued request as a task on a fixed-size pool ordered by priority, then by enqueue
 * order, writes the response body straight to the target file and posts every listener event to
 * the main thread. Tasks, progress and the set of busy file paths live only in memory, so nothing
 * survives close or a restart, unlike Fetch2, which keeps its downloads in a database.
 */
public class Fetch {
    private static final long PROGRESS_INTERVAL_MS = 2000;
    private static final int TIMEOUT_MS = 20000;

    private final FetchConfiguration configuration;
    private final ThreadPoolExecutor executor;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<FetchListener>();
    private final Set<String> activeFiles = Collections.synchronizedSet(new HashSet<String>());
    private final AtomicLong sequence = new AtomicLong();

    private Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        executor = new ThreadPoolExecutor(configuration.concurrentLimit, configuration.concurrentLimit,
                0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }

    public static Fetch getInstance(FetchConfiguration configuration) {
        return new Fetch(configuration);
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public void close() {
        executor.shutdownNow();
    }

    /** Queues request; func gets the request once queued, func2 the error when it cannot be (same file already downloading). */
    public Fetch enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        if (!activeFiles.add(request.getFile())) {
            if (func2 != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        func2.call(Error.REQUEST_ALREADY_EXIST);
                    }
                });
            }
            return this;
        }
        final Task task = new Task(request);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (func != null) {
                    func.call(request);
                }
                for (FetchListener listener : listeners) {
                    listener.onAdded(task);
                    listener.onQueued(task, false);
                }
            }
        });
        executor.execute(task);
        return this;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) configuration.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetwork() != null;
    }

    private final class Task implements Runnable, Download, Comparable<Task> {
        private final Request request;
        private final long order = sequence.incrementAndGet();
        private volatile long downloaded;
        private volatile long total = -1;

        Task(Request request) {
            this.request = request;
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public int compareTo(Task other) {
            if (request.getPriority() != other.request.getPriority()) {
                return other.request.getPriority().ordinal() - request.getPriority().ordinal();
            }
            return Long.compare(order, other.order);
        }

        @Override
        public void run() {
            downloaded = 0;
            post(new Event() {
                @Override
                public void fire(FetchListener listener) {
                    listener.onStarted(Task.this, Collections.<DownloadBlock>emptyList(), 1);
                }
            });
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                if (connection.getResponseCode() / 100 != 2) {
                    fail(Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + connection.getResponseCode()));
                    return;
                }
                total = connection.getContentLengthLong();
                File file = new File(request.getFile());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // Each run, including a rerun after the network returns, rewrites the file from
                // byte zero without a Range request, unlike Fetch2, which can resume a partial
                // download.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long lastReport = System.currentTimeMillis();
                    long lastBytes = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            final long speed = (downloaded - lastBytes) * 1000 / (now - lastReport);
                            final long eta = total > 0 && speed > 0 ? (total - downloaded) * 1000 / speed : -1;
                            lastReport = now;
                            lastBytes = downloaded;
                            post(new Event() {
                                @Override
                                public void fire(FetchListener listener) {
                                    listener.onProgress(Task.this, eta, speed);
                                }
                            });
                        }
                    }
                }
                total = downloaded;
                activeFiles.remove(request.getFile());
                post(new Event() {
                    @Override
                    public void fire(FetchListener listener) {
                        listener.onCompleted(Task.this);
                    }
                });
            } catch (UnknownHostException e) {
                failOrWait(Error.UNKNOWN_HOST, e);
            } catch (SocketTimeoutException e) {
                failOrWait(Error.CONNECTION_TIMED_OUT, e);
            } catch (ConnectException e) {
                failOrWait(Error.UNKNOWN_IO_ERROR, e);
            } catch (IOException e) {
                fail(Error.UNKNOWN_IO_ERROR, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /** A network failure waits for a network when retries on network gain are on and no network is up. */
        private void failOrWait(Error error, Throwable throwable) {
            if (!configuration.retryOnNetworkGain || isNetworkAvailable()) {
                fail(error, throwable);
                return;
            }
            post(new Event() {
                @Override
                public void fire(FetchListener listener) {
                    listener.onWaitingNetwork(Task.this);
                }
            });
            final ConnectivityManager cm = (ConnectivityManager) configuration.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    cm.unregisterNetworkCallback(this);
                    executor.execute(Task.this);
                }
            });
        }

        private void fail(final Error error, final Throwable throwable) {
            activeFiles.remove(request.getFile());
            post(new Event() {
                @Override
                public void fire(FetchListener listener) {
                    listener.onError(Task.this, error, throwable);
                }
            });
        }

        private void post(final Event event) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (FetchListener listener : listeners) {
                        event.fire(listener);
                    }
                }
            });
        }
    }

    private interface Event {
        void fire(FetchListener listener);
    }
}
