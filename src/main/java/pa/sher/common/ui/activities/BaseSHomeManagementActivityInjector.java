/*
 * Declares the call a component uses to fill a BaseSHomeManagementActivity's injected fields.
 */
package pa.sher.common.ui.activities;

public interface BaseSHomeManagementActivityInjector {
  void injectBaseSHomeManagementActivity(BaseSHomeManagementActivity baseSHomeManagementActivity);
}
