/*
 * Supplies the camera2 CameraManager. Each get() takes a Context from contextProvider and
 * delegates to provideCameraManager.
 */
package pa.sher.common.di;

import android.content.Context;
import android.hardware.camera2.CameraManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraManagerFactory implements javax.inject.Provider<CameraManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public CameraManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraManager get() {
    return provideCameraManager(contextProvider.get());
  }

  public static CameraManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new CameraManagerFactory(contextProvider);
  }

  // SystemServicesModule catches and logs RuntimeException during the lookup. Whatever it returns
  // then goes through the not-null check.
  public static CameraManager provideCameraManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideCameraManager(context));
  }
}
