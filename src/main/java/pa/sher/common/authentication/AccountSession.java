/*
 * Holds the signed-in session in two stores. One is a single AccountManager account of the app's
 * account type, carrying the encrypted token as its SHERPA_TOKEN auth token plus user data; the
 * other is copies of the token and names in SharedPrefs. storeAccount and updateToken write both
 * stores. The getters read the account and decrypt with CryptoUtil, giving null or -1 when nothing
 * is there or a call fails; logout clears both off the main thread. The deprecated static helpers
 * reach the instance through the Hilt AppComponent entry point.
 */
package pa.sher.common.authentication;

import dagger.hilt.EntryPoints;
import timber.log.Timber;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import java.io.IOException;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.NumericUtils;
import pa.sher.common.util.SharedPrefs;

public class AccountSession
{
    private final Context context;
    private final SharedPrefs preferences;
    private final AccountManager accountManager;
    private final CryptoUtil cipher;

    AccountSession(Context context, SharedPrefs preferences, AccountManager accountManager, CryptoUtil cipher) {
        this.context = context;
        this.preferences = preferences;
        this.accountManager = accountManager;
        this.cipher = cipher;
    }

    @Deprecated
    public static long fetchFootprint(Context context)
    {
        // Resolves the shared instance through the application context on each call and forwards
        // to it; the static helpers below do the same.
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().getFootprint();
    }

    @Deprecated
    public static String fetchNewsId(Context context)
    {
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().getNewsId();
    }

    @Deprecated
    public static String fetchAuthToken(Context context)
    {
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().getAuthToken();
    }

    @Deprecated
    public static String fetchSessionToken(Context context)
    {
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().getSessionToken();
    }

    @Deprecated
    public static void logoutFromContext(Context context, Runnable callback)
    {
        EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().logout(callback);
    }

    @Deprecated
    public static void fetchSetFootprint(Context context, long timestamp)
    {
        EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().setFootprint(timestamp);
    }

    @Deprecated
    public static String fetchStoreToken(Context context, String token, String expires)
    {
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession().updateToken(token, expires);
    }

    public Account getAccount()
    {
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.account_type));
        // Only the first account of the type is used; null when there are none.
        return (accounts.length == 0) ? null : accounts[0];
    }

    public long getFootprint()
    {
        Account account = getAccount();
        String accountUserFootprint = (accountManager != null && account != null) ? accountManager.getUserData(account, "FOOTPRINT") : null;
        // The footprint is kept as a decimal string; a missing account or an empty value gives -1.
        return TextUtils.isEmpty(accountUserFootprint) ? -1L : Long.parseLong(accountUserFootprint);
    }

    @Nullable
    public String getNewsId()
    {
        Account account = getAccount();
        try
        {
            // Any failure, including one from decryption, is logged and turned into null.
            if (accountManager != null && account != null)
                return cipher.decrypt(accountManager.getUserData(getAccount(), "NEWS"));
            else
                return null;
        }
        catch (Exception e)
        {
            Timber.e(e);
            return null;
        }
    }

    public String getAuthToken()
    {
        Account account = getAccount();
        try
        {
            // Blocks until the account manager returns the token; false means no notification is
            // shown when it cannot be obtained. The stored token is encrypted, so it is decrypted
            // before it is returned.
            return account == null ? null : cipher.decrypt(accountManager.blockingGetAuthToken(account, "SHERPA_TOKEN", false));
        }
        catch (Exception e)
        {
            Timber.e(e);
        }
        return null;
    }

    public String getSessionToken()
    {
        Account account = getAccount();
        try
        {
            // Each call copies the account's data into SharedPrefs, keeping the still-encrypted
            // token under TOKEN, and marks the ear-survey onboarding step as answered; only the
            // returned value is decrypted. With no account these calls throw and the catch returns
            // null.
            String name = accountManager.getUserData(account, "ACCOUNT_USERNAME");
            String guestEmail = accountManager.getUserData(account, "GUEST_USER");
            String usuario = account.name;
            String token = accountManager.blockingGetAuthToken(account, "SHERPA_TOKEN", false);
            SharedPrefs.PrefsEditor editor = preferences.newEditor();
            editor.putString("TOKEN", token);
            editor.putString("USUARIO", usuario);
            editor.putString("NOMBRE", name);
            editor.putString("GUEST ACCOUNT", guestEmail);
            editor.putBoolean("ONBOARDING_EAR_SURVEY_ANSWERED", true);
            editor.apply();
            return cipher.decrypt(token);
        }
        catch (Exception e)
        {
            Timber.e(e);
            return null;
        }
    }

    public void logout(final Runnable callback)
    {
        (new AsyncTask<String, String, String>() {

            // Runs off the main thread because removeAccount(...).getResult() blocks until each
            // removal finishes.
            protected String doInBackground(String... args)
            {
                SharedPrefs.PrefsEditor editor = preferences.newEditor();
                editor.remove("TOKEN");
                editor.apply();
                Account[] storedAccounts = accountManager.getAccountsByType(context.getString(R.string.account_type));
                boolean accountsRemoved = false;
                for (Account storedAccount : storedAccounts)
                    try
                    {
                        // A failed removal is logged and the loop goes on; the flag turns true
                        // once any one account is removed.
                        accountsRemoved |= accountManager.removeAccount(storedAccount, null, null).getResult();
                    }
                    catch (AuthenticatorException | IOException | OperationCanceledException e)
                    {
                        Timber.e(e);
                    }
                // LOGOUT_ACCOUNT holds the package name only when something was removed; otherwise
                // any earlier value is cleared.
                if (accountsRemoved)
                {
                    SharedPrefs.PrefsEditor editor1 = preferences.newEditor();
                    editor1.putString("LOGOUT_ACCOUNT", context.getPackageName());
                    editor1.apply();
                }
                else
                {
                	SharedPrefs.PrefsEditor editor2 = preferences.newEditor();
                	editor2.remove("LOGOUT_ACCOUNT");
                	editor2.apply();
                }
                return null;
            }

            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                // Runs on the main thread after the background work; a null callback is allowed.
                if (callback != null)
                    callback.run();
            }
        }).execute(new String[0]);
    }

    public void setFootprint(long timestamp)
    {
        Account account = getAccount();
        // Written in the same decimal string form getFootprint parses; with no account nothing is
        // stored.
        if (accountManager != null && account != null)
            accountManager.setUserData(account, "FOOTPRINT", "" + timestamp);
    }

    public void saveLogin(LoginResponseBean loginResponseBean, String customAccountType, @Nullable String userTypedEmail)
    {
        storeAccount(loginResponseBean.getToken(), loginResponseBean.getExpires(), loginResponseBean.getUsername(), customAccountType, userTypedEmail);
    }

    public void storeAccount(String token, long expires, String accountUsername, String customAccountType, @Nullable String userTypedEmail)
    {
        // The USUARIO pref keeps customAccountType; for a guest only the account name changes
        // below, to the guest account name resource.
        String usuario = customAccountType;
        String encryptedToken = cipher.encrypt(token);
        SharedPrefs.PrefsEditor prefsEditor = preferences.newEditor();
        long timestamp = Clock.currentTimeMillis();
        prefsEditor.putString("TOKEN", encryptedToken);
        prefsEditor.putString("USUARIO", usuario);
        prefsEditor.putString("NOMBRE", accountUsername);
        // The same timestamp also goes into the account's FOOTPRINT user data, so both stores hold
        // one value.
        prefsEditor.putLong("FOOTPRINT", timestamp);
        prefsEditor.putLong("TOKEN_EXPIRATION_DATE", expires);
        if (userTypedEmail == null)
            prefsEditor.remove("GUEST ACCOUNT");
        else
        {
            prefsEditor.putString("GUEST ACCOUNT", userTypedEmail);
            usuario = context.getResources().getString(R.string.guest_account_name);
        }
        prefsEditor.apply();
        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT_USERNAME", accountUsername);
        if (userTypedEmail != null)
            bundle.putString("GUEST_USER", userTypedEmail);
        bundle.putString("VERSION", Integer.toString(1));
        bundle.putString("FOOTPRINT", "" + timestamp);
        String accountType = context.getString(R.string.account_type);
        // Accounts are equal only when name and type match, so the loop below removes every
        // account of this type under another name, such as a named account left after signing in
        // as a guest.
        Account account = new Account(usuario, accountType);
        for (Account existing : accountManager.getAccountsByType(accountType))
            if (!existing.equals(account))
                accountManager.removeAccount(existing, null, null);
        try
        {
            // addAccountExplicitly returns false when this account already exists.
            if (!accountManager.addAccountExplicitly(account, null, bundle))
            {
                // An account with this name is kept and its user data is overwritten.
                for (String key : bundle.keySet())
                    accountManager.setUserData(account, key, bundle.getString(key));
                // Written outside the bundle so a guest address from an earlier sign-in is
                // replaced, by null for a non-guest.
                accountManager.setUserData(account, "GUEST_USER", userTypedEmail);
            }
            // The encrypted token is the one stored; getAuthToken and getSessionToken decrypt it.
            accountManager.setAuthToken(account, "SHERPA_TOKEN", encryptedToken);
        }
        catch (SecurityException e)
        {
            Timber.e(e, "Exception storing account");
            // The registered authenticator types are logged as JSON alongside the error.
            DebugLog.logError(e, (new Gson()).toJson(accountManager.getAuthenticatorTypes()));
        }
    }

    @Nullable
    public String updateToken(String token, String expires)
    {
        String accountUsername;
        Account account;
        Account[] accounts;
        String encryptedToken = cipher.encrypt(token);
        SharedPrefs.PrefsEditor editor = preferences.newEditor();
        editor.putString("TOKEN", encryptedToken);
        // The expiry is stored only when the string is numeric: "12345" is kept, while an empty
        // string leaves the old value.
        if (NumericUtils.isNumeric(expires))
            editor.putLong("TOKEN_EXPIRATION_DATE", Long.parseLong(expires));
        editor.apply();
        // A guest session, or one with no USUARIO, names a new account with the guest account name
        // resource.
        if (preferences.getString("GUEST ACCOUNT") == null)
            accountUsername = preferences.getString("USUARIO");
        else
            accountUsername = null;
        if (accountUsername == null)
            accountUsername = context.getResources().getString(R.string.guest_account_name);
        String accountType = context.getString(R.string.account_type);
        accounts = accountManager.getAccountsByType(accountType);
        // With no account, one is created without user data; otherwise the first is reused and
        // keeps its name.
        if(accounts.length == 0) {
            account = new Account(accountUsername, accountType);
            accountManager.addAccountExplicitly(account, null, null);
        }
        else
            account = accounts[0];
        accountManager.setAuthToken(account, "SHERPA_TOKEN", encryptedToken);
        // Returns the encrypted token, not the plain one passed in.
        return encryptedToken;
    }
}
