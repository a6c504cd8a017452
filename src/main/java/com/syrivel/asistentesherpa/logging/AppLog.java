/*
 * Sends app log messages to Timber and, for the error calls, also appends them to a rotating text
 * file. Every public method except legacyError does nothing unless the static enabled flag is set.
 * legacyError instead chooses between DebugLog and Timber through legacyLogging. error and
 * errorWithThrowable go through the synchronized writeToFile, which finds the logs folder in the
 * app storage directory and rotates the file once it passes about 1 MB. That method also needs
 * appContext to be set.
 */
package com.syrivel.asistentesherpa.logging;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pa.sher.common.util.ApkFile;
import pa.sher.common.util.DebugLog;
import timber.log.Timber;

@Deprecated public final class AppLog {
    private static boolean enabled;
    private static boolean legacyLogging;
    private static Context appContext;

    /**
     * Shared SimpleDateFormat instances are not thread-safe, but this one is only used inside the
     * synchronized writeToFile, so calls to it never overlap.
     */
    private static SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Each call writes one line shaped as "timestamp [tag/threadId] msg", followed by the
     * throwable's stack trace when one is given. For example: "2024-01-01 10:00:00.000 [E/12]
     * failed".
     */
    private static synchronized void writeToFile(String tag, String msg, Throwable e) {
        File appDir = ApkFile.getStorageDir(appContext);
        File logDir = new File(appDir, "logs");
        if (!logDir.exists()) {
            logDir.mkdir();
        }
        File logFile = new File(logDir, "sherpa.logs");
        // File.length() returns 0 for a file that does not exist, so the first write never
        // triggers rotation. The limit is counted in bytes.
        if (logFile.length() > 1000000) {
            rotateLogs(logDir);
            // The path is the same, but after rotation the old file has become sherpa.logs.0, so
            // the append below starts a fresh file.
            logFile = new File(logDir, "sherpa.logs");
        }
        FileOutputStream os = null;
        OutputStreamWriter outputWriter = null;
        PrintWriter pw = null;
        try {
            // The true flag opens in append mode, so earlier entries are kept.
            os = new FileOutputStream(logFile, true);
            outputWriter=new OutputStreamWriter(os);
            String now = TIMESTAMP_FORMAT.format(new Date());
            outputWriter.append(now + " [" + tag + "/" + Thread.currentThread().getId() + "] " + msg + "\n");
            if (e != null) {
                pw=new PrintWriter(outputWriter);
                e.printStackTrace(pw);

            }
        }
        catch (IOException ioe) {
            // Write failures go to Timber and are not rethrown, so callers never learn that the
            // file write failed.
            Timber.e(ioe);
        }
        finally {
            try {
                if (pw!=null)
                    pw.close();
                if (outputWriter!=null)
                    outputWriter.close();
                if (os!=null) {
                    os.flush();
                    os.close();
                }
            }
            catch (IOException ioe) {
                Timber.e(ioe);
            }
        }
    }

    // Shifts sherpa.logs.N to sherpa.logs.N+1, dropping the oldest, then moves the current log to .0
    private static void rotateLogs(File dir) {
        // Deleting .10 first means the loop finds nothing to move at c = 10, so at most .0 to .10
        // survive. With all eleven present: .10 is deleted, .9 becomes .10, and so on down to .0
        // becoming .1.
        File oldestRollover = new File(dir, "sherpa.logs.10");
        if (oldestRollover.exists()) {
            oldestRollover.delete();
        }
        // The loop counts downward so that each rename target has already been moved out of the
        // way.
        for (int c = 10; c >= 0; --c) {
            File rollover = new File(dir, "sherpa.logs." + c);
            if (rollover.exists()) {
                rollover.renameTo(new File(dir, "sherpa.logs." + (c+1)));
            }
        }
        File basicLog = new File(dir, "sherpa.logs");
        if (basicLog.exists()) {
            basicLog.renameTo(new File(dir, "sherpa.logs.0"));
        }
    }

    public static void exception(Throwable ex) {
        if (enabled) {
            Timber.e(ex);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Timber.e(msg);
            writeToFile("E", msg, null);
        }
    }

    /**
     * This method is not gated by enabled. It logs even when the other methods are silent.
     */
    @Deprecated public static void legacyError(String msg, Throwable e) {
        if (legacyLogging) {
            DebugLog.logMessage(msg);
            DebugLog.logException(e);
        }
        else {
            Timber.e(e, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Timber.i(msg);
        }
    }

    public static void errorWithThrowable(String msg, Throwable tr) {
        if (enabled) {
            Timber.e(tr, msg);
            writeToFile("E", msg, tr);
        }
    }

    public static void warn(String msg, Throwable tr) {
        if (enabled) {
            Timber.w(tr, msg);
        }
    }
}
