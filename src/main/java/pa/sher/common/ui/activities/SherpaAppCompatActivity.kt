/*
 * Provides a base activity that attaches a localized base context, wraps the AppCompat delegate
 * once, and starts other activities with a shared-element scene transition on API 21 and above.
 * Each start method tries the transition first and, if the call throws, logs the error and starts
 * the intent without animation. Activities can also close themselves after the start.
 * ActivityRecreationHelper is told about onResume and onDestroy so it can coordinate locale-driven
 * recreation.
 */
package pa.sher.common.ui.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate
import timber.log.Timber
import androidx.core.app.ActivityOptionsCompat
import pa.sher.common.util.AppUtil
import pa.sher.common.util.LocaleContextProvider

/**
 * Base class for activities.
 * Subclasses may call [startActivityTransitionAnimation] or
 * [startActivityTransitionAnimationFinishCurrent] to leverage the
 * L activity transition APIs
 */
@Suppress("unused")
abstract class SherpaAppCompatActivity : AppCompatActivity() {

    /**
     * Keep a reference to a wrapper for our delegate
     */
    private var baseContextWrappingDelegate: AppCompatDelegate? = null

    /**
     * Created lazily on the first call and then cached, so every later caller gets the same
     * BaseContextWrappingDelegate around the superclass delegate.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (baseContextWrappingDelegate == null) {
            baseContextWrappingDelegate = BaseContextWrappingDelegate(super.getDelegate())
        }
        return baseContextWrappingDelegate!!
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val uiModeTmp = overrideConfiguration.uiMode
        // Copies the base context's configuration into the override but keeps the incoming uiMode.
        // This way only the ui mode from the override is applied, and the settings the localized
        // base context carries are not replaced.
        overrideConfiguration.setTo(baseContext.resources.configuration)
        overrideConfiguration.uiMode = uiModeTmp
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Runs before onCreate, so resources loaded by the activity already use the context returned
     * by LocaleContextProvider.
     */
    override fun attachBaseContext(context: Context) {
        // Wrap the base context before attaching it
        super.attachBaseContext(LocaleContextProvider.getLocalizedContext(context))
    }

    fun startActivityTransitionAnimation(intent: Intent) {
        startActivityTransitionAnimation(intent, false)
    }

    fun startActivityTransitionAnimationFinishCurrent(intent: Intent) {
        startActivityTransitionAnimation(intent, true)
    }

    /**
     * Shared by both public start methods. When finishCurrent is true the current activity closes
     * after the new one is started.
     */
    private fun startActivityTransitionAnimation(intent: Intent, finishCurrent: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
                if (finishCurrent) {
                    // Lets the exit transition play before the activity closes, unlike finish().
                    finishAfterTransition()
                }
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException is logged and also reported through
                // AppUtil.trackStartActivityTransition, along with the flag and localClassName,
                // before the plain start. The NullPointerException branch below is only logged.
                Timber.e(e)
                // Fall back to starting without a transition
                AppUtil.trackStartActivityTransition(this, intent, finishCurrent, e, localClassName)
                startActivity(intent)
                if (finishCurrent) {
                    finish()
                }
            } catch (e: NullPointerException) {
                Timber.e(e)
                startActivity(intent)
                if (finishCurrent) {
                    finish()
                }
            }

        } else {
            startActivity(intent)
            if (finishCurrent) {
                finish()
            }
        }
    }

    /**
     * Has no finish option. Only IllegalArgumentException triggers the plain
     * startActivityForResult fallback.
     */
    fun startActivityForResultTransitionAnimation(intent: Intent?, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                startActivityForResult(
                    intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(this@SherpaAppCompatActivity)
                        .toBundle()
                )
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                AppUtil.trackStartActivityTransition(this, intent, false, e, localClassName)
                startActivityForResult(intent, requestCode)
            }

        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        com.franmontiel.localechanger.utils.ActivityRecreationHelper.onResume(this)
    }

    override fun onDestroy() {
        // Called before super.onDestroy, while the activity is still fully alive.
        com.franmontiel.localechanger.utils.ActivityRecreationHelper.onDestroy(this)
        super.onDestroy()
    }
}
