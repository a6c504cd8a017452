/*
 * Keeps an expansion archive unpacked in app storage. doWork first checks for a version asset,
 * then either downloads the archive with Fetch or extracts an archive already present whose
 * installed version is below the build's expected version. After a download completes, the
 * progress notification is cancelled, the Fetch instance is closed and extraction runs on a new
 * thread. An error posts an error notification instead. Extraction writes every zip entry under
 * the storage path, and only after all entries succeed does it record the installed version and
 * post a Placeholder event. Download progress goes to one fixed-id notification and is also posted
 * as TimeRange events.
 */
package pa.sher.common.expansion

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Environment

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

import pa.sher.common.R
import pa.sher.common.core.BuildConfigManager
import pa.sher.common.model.Placeholder
import pa.sher.common.model.TimeRange
import pa.sher.common.util.ApkFile
import text.util.TextMatcher

class CopyFromExpansionFileTask(private val context: Context,
                                private val buildConfigManager: BuildConfigManager,
                                private val notificationManager: NotificationManager) {

    /**
     * Every showDownloadNotification call uses this one id, so each update replaces the previous
     * notification, and cancelNotification removes it.
     */
    private val expansionNotificationId = 2999

    /**
     * Both the channel created in createNotificationChannel and every notification builder use
     * this id, so the two must stay the same value.
     */
    private val expansionChannelId = "com.syrivel.asistente.ear.EXPANSION_CHANNEL_ID"

    //region private methods

    private fun getContext(): Context {
        return context
    }

    private fun cancelNotification() {
        notificationManager.cancel(expansionNotificationId)
    }

    private fun hasCurrentExpansion(): Boolean {
        // For example, installed 3 and expected 3 gives true, so extraction is skipped; installed
        // 2 and expected 3 gives false, so doWork extracts.
        val alreadyUpdated = ApkFile.getInstalledExpansionVersion(getContext()) >= buildConfigManager.getExpansionVersionCode()
        Timber.e("AMC --> CopyFromExpansionFileJob:alreadyUpdated - $alreadyUpdated")
        return alreadyUpdated
    }

    private fun isExpansionMissing(): Boolean {
        // When this is true, doWork downloads the archive instead of extracting it.
        return !ApkFile.expansionFileExists(getContext())
    }

    private fun processExpansionFiles() {
        // The name is built with the same arguments as in startDownload, so this opens the very
        // file the download saved.
        val fileName = ApkFile.buildExpansionFileName(getContext(), true, buildConfigManager.getExpansionVersionCode())
        val expansionFilePath = ApkFile.getExpansionFilePath(getContext(), fileName)
        Timber.e("AMC --> CopyFromExpansionFileJob:processExpansionFiles - $expansionFilePath")
        // If the archive cannot be opened, this returns before any version is recorded, so the
        // next doWork tries again.
        val jar = try {
            ZipFile(expansionFilePath)
        } catch (e: IOException) {
            Timber.e(e, "Exception reading expasion file")
            return
        }
        try {
            jar.use {
                val destinationDir = ApkFile.getStoragePath(getContext())
                // A blank storage path becomes an IOException that is caught below, so nothing is
                // extracted and the version stays unset.
                if (TextMatcher.isBlankString(destinationDir)) {
                    throw IOException("cannot get external files dir, external storage state is "
                            + Environment.getExternalStorageState())
                }
                val entries = it.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    extractEntry(destinationDir, it, entry)
                }
                // This is reached only when every entry extracted without an IOException. A failed
                // run leaves the old version in place, so it is retried later, and the CRC check
                // then skips the files that are already complete.
                ApkFile.setInstalledExpansionVersion(getContext(), buildConfigManager.getExpansionVersionCode())
                EventBus.getDefault().post(Placeholder())
            }
        } catch (e: IOException) {
            Timber.e(e, "Exception reading expasion file")
        }
    }

    /**
     * The entry stream is opened before the path checks, and use closes it on every return,
     * including the early skip.
     */
    @Throws(IOException::class)
    private fun extractEntry(destinationDir: String, jar: ZipFile, entry: ZipEntry) {
        jar.getInputStream(entry).use { `is` ->
        val destinationFile = File(destinationDir, entry.name)

        val canonicalPath = destinationFile.canonicalPath
        // Entries whose canonical path is not inside the canonical destinationDir are skipped, so a
        // name such as "../x" is never written outside the data directory.
        if (!canonicalPath.startsWith(File(destinationDir).canonicalPath + File.separator)) {
            return
        }

        // A file whose length and CRC already match the entry is left alone, which makes a rerun
        // after a partial extraction cheap; a truncated or changed file is rewritten.
        if (destinationFile.isFile && destinationFile.length() == entry.size && fileCrc(destinationFile) == entry.crc) {
            // exists, skip
        } else if (entry.isDirectory) {
            destinationFile.mkdirs()
        } else {
            // Parent folders are created so that a file in a nested folder can be written even
            // when no directory entry comes before it.
            destinationFile.parentFile.mkdirs()
            // FileOutputStream truncates an existing file, so a file whose length or CRC
            // mismatched is replaced completely.
            FileOutputStream(destinationFile).use { fos ->
                val buffer = ByteArray(1024)
                // The loop copies in 1024-byte chunks until read returns -1 at the end of the
                // entry.
                var length: Int = `is`.read(buffer)
                while (length != -1) {
                    // a zero-length read falls back to reading a single byte
                    if (length == 0) {
                        val read = `is`.read()
                        if (read < 0) {
                            break
                        }
                        fos.write(read)
                    }
                    fos.write(buffer, 0, length)
                    length = `is`.read(buffer)
                }
            }
        }
        }
    }

    @Throws(IOException::class)
    private fun fileCrc(file: File): Long {
        // The whole file is streamed through CRC32 in 8 KB chunks. The result is compared with
        // ZipEntry.crc, which is the CRC-32 of the entry's uncompressed data.
        val crc = CRC32()
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var length = input.read(buffer)
            while (length != -1) {
                crc.update(buffer, 0, length)
                length = input.read(buffer)
            }
        }
        return crc.value
    }

    //endregion

    fun doWork(): Deferred<Unit> {
        // The work runs on the IO dispatcher in GlobalScope, so it is not tied to any lifecycle.
        // When a download is started, the Deferred completes once the request is enqueued, and
        // extraction happens later from the completion callback.
        return GlobalScope.async {
            withContext(Dispatchers.IO) {
                // If the version asset exists, nothing happens. Otherwise a missing archive is
                // downloaded, an older one is extracted, and a current one is left as is.
                if (!ApkFile.versionAssetExists(getContext())) {
                    if (isExpansionMissing()) {
                        startDownload()
                    } else if (!hasCurrentExpansion()) {
                        processExpansionFiles()
                    }
                }
            }
        }
    }

    private fun startDownload() {
        // A max of 0 selects the plain download-message text with no progress bar.
        showDownloadNotification(false, 0, 0, 0)
        val file = ApkFile.buildExpansionFileName(getContext(), true, buildConfigManager.getExpansionVersionCode())
        // The URL is the base URL resource plus the file name plus ".zip". The file is saved to
        // the expansion path for the same name, which processExpansionFiles later opens.
        val url = getContext().getString(R.string.expansion_file_base_url) + file + ".zip"
        val saveFileName = ApkFile.getExpansionFilePath(getContext(), file)
        // Fetch allows up to 4 concurrent downloads and retries when the network comes back.
        val fetchConfiguration = FetchConfiguration.Builder(getContext())
            .setDownloadConcurrentLimit(4)
            .enableRetryOnNetworkGain(true)
            .build()
        val fetch = Fetch.getInstance(fetchConfiguration)
        val downloadRequest = Request(url, saveFileName)
        // The request is queued at high priority and may use any network type.
        downloadRequest.priority = Priority.HIGH
        downloadRequest.networkType = NetworkType.ALL
        fetch.addListener(object : FetchListener {
            override fun onProgress(download: Download, estimatedTimeInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                showDownloadNotification(false,
                    download.downloaded,
                    download.total,
                    estimatedTimeInMilliSeconds)
                // The event carries the total first and the downloaded byte count second.
                EventBus.getDefault().post(TimeRange(download.total, download.downloaded))
            }

            override fun onAdded(download: Download) {
            }

            override fun onWaitingNetwork(download: Download) {
            }

            override fun onPaused(download: Download) {
            }

            override fun onResumed(download: Download) {
            }

            override fun onCancelled(download: Download) {
            }

            override fun onRemoved(download: Download) {
            }

            override fun onDeleted(download: Download) {
            }

            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                showDownloadNotification(true, 0, 0, 0)
                Timber.e(throwable, "Exception downloading expansion file: ${error.name}")
                // The listener is removed and Fetch is closed, with no retry here; a later doWork
                // call starts the download again.
                fetch.removeListener(this)
                fetch.close()
            }

            override fun onCompleted(download: Download) {
                cancelNotification()
                fetch.removeListener(this)
                fetch.close()
                // Unzipping runs on its own thread, so this callback returns without waiting for
                // extraction.
                Thread { processExpansionFiles() }.start()
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            }

        })
        // No success callback is given; errors reported at enqueue time go to DownloadErrorLogger.
        fetch.enqueue(downloadRequest, null, DownloadErrorLogger())
    }

    private fun showDownloadNotification(hasError: Boolean,
                                         progress: Long,
                                         max: Long,
                                         etaInMilliSeconds: Long) {
        createNotificationChannel()
        val builder = NotificationCompat.Builder(getContext(), expansionChannelId)
        builder.setSmallIcon(R.drawable.ic_expansion_notification)
        builder.setColor(ContextCompat.getColor(getContext(), R.color.expansion_notification_color))
        builder.setContentTitle(getContext().getString(R.string.expansion_file_download_title))
        builder.setAutoCancel(false)
        val text: String
        // An error takes precedence; otherwise a known total shows the ETA and a progress bar, and
        // an unknown total shows the generic message.
        if (hasError) {
            text = getContext().getString(R.string.expansion_file_download_error)
        } else if (max > 0) {
            // For example, 125000 ms gives 2 whole minutes, and 5000 ms remain as 5 seconds, so
            // the text is "02:05".
            val eta = (etaInMilliSeconds / 60000).toInt()
            val etaInSeconds = ((etaInMilliSeconds % 60000) / 1000).toInt()
            text = String.format("%02d:%02d", eta, etaInSeconds)
            // The progress bar is determinate and scaled to the byte totals converted to Int.
            builder.setProgress(max.toInt(), progress.toInt(), false)
        } else {
            text = getContext().getString(R.string.expansion_file_download_message)
        }
        builder.setContentText(text)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(text)
        builder.setStyle(bigTextStyle)
        // notify replaces the notification with the same id instead of stacking a new one.
        notificationManager.notify(expansionNotificationId, builder.build())
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val name = getContext().getString(R.string.expansion_file_channel_name)
        val description = getContext().getString(R.string.expansion_file_channel_description)
        // Low importance is used for this channel.
        val channel = NotificationChannel(expansionChannelId, name, NotificationManager.IMPORTANCE_LOW)
        channel.description = description
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Passed to enqueue as the error callback; it logs only the name of the Fetch error.
     */
    class DownloadErrorLogger : Func<Error> {
        override fun call(`object`: Error) {
            Timber.e("Exception downloading expansion file: ${`object`.name}")
        }
    }

}
