/*
 * Decides whether a signed-in user still has usable credentials and, if not, logs the user out and
 * restarts at the login screen. checkCredentials runs on the IO dispatcher. It compares the prefs
 * token, the account auth token and the stored "FOOTPRINT" with the account footprint, and may
 * renew the token through renewSession. onPostExecute then acts on the result on the main
 * dispatcher. Both steps read the activity through a weak reference, so a collected activity
 * yields false and no navigation.
 */
package pa.sher.common.tasks

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import pa.sher.common.authentication.AccountSession
import pa.sher.common.core.AppRouter
import pa.sher.common.core.SessionManager
import pa.sher.common.di.DispatcherProvider
import com.syrivel.asistentesherpa.error.LoginRequiredException
import com.syrivel.asistentesherpa.error.SherpaCommunicationException
import pa.sher.common.network.AuthNetworkHelper
import pa.sher.common.ui.activities.SherpaFragmentActivity
import pa.sher.common.util.SharedPrefs

/**
 * Verify token and user credentials, if data is invalid the user will be logged out.
 * If the activity is gone this does nothing.
 */
class CheckCredentialsExist(
        activity: Activity,
        private val dispatchers: DispatcherProvider,
) {

    /**
     * Held weakly so the pending check does not keep a finished activity alive; each step reads it
     * again and copes with null.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Removes the user data, refreshes the current user token and stores the new footprint.
     */
    private fun renewSession(activity: Activity, prefs: SharedPrefs, footprint: Long, reload: Boolean): Boolean {
        // User data is cleared before the renewal is tried, so it stays removed even when renewal
        // fails and false is returned.
        SessionManager.getInstance().removeUserData(activity)
        AccountSession.fetchSessionToken(activity)
        try {
            AuthNetworkHelper.renewToken(activity)
        } catch (e: LoginRequiredException) {
            e.printStackTrace()
            return false
        } catch (e: SherpaCommunicationException) {
            e.printStackTrace()
            return false
        }
        // The footprint is stored only after a successful renewal. The next check then compares
        // against this value and does not renew again.
        prefs.putLong("FOOTPRINT", footprint)
        // A failed renewal returns false above, so it counts as missing credentials.
        return true
    }

    /**
     * Checks whether valid credentials are stored.
     */
    internal suspend fun checkCredentials(): Boolean {
        return withContext(dispatchers.io()) {
            val activity: Activity? = activityRef.get()
            if (activity == null) {
                false
            } else {
                var credentialsExist = true
                val prefs = SharedPrefs(activity)
                val id = prefs.token
                val session = AccountSession.fetchAuthToken(activity)
                val prevFootprint = prefs.getLong("FOOTPRINT", -1L)
                val footprint = AccountSession.fetchFootprint(activity)
                if (!TextUtils.isEmpty(id)) {
                    if (!TextUtils.isEmpty(session)) {
                        // A stored footprint of -1 (never stored) skips renewal. For example, a
                        // stored 100 against an account footprint of 200 calls renewSession, while
                        // an equal pair keeps the result true.
                        if (prevFootprint > 0 && prevFootprint != footprint) {
                            credentialsExist = renewSession(activity, prefs, footprint, false)
                        }
                    } else {
                        // Without an account token the result stays true only when no footprint
                        // was stored and the account has a positive one. A stored -1 with an
                        // account footprint of 50 keeps true, while a stored 100 or an account
                        // footprint of 0 gives false.
                        if (prevFootprint > 0 || footprint <= 0) {
                            credentialsExist = false
                        }
                    }
                } else {
                    credentialsExist = false
                }

                credentialsExist
            }
        }
    }

    suspend fun execute() {
        val validCredentials = checkCredentials()
        onPostExecute(validCredentials)
    }

    /**
     * The new scope is not kept anywhere, so nothing cancels this work; the weak reference is what
     * lets the activity be released meanwhile.
     */
    fun launchIntoBackground() {
        CoroutineScope(dispatchers.io()).launch {
            execute()
        }
    }

    internal suspend fun onPostExecute(validCredentials: Boolean) {
        withContext(dispatchers.main()) {
            val activity = activityRef.get()
            // On failure the activity finishes and the login screen starts with NEW_TASK and
            // CLEAR_TASK, so the old back stack is dropped.
            if (!validCredentials && activity != null) {
                val sessionManager = SessionManager.getInstance()
                sessionManager.removeUserDataAndIdGCM(activity)
                activity.finish()
                val router = AppRouter.getInstance()
                val targetScreen = router.getLoginActivity()
                val intent = Intent(activity, targetScreen)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }

            // The listener is told in both outcomes, after any logout navigation has started.
            if (activity is SherpaFragmentActivity.AuthenticationListener) {
                activity.onTaskCompleted()
            }
        }
    }
}
