/*
 * Static setters that store the CredentialLoading and CheckCredentialsExist tasks in the public
 * fields that SherpaFragmentActivity's authenticationChecks launches from. Each is a plain
 * assignment with no checks.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.tasks.CheckCredentialsExist;
import pa.sher.common.tasks.CredentialLoading;

public final class SherpaFragmentActivityMembersInjector {
  public static void injectCredentialLoading(SherpaFragmentActivity instance,
      CredentialLoading credentialLoading) {
    instance.credentialLoading = credentialLoading;
  }

  public static void injectCheckCredentialsExist(SherpaFragmentActivity instance,
      CheckCredentialsExist checkCredentialsExist) {
    instance.checkCredentialsExist = checkCredentialsExist;
  }
}
