/*
 * Builds AccountSession from outside its package, whose constructor is package-private; each call
 * makes a new instance from the given collaborators.
 */
package pa.sher.common.authentication;

import android.accounts.AccountManager;
import android.content.Context;

import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

public final class AccountSessionFactory
{
    public static AccountSession create(Context context, SharedPrefs preferences, AccountManager accountManager, CryptoUtil cipher)
    {
        return new AccountSession(context, preferences, accountManager, cipher);
    }
}
