package pa.sher.common.expansion

import android.content.Context
import com.syrivel.core.util.StringUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import pa.sher.common.model.Placeholder
import pa.sher.common.util.ApkFile
import timber.log.Timber

class ExpansionCopier(val context: Context) {

	/**
	 * Checks for the existence of the version asset before checking the installed version to
	 * determine whether to launch the copying process or not.
	 */
	fun launchCopy(): Deferred<Unit> {
		// Runs in GlobalScope, so it outlives the caller; await the Deferred to know when the
		// check and copy ended.
		return GlobalScope.async {
			withContext(Dispatchers.IO) {
				if (ApkFile.versionAssetExists(context)) {
					// Copies only when the installed version is below the asset version, e.g.
					// installed 3 and asset 4.
					if (!isInstalledUpToDate()) {
						copyAssets()
					}
				}
			}
		}
	}

	/**
	 * If the installed version is not older than the version in the assets, no copy will be performed.
	 */
	private fun isInstalledUpToDate(): Boolean {
		val installedVersion = ApkFile.getInstalledExpansionVersion(context)
		return installedVersion >= getCurrentVersion()
	}

	/**
	 * If copy succeeds, install version code will be written for later verification.
	 */
	private fun copyAssets() {
		val copied = ApkFile.copyAssetSubFolders("expansion_file", ApkFile.getStoragePath(context), context)
		// The version is written only after a successful copy, so a failed copy is tried again on
		// the next call.
		if (copied) {
			ApkFile.setInstalledExpansionVersion(context, getCurrentVersion())
			EventBus.getDefault().post(Placeholder())
		}
	}

	/**
	 * Returns -1 when the asset is empty or is not an integer.
	 */
	private fun getCurrentVersion(): Int {
		val verAsset = ApkFile.readAsset(context, ApkFile.getVersionFilePath())
		return if (!StringUtils.isEmpty(verAsset)) {
			try {
				Integer.parseInt(verAsset)
			} catch (e: NumberFormatException) {
				Timber.e(e, "CopyFromAssetsJob:getCurrentVersion")
				-1
			}
		} else {
			-1
		}
	}
}
