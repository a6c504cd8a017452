/*
 * Settings hub that sends taps on its rows to the home management and notification screens
 * supplied by AppRouter. onCreate enables activity transitions and sets the layout, and onResume
 * reattaches the row listeners each time.
 */
package pa.sher.common.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import pa.sher.common.R;
import pa.sher.common.core.AppRouter;
import pa.sher.common.onboarding.PermissionManager;

public class BaseActSettingsHomePreferences extends SherpaActivity {

  private void onBackClicked(View view) {
    onBackPressed();
  }

  /**
   * The view stays disabled for 750 ms so quick repeated taps cannot open the screen twice;
   * without location permission the tap does nothing else.
   */
  private void onLocationSettingsClicked(final View v) {
    v.setEnabled(false);
    v.postDelayed(() -> v.setEnabled(true), 750);

    if (PermissionManager.getInstance().hasPermissions(this, PermissionManager.Permission.LOCATION)) {
      startActivityTransitionAnimation(
          new Intent(this, AppRouter.getInstance().getSherpaHomeManagementActivity()));
    }
  }

  private void onAppSettingsClicked(final View v) {
    v.setEnabled(false);
    v.postDelayed(() -> v.setEnabled(true), 750);

    startActivityTransitionAnimation(
        new Intent(this, AppRouter.getInstance().getSherpaHomeNotificationActivity()));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
    }

    setContentView(R.layout.settings_home_activity);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Back button
    findViewById(R.id.Z).setOnClickListener(v -> onBackClicked(v));

    // Location settings
    findViewById(R.id.a1).setOnClickListener(v -> onLocationSettingsClicked(v));

    View appSettingsContainer = findViewById(R.id.b1);
    // The layout may lack this row, so it is wired only when found.
    if (appSettingsContainer != null) {
      appSettingsContainer.setOnClickListener(v -> onAppSettingsClicked(v));
    }

    // Clicks are consumed without any action
    findViewById(R.id.c1).setOnClickListener(v -> {
    });
  }
}
