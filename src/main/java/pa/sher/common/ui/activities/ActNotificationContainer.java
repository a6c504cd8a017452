/*
 * Hosts a stack of notification fragments driven by intents: each intent, from onCreate or
 * onNewIntent, names a fragment class and a flow id and is routed to close, follow or show
 * handling. fragmentIds maps flow id to the shown fragment and fragmentStack keeps display order,
 * and both change together with each fragment transaction. The activity finishes when the stack is
 * found empty after intent handling, or in the delayed check that follows a removal.
 */
package pa.sher.common.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.franmontiel.localechanger.LocaleChanger;

import java.util.EmptyStackException;
import java.util.Stack;

import app.logging.ErrorLogger;
import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.fragments.NotificationFragment;
import pa.sher.common.events.AnalyticsEvent;

public class ActNotificationContainer extends FragmentActivity {

  /**
   * At most one fragment per flow id, so a later intent with the same id can close or replace it.
   */
  private SparseArray<NotificationFragment> fragmentIds = new SparseArray<NotificationFragment>();
  /**
   * Back removes the top entry, and emptiness decides when the activity finishes.
   */
  private Stack<NotificationFragment> fragmentStack = new Stack<NotificationFragment>();

  private Handler handler;

  private void runAndCheckFinish(Runnable runnable) {
    if (runnable != null) {
      runnable.run();
    }
    checkToFinish();
  }

  private void checkToFinish() {
    if (fragmentStack.empty()) {
      finish();
      // Zero for both animations drops the exit transition of the finishing activity.
      overridePendingTransition(0, 0);
    }
  }

  /**
   * An unknown flow id does nothing here. Unlike removeNotificationFragment, no delayed finish
   * check is scheduled; onNewIntent checks right after.
   */
  private void processCloseIntent(int notificationFlowId, Bundle bundle) {
    NotificationFragment fragment = fragmentIds.get(notificationFlowId);

    if (fragment != null) {
      fragment.onNotificationOpened(bundle);
      fragmentStack.remove(fragment);
      fragmentIds.remove(notificationFlowId);
      removeFragment(fragment);
    }
  }

  /**
   * The fragment is never added to the manager, and the whole activity finishes even if other
   * fragments are stacked.
   */
  private void processFollowIntent(Intent intent, NotificationFragment fragment) {
    fragment.onFollowNotification(this, intent.getExtras());
    finish();
  }

  /**
   * Example: A shown for id 5, then B arrives for id 5; A is removed, B takes slot 5 and is
   * pushed, so the check posted by A's removal sees a non-empty stack and the activity stays.
   */
  private void processShowIntent(NotificationFragment fragment, int notificationFlowId) {
    NotificationFragment olderFragment = fragmentIds.get(notificationFlowId);
    if (olderFragment != null) {
      removeNotificationFragment(olderFragment, null);
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    fragmentIds.put(notificationFlowId, fragment);

    transaction.setCustomAnimations(R.anim.o, R.anim.p);
    transaction.add(R.id.v1, fragment);
    fragmentStack.add(fragment);
    transaction.commitAllowingStateLoss();
  }

  private void removeFragment(NotificationFragment fragment) {
    // A finishing activity takes its fragments with it, so no transaction is committed then.
    if (!isFinishing()) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.o, R.anim.p);
      transaction.remove(fragment);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleChanger.configureBaseContext(newBase));
  }

  @Override
  public void onBackPressed() {
    Tracker2.getInstance().registerNewEvent(
        AnalyticsEvent.CLICK_DEVICE_BACK,
        null,
        null,
        null,
        0,
        null);

    try {
      // pop already takes the fragment off, so the later stack remove finds nothing; on an empty
      // stack the press is swallowed and the activity stays.
      NotificationFragment fragment = fragmentStack.pop();
      removeNotificationFragment(fragment, null);
    } catch (EmptyStackException ex) {
      // No fragment left to remove
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    handler = new Handler(Looper.getMainLooper());

    // Orientation is left unspecified only on API 26 exactly; every other level is locked to
    // portrait.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    setContentView(R.layout.notification_container);
    onNewIntent(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Load the fragment
    String fragName = intent.getStringExtra("fragment");
    boolean close = intent.getBooleanExtra("closeNotification", false);
    boolean follow = intent.getBooleanExtra("followNotification", false);
    // A missing flow id defaults to 0, so such intents share one slot.
    int notificationFlowId = intent.getIntExtra("notificationFLOW", 0);
    if (fragName == null) {
      ErrorLogger.log("Received intent with no fragment");
      if (fragmentStack.empty()) {
        finish();
      }
      return;
    }

    if (close) {

      processCloseIntent(notificationFlowId, intent.getExtras());

    } else {
      try {
        Class fragClass = NotificationFragment.class;

        Class fragmentClass = Class.forName(fragName);
        // Non-NotificationFragment classes are skipped silently; a missing class or failing no-arg
        // constructor lands in the catch.
        if (fragClass.isAssignableFrom(fragmentClass)) {
          NotificationFragment fragment = (NotificationFragment) fragmentClass.newInstance();
          fragment.setArguments(intent.getExtras());
          // Without canDismiss a follow intent is shown like a normal one.
          if (follow && fragment.canDismiss()) {
            processFollowIntent(intent, fragment);
          } else {
            processShowIntent(fragment, notificationFlowId);
          }
        }

      } catch (Exception e) {
        ErrorLogger.error(e, "Fragment not found: ");
      }
    }

    if (fragmentStack.empty()) {
      finish();
    }
  }

  /**
   * The flow id comes from the fragment arguments, set from the same extras, so it matches its
   * fragmentIds slot. The runnable, possibly null, and the finish check run 900 ms later on the
   * main looper.
   */
  public void removeNotificationFragment(NotificationFragment fragment, final Runnable runnable) {
    int notificationFlowId = fragment.getArguments().getInt("notificationFLOW", 0);
    fragmentIds.remove(notificationFlowId);
    fragmentStack.remove(fragment);
    this.removeFragment(fragment);

    handler.postDelayed(() -> runAndCheckFinish(runnable), 900);
  }
}
