/*
 * Copies the bundled "expansion_file" asset subfolders into app storage when the version read from
 * the assets is newer than the installed one. doWork first checks that a version asset exists and
 * that the installed version is older, then calls copyExpansionFile. After a successful copy it
 * records the new version and posts a Placeholder event on the default EventBus.
 */
package com.syrivel.asistentesherpa.tasks;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syrivel.asistentesherpa.logging.AppLog;

import text.util.TextMatcher;

import pa.sher.common.model.Placeholder;
import pa.sher.common.util.ApkFile;

@SuppressWarnings("squid:S110")
public class CopyFromAssetsJob extends Worker {

    public CopyFromAssetsJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Returns true when the installed version is at least the bundled one. For example, installed
     * 3 and bundled 3 gives true, so nothing is copied, while installed 2 and bundled 3 gives
     * false. An unreadable bundled version becomes -1, so any installed version of -1 or more
     * counts as current.
     */
    private boolean isVersionCurrent() {
        int existingExpansionFileVersion = ApkFile.getInstalledExpansionVersion(getApplicationContext());
        int newExpansionFileVersion = getCurrentVersion();
        return existingExpansionFileVersion >= newExpansionFileVersion;
    }

    private void copyExpansionFile() {
        // The version is stored only after a successful copy, so a failed copy leaves
        // isVersionCurrent false and is tried again on the next run.
        boolean success = ApkFile.copyAssetSubFolders("expansion_file", ApkFile.getStoragePath(getApplicationContext()), getApplicationContext());
        if (success) {
            int newExpansionFileVersion = getCurrentVersion();
            ApkFile.setInstalledExpansionVersion(getApplicationContext(), newExpansionFileVersion);
            org.greenrobot.eventbus.EventBus.getDefault().post(new Placeholder());
        }
    }

    // Version bundled in the assets, or -1 if it is missing or not a number
    private int getCurrentVersion() {
        String strNewVersion = ApkFile.readAsset(getApplicationContext(), ApkFile.getVersionFilePath());
        if (TextMatcher.isNotBlankString(strNewVersion)) {
            try {
                return Integer.parseInt(strNewVersion);
            } catch (NumberFormatException e) {
                AppLog.errorWithThrowable("CopyFromAssetsJob:getCurrentVersion", e);
            }
        }

        return -1;
    }


    @Override
    public ListenableWorker.Result doWork() {
        if (ApkFile.versionAssetExists(getApplicationContext()) && !isVersionCurrent())
            copyExpansionFile();
        // Returns success whether the copy ran, failed or was skipped, so WorkManager never
        // retries this run.
        return Result.success();

    }
}
