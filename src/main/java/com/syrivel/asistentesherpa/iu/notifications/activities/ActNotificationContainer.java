/*
 * Hosts notification fragments shown over the current screen, driven by intents. Every intent, the
 * launching one included, goes through onNewIntent, which closes a flow's fragment, hands a
 * followed notification to its fragment, or builds and shows a fragment by class name. fragmentIds
 * holds one fragment per flow id and fragmentStack holds display order for the back key, and both
 * change together. The activity finishes once the stack is found empty.
 */
package com.syrivel.asistentesherpa.iu.notifications.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.util.SparseArray;

import com.syrivel.asistentesherpa.R;
import pa.sher.common.fragments.NotificationFragment;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationsStatusBar;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.analytics.Tracker2;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Base activity for notifications
 * Receives intents containing a notification to show on top of the current activity
 * and replaces the old notification with the new one.
 */
public class ActNotificationContainer extends FragmentActivity {

  /**
   * Current fragment per flow id; intents without a flow extra all share flow 0.
   */
  private SparseArray<NotificationFragment> fragmentIds = new SparseArray<>();

  /**
   * Fragments in the order shown, so the back key removes the most recent one.
   */
  private Stack<NotificationFragment> fragmentStack = new Stack<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.notification_fragment_container);
    // Sends the launching intent down the same path as later ones.
    onNewIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    String fragmentClass = intent.getStringExtra("fragment");
    boolean removeNotification = intent.getBooleanExtra("closeNotification", false);
    boolean followNotification = intent.getBooleanExtra("followNotification", false);
    int notificationFlow = intent.getIntExtra("notificationFLOW", 0);

    // An intent without a fragment class only ends the activity if nothing is on screen.
    if (fragmentClass == null) {
      SherpaLog.info("Received intent with no fragment");
      if (fragmentStack.isEmpty()) {
        finish();
      }
      return;
    }

    if (removeNotification) {
      processCloseIntent(notificationFlow);
    } else {
      try {
        Class<NotificationFragment> baseFragmentClass = NotificationFragment.class;
        // An unknown class name or a failing no-argument constructor throws and is logged in the
        // catch below.
        Class<?> notificationClass = Class.forName(fragmentClass);

        // Only subclasses of NotificationFragment are built; any other class name is ignored
        // and may leave the stack empty.
        if (baseFragmentClass.isAssignableFrom(notificationClass)) {
          NotificationFragment fragment = (NotificationFragment) notificationClass.newInstance();
          // The extras become the arguments, where removeNotificationFragment later reads
          // notificationID and notificationFLOW.
          fragment.setArguments(intent.getExtras());
          // A followed notification is only handed off if the fragment allows dismissal; otherwise
          // it is shown normally.
          if (followNotification && fragment.canDismiss()) {
            processFollowIntent(intent, fragment);
          } else {
            processShowIntent(fragment, notificationFlow);
          }
        }
      } catch (Exception e) {
        SherpaLog.logError("Fragment not found: ", e);
      }
    }

    if (fragmentStack.isEmpty()) {
      finish();
    }
  }

  private void processShowIntent(NotificationFragment notificationFragment, int flowId) {
    // An older fragment of this flow is removed first; its delayed finish check then finds the new
    // fragment already stacked and keeps the activity open.
    NotificationFragment oldNotification = fragmentIds.get(flowId);
    if (oldNotification != null) {
      removeNotificationFragment(oldNotification, null);
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    fragmentIds.put(flowId, notificationFragment);
    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
    transaction.add(R.id.notification_fragment, notificationFragment);
    fragmentStack.add(notificationFragment);
    transaction.commitAllowingStateLoss();
  }

  private void processFollowIntent(Intent intent, NotificationFragment notificationFragment) {
    // The fragment is never added to the screen; it acts on the extras and the container closes.
    notificationFragment.onFollowNotification(this, intent.getExtras());
    finish();
  }

  @SuppressWarnings("PMD.UseSparseArrays")
  private void processCloseIntent(int flowId) {
    NotificationFragment fragment = fragmentIds.get(flowId);
    if (fragment != null) {
      fragmentStack.remove(fragment);
      fragmentIds.remove(flowId);
      removeFragment(fragment);
    }
  }

  @Override
  public void onBackPressed() {
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);

    try {
      // On an empty stack the exception is swallowed and the activity stays open.
      NotificationFragment fragment = fragmentStack.pop();
      removeNotificationFragment(fragment, null);
    } catch (EmptyStackException empty) {
      // Stack empty, ignore
    }
  }

  public void removeNotificationFragment(final NotificationFragment fragment, final Runnable removeCallback) {
    // Both ids default to 0 when missing.
    int notificationId = fragment.getArguments().getInt("notificationID", 0);
    int flowId = fragment.getArguments().getInt("notificationFLOW", 0);
    NotificationsStatusBar.closeNotification(this, notificationId);

    fragmentIds.remove(flowId);
    fragmentStack.remove(fragment);
    removeFragment(fragment);

    // The callback and the finish check run on the main thread 900 ms later, so a fragment added
    // in that window keeps the activity alive.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (removeCallback != null) {
          removeCallback.run();
        }
        checkToFinish();
      }
    }, 900);

  }

  private void checkToFinish() {
    if (fragmentStack.isEmpty()) {
      finish();
    }
  }

  private void removeFragment(NotificationFragment fragment) {
    // Skips the transaction once the activity is finishing, for example after processFollowIntent.
    if (!isFinishing()) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
      transaction.remove(fragment);
      transaction.commitAllowingStateLoss();
    }
  }

}
