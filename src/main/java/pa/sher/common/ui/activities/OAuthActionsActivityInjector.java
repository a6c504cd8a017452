/*
 * Declares the call a component uses to fill an OAuthActionsActivity's injected fields.
 */
package pa.sher.common.ui.activities;

public interface OAuthActionsActivityInjector {
  void injectOAuthActionsActivity(OAuthActionsActivity oAuthActionsActivity);
}
