package com.syrivel.asistentesherpa.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.android.installreferrer.api.*;

@RunWith(RobolectricTestRunner.class)
public class TmpFbProbeTest {
  @Test
  public void ref() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    System.out.println("perm " + androidx.core.content.ContextCompat.checkSelfPermission(app, "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE"));
    final InstallReferrerClient c = InstallReferrerClient.newBuilder(app).build();
    c.startConnection(new InstallReferrerStateListener() {
      public void onInstallReferrerSetupFinished(int code) { System.out.println("setup " + code); }
      public void onInstallReferrerServiceDisconnected() { System.out.println("disc"); }
    });
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    System.out.println("done");
  }
}
