/*
 * A static logging front end that sends messages to Timber and, for error calls, also appends them
 * to a size-rotated file. `init` stores the application context and two flags, and plants a Timber
 * debug tree when logging is enabled. Every log method except `logCrash` does nothing until `init`
 * has turned logging on. The two error methods also call `writeToFile`, which turns to
 * `rotateLogFiles` once the current file passes about 1 MB. `logCrash` ignores the logging flag
 * and reports either to Crashlytics or to Timber.
 */
package pa.sher.common.util;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Utility class for logging to a file and other purposes
 *
 * Instead use a logging facade
 *
 * */
@Deprecated
public final class FileLogger {

    // Global log config
    private static boolean logEnabled = false;
    /**
     * Only `logCrash` reads this flag, so Crashlytics reporting works independently of
     * `logEnabled`.
     */
    private static boolean crashlyticsEnabled = false;
    /**
     * A SimpleDateFormat instance is not thread-safe, but it is used only inside the synchronized
     * `writeToFile`.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    /**
     * Set by `init` and needed by `writeToFile`, which is reached only after `init` has set
     * `logEnabled`.
     */
    private static Context appContext;


    /**
     * Initialize the FileLogger
     * @param context	Application context
     * */
    public static void init(Context context, boolean enableLog, boolean enableCrashlytics) {
        // The application context is stored so that this static field does not keep an Activity
        // alive.
        FileLogger.appContext = context.getApplicationContext();
        FileLogger.logEnabled = enableLog;
        FileLogger.crashlyticsEnabled = enableCrashlytics;

        if(enableLog) {
            // Each call with `enableLog` true plants another tree, so a second `init` makes every
            // message print twice.
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static void logDebug(String tag, Throwable pThrowable) {
        if (logEnabled) {
            Timber.d(pThrowable, tag);
        }
    }

    public static void logWarning(String tag, Throwable pThrowable) {
        if(logEnabled) {
            Timber.w(pThrowable, tag);
        }
    }

    public static void logVerbose(String tag) {
        if(logEnabled) {
            // Verbose messages are emitted at debug level.
            Timber.d(tag);
        }
    }

    public static void logInfo(String tag) {
        if(logEnabled) {
            Timber.i(tag);
        }
    }

    public static void logError(String tag) {
        if(logEnabled) {
            Timber.e(tag);
            // "E" becomes the level letter in the file line. Only the two error methods write to
            // the file.
            writeToFile("E", tag, null);
        }
    }

    public static void logErrorWithException(String tag, Throwable pThrowable) {
        if (logEnabled) {
            Timber.e(pThrowable, tag);
            writeToFile("E", tag, pThrowable);
        }
    }

    public static void logException(Throwable pThrowable) {
        if(logEnabled) {
            // Exceptions logged here go to Timber only, not to the file.
            Timber.e(pThrowable);
        }
    }


    /**
     * Log to Crashlytics when enabled, otherwise to the logger
     * */
    public static void logCrash(String tag, Throwable pThrowable) {

        // When Crashlytics is enabled, the tag is sent as a log breadcrumb and the throwable as a
        // non-fatal report. Otherwise the throwable goes to Timber, which prints nothing if no
        // tree has been planted.
        if (crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(pThrowable);
        } else {
            Timber.e(pThrowable, tag);
        }
    }

    /**
     * Write the error to disk file for debugging
     *
     * @param tag Log tag
     * @param message The message you would like logged.
     * @param pThrowable Optional throwable whose stack trace is written too
     */
    private static synchronized void writeToFile(String tag, String message, Throwable pThrowable) {

        // The method is synchronized on the class, so rotation and appends from different threads
        // never interleave. `mkdir` creates only the last directory level.
        File filePath = new File(ApkFile.getStoragePath(appContext), "logs");
        if (!filePath.exists())
            filePath.mkdir();
        File errorFile = new File(filePath, "app.logs");

        // Rotation happens before the append. For example, a 1,000,001-byte file is renamed to
        // app.logs.0 and the new line starts a fresh app.logs.
        if (errorFile.length() > 1000000L) {
            rotateLogFiles(filePath);
            errorFile = new File(filePath, "app.logs");
        }

        OutputStreamWriter out = null;
        FileOutputStream fos = null;
        PrintWriter printWriter = null;
        try {
            // Append mode is used, so earlier lines stay in place until rotation.
            fos = new FileOutputStream(errorFile, true);
            out = new OutputStreamWriter(fos);
            // Each line has the form "timestamp [E/12] message", where 12 stands for the calling
            // thread's id.
            out.append(DATE_FORMAT.format(new Date()) + " [" + tag + "/" + Thread.currentThread().getId() + "] " + message + "\n");
            if(pThrowable != null) {
                // The PrintWriter wraps the same writer, so the stack trace lands directly under
                // the message line.
                printWriter = new PrintWriter(out);
                pThrowable.printStackTrace(printWriter);
            }
        } catch (IOException e) {
            // I/O failures are only logged, so callers never learn that the file write failed.
            Timber.e(e);
        } finally {
            try {
                // Closing the PrintWriter also closes the writer and stream beneath it.
                if(printWriter != null)
                    printWriter.close();
                if (out != null)
                    out.close();
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    private static void rotateLogFiles(File filePath) {

        // Deleting app.logs.10 first frees the highest slot. After rotation, at most app.logs.0
        // through app.logs.10 remain next to a new app.logs.
        File lastLogFile = new File(filePath, "app.logs.10");
        if(lastLogFile.exists())
            lastLogFile.delete();

        // Rotate
        for (int i = 10; i >= 0; i--) {
            File previousLogFile = new File(filePath, "app.logs." + i);
            if (previousLogFile.exists()) {
                previousLogFile.renameTo(new File(filePath, "app.logs." + (i+1)));
            }
        }

        File mainLogFile = new File(filePath, "app.logs");
        if (mainLogFile.exists())
            mainLogFile.renameTo(new File(filePath, "app.logs.0"));
    }

}
