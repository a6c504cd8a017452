/*
 * Loads stored credentials when the app starts and routes the user to onboarding or the main
 * screen. loadCredentials runs on the IO dispatcher and picks a handler from whether the prefs
 * token and the account auth token are empty and how the stored "FOOTPRINT" compares with the
 * account footprint. Those handlers may renew or merge tokens and store the footprint.
 * onPostExecute then, on the main dispatcher, either calls showOnboarding or tells the activity
 * that the credential check finished. showOnboarding shows a loading dialog and fetches steps
 * through StepNavigator; when the fetch ends, openNextScreen uses shouldShowOnboarding to pick the
 * next screen and finishes the activity.
 */
package pa.sher.common.tasks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import pa.sher.common.authentication.AccountSession
import pa.sher.common.core.AppRouter
import pa.sher.common.core.BuildConfigManager
import pa.sher.common.core.SessionManager
import pa.sher.common.data.model.DialogStep
import pa.sher.common.di.AppComponent
import pa.sher.common.di.DispatcherProvider
import pa.sher.common.dialog.LoadingDialog
import com.syrivel.asistentesherpa.error.LoginRequiredException
import com.syrivel.asistentesherpa.error.SherpaCommunicationException
import pa.sher.common.jobs.tasks.ResultHolder
import pa.sher.common.jobs.tasks.TaskListener
import pa.sher.common.network.AuthNetworkHelper
import pa.sher.common.network.ControladorConexion
import pa.sher.common.ui.activities.SherpaFragmentActivity
import pa.sher.common.util.Clock
import pa.sher.common.util.SharedPrefs
import pa.sher.common.util.StepNavigator
import text.util.CollectionUtils

/**
 * Loads from storage all user credentials.
 */
class CredentialLoading(
        activity: Activity,
        private val buildConfigManager: BuildConfigManager,
        private val dispatchers: DispatcherProvider,
) {

    /**
     * Held weakly; every handler returns early once the activity has been collected.
     */
    private val activityRef: WeakReference<Activity>

    /**
     * DO_NOTHING ends the check in the current activity, while CHECK_ONBOARDING moves on to
     * showOnboarding.
     */
    enum class CredentialResult {
        DO_NOTHING, CHECK_ONBOARDING
    }

    /**
     * Loading dialog that user can see before entering app.
     */
    private var dialog: Dialog? = null

    init {
        activityRef = WeakReference(activity)
    }

    /**
     * Clears user data, renews the token and stores the footprint, returning false on a login or
     * communication error.
     */
    private fun logoutAndRenew(prefs: SharedPrefs, footprint: Long): Boolean {
        // A collected activity reports true, so handleOnboardingFlow goes on to CHECK_ONBOARDING
        // without a footprint being stored.
        val activity = activityRef.get() ?: return true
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
        prefs.putLong("FOOTPRINT", footprint)
        return true
    }

    /**
     * Renewal errors are only printed, so with a live activity this path always stores a footprint
     * and returns CHECK_ONBOARDING.
     */
    private fun handleMissingToken(prefs: SharedPrefs, footprint: Long): CredentialResult {
        val activity = activityRef.get() ?: return CredentialResult.CHECK_ONBOARDING
        AccountSession.fetchSessionToken(activity)
        try {
            AuthNetworkHelper.renewToken(activity)
        } catch (e: LoginRequiredException) {
            e.printStackTrace()
        } catch (e: SherpaCommunicationException) {
            e.printStackTrace()
        }

        // A non-positive account footprint is replaced by the current time and written back to the
        // account, so prefs and account then hold the same value.
        var newFootprint = footprint
        if (newFootprint <= 0) {
            newFootprint = System.currentTimeMillis()
            AccountSession.fetchSetFootprint(activity, newFootprint)
        }
        prefs.putLong("FOOTPRINT", newFootprint)
        return CredentialResult.CHECK_ONBOARDING
    }

    private fun mergeLocalTokens(prefs: SharedPrefs, footprint: Long): CredentialResult {
        val activity = activityRef.get() ?: return CredentialResult.CHECK_ONBOARDING
        val authToken = AccountSession.fetchAuthToken(activity)
        if (!TextUtils.isEmpty(authToken)) {
            try {
                // The account's token is merged into the user of the prefs token. A communication
                // error leaves the footprint unstored so a later run merges again, and the merge is
                // skipped for an empty account token.
                AuthNetworkHelper.mergeTokens(activity, authToken)
            } catch (e: LoginRequiredException) {
                e.printStackTrace()
            } catch (e: SherpaCommunicationException) {
                e.printStackTrace()
                return CredentialResult.DO_NOTHING
            }
        }
        // Reached after a successful merge, after a login-required error or when the account token
        // is empty, so in all three cases the footprint is recorded.
        prefs.putLong("FOOTPRINT", footprint)
        return CredentialResult.DO_NOTHING
    }

    /**
     * Runs when the step fetch ends; the activity check keeps it from starting screens from a
     * finishing activity.
     */
    private fun openNextScreen(result: ResultHolder<List<DialogStep>>?, stepNavigator: StepNavigator) {
        val activity: Activity? = activityRef.get()
        if (activity != null && !activity.isFinishing) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            var intent: Intent
            if (shouldShowOnboarding(result, stepNavigator)) {
                val router = AppRouter.getInstance()
                val onboardingScreenClass = router.getOnboardingActivity()
                intent = Intent(activity, onboardingScreenClass)
            } else {
                val router = AppRouter.getInstance()
                val mainScreenAction = router.getActionName()
                intent = Intent(mainScreenAction)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * The footprint argument here is the prefs "FOOTPRINT" passed by resolveCredentials, not the
     * account footprint.
     */
    private fun handleGuestAccount(prefs: SharedPrefs, id: String, footprint: Long): CredentialResult {
        val activity = activityRef.get() ?: return CredentialResult.CHECK_ONBOARDING
        // A stored footprint with no account token logs the user out. Otherwise an account is
        // stored from the id and the prefs values under "NOMBRE", "USUARIO" and "GUEST ACCOUNT",
        // with -1 as its second argument.
        if (footprint > 0) {
            SessionManager.getInstance().logoutUser(activity, null)
        } else {
            val nombre = prefs.getString("NOMBRE")
            val usuario = prefs.getString("USUARIO")
            val guestAccount = prefs.getString("GUEST ACCOUNT")
            val context = activity.applicationContext
            val component = EntryPoints.get(context, AppComponent::class.java)
            component.accountSession.storeAccount(id, -1, nombre, usuario, guestAccount)
        }
        return CredentialResult.DO_NOTHING
    }

    /**
     * Called only when the prefs token is empty, with the account auth token as id. A non-empty
     * one goes through handleMissingToken, while an empty one ends the check.
     */
    private fun handleWithToken(prefs: SharedPrefs, id: String?, footprint: Long): CredentialResult {
        return if (!TextUtils.isEmpty(id)) {
            handleMissingToken(prefs, footprint)
        } else {
            CredentialResult.DO_NOTHING
        }
    }

    /**
     * Runs when both the prefs token and the account auth token are present, and chooses between a
     * first merge, a renewal or going straight to onboarding.
     */
    private fun handleOnboardingFlow(prefs: SharedPrefs, footprint: Long, prevFootprint: Long): CredentialResult {
        val activity = activityRef.get() ?: return CredentialResult.CHECK_ONBOARDING
        var newFootprint = footprint
        if (newFootprint <= 0) {
            newFootprint = Clock.currentTimeMillis()
            AccountSession.fetchSetFootprint(activity, newFootprint)
        }
        // Example: an account footprint of 0 becomes the current time T. A stored -1 then leads to
        // mergeLocalTokens and DO_NOTHING. A stored T goes straight to CHECK_ONBOARDING. Any other
        // stored value renews first.
        if (prevFootprint <= 0) {
            return mergeLocalTokens(prefs, newFootprint)
        } else if (prevFootprint != newFootprint && !logoutAndRenew(prefs, newFootprint)) {
            // A failed renewal ends the check here with the footprint unstored, as a failed merge does.
            return CredentialResult.DO_NOTHING
        }
        return CredentialResult.CHECK_ONBOARDING
    }

    /**
     * prevFootprint defaults to -1 when nothing was stored, which every handler treats as not
     * stored.
     */
    private fun resolveCredentials(prefs: SharedPrefs, id: String, session: String?, footprint: Long): CredentialResult {
        val prevFootprint = prefs.getLong("FOOTPRINT", -1L)
        return if (TextUtils.isEmpty(session)) {
            handleGuestAccount(prefs, id, prevFootprint)
        } else {
            handleOnboardingFlow(prefs, footprint, prevFootprint)
        }
    }

    /**
     * We verify if updates should be displayed for the user.
     * @param result list containing all update information.
     */
    fun shouldShowOnboarding(result: ResultHolder<List<DialogStep>>?, stepNavigator: StepNavigator): Boolean {
        val activity = activityRef.get()
        var show = false
        if (result != null && activity != null) {
            val prefs = SharedPrefs(activity)
            // A step list that CollectionUtils reports as non-empty shows onboarding and records
            // that the last fetch had actions.
            if (CollectionUtils.isNotEmpty(result.value)) {
                show = true
                val editor = prefs.newEditor()
                editor.putBoolean("ONBOARDING_WITH_ACTIONS", true)
                editor.apply()
            } else if (result.value == null && !ControladorConexion(activity).isOnline() && prefs.getBoolean("ONBOARDING_WITH_ACTIONS")) {
                if (stepNavigator.hasNext()) {
                    show = true
                }
            } else if (result.value != null && result.value!!.isEmpty()) {
                val editor = prefs.newEditor()
                editor.putBoolean("ONBOARDING_WITH_ACTIONS", false)
                editor.apply()
            }
        }
        return show
    }

    /**
     * Dismisses the loading dialog if it is showing.
     */
    fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Reads from storage all user data that must be loaded and decides whether onboarding has to be checked.
     */
    suspend fun loadCredentials(): CredentialResult {
        return withContext(dispatchers.io()) {
            var result: CredentialResult = CredentialResult.DO_NOTHING
            val activity = activityRef.get()
            if (activity != null) {
                val prefs = SharedPrefs(activity)
                val id = prefs.token
                val session = AccountSession.fetchAuthToken(activity)
                val footprint = AccountSession.fetchFootprint(activity)
                // With an empty prefs token, the handler receives the account auth token in place
                // of an id.
                if (TextUtils.isEmpty(id)) {
                    result = handleWithToken(prefs, session, footprint)
                } else {
                    result = resolveCredentials(prefs, id!!, session, footprint)
                }
            }
            result
        }
    }

    suspend fun execute() {
        val result = loadCredentials()
        onPostExecute(result)
    }

    /**
     * Nothing keeps this scope, so the work is not cancelled with the activity.
     */
    fun launchIntoBackground() {
        CoroutineScope(dispatchers.io()).launch {
            execute()
        }
    }

    /**
     * Open or update information screen for the user.
     * @param result decides whether onboarding is checked or the credential check is finished.
     */
    suspend fun onPostExecute(result: CredentialResult) {
        withContext(dispatchers.main()) {
            val activity: Activity? = activityRef.get()
            if (activity != null && !activity.isFinishing) {
                when (result) {
                    // onTaskCompleted is not called on this path; navigation follows from
                    // showOnboarding instead.
                    CredentialResult.CHECK_ONBOARDING -> showOnboarding()
                    CredentialResult.DO_NOTHING -> {
                        if (activity is SherpaFragmentActivity) {
                            activity.credentialCheckFinished()
                        }

                        // Both callbacks run for an activity that is of both kinds,
                        // credentialCheckFinished first.
                        if (activity is SherpaFragmentActivity.AuthenticationListener) {
                            activity.onTaskCompleted()
                        }
                    }
                }
            }
        }
    }

    fun showOnboarding() {
        val ctx = activityRef.get() ?: return
        if (buildConfigManager.isOnboardingEnabled()) {
            // The dialog is kept in the field so that openNextScreen and dismissDialog can close
            // it later.
            dialog = LoadingDialog.showLoading(ctx.applicationContext, ctx)
            val stepNavigator = StepNavigator(ctx)
            stepNavigator.fetchItems(object : TaskListener<List<DialogStep>> {
                override fun informationReady(result: ResultHolder<List<DialogStep>>?) {

                }

                // informationReady is left empty; only the final result drives navigation.
                override fun taskFinished(result: ResultHolder<List<DialogStep>>?) {
                    openNextScreen(result, stepNavigator)
                }
            })
        } else {
            // With onboarding disabled, the main screen opens at once without a dialog or a step
            // fetch.
            val router = AppRouter.getInstance()
            val mainScreenAction = router.getActionName()
            val intent = Intent(mainScreenAction)
            ctx.startActivity(intent)
            ctx.finish()
        }
    }
}
