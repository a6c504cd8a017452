/*
 * Account authenticator the platform calls for this app's account type. addAccount allows one
 * account per type: when one exists it returns an error bundle and shows a toast, otherwise it
 * returns an intent for the authentication action. getAuthToken serves the cached token, renewing
 * it once over the network when absent, and falls back to the sign-in intent when it is still
 * empty. Every other operation throws UnsupportedOperationException.
 */
package pa.sher.common.authentication;

import timber.log.Timber;
import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import pa.sher.common.R;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.util.ToastUtils;

public class SherpaAccountAuthenticator extends AbstractAccountAuthenticator
{
    private final Context context;

    public SherpaAccountAuthenticator(Context context)
    {
        super(context);
        // Keeps the application context, so the authenticator holds no shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle optionsBundle)
            throws NetworkErrorException
    {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        Intent intent = new Intent("com.syrivel.authenticationAction");
        Bundle bundle = new Bundle();
        if (accounts.length > 0)
        {
            // With an account present the result carries KEY_ERROR_CODE 0 and a localized message
            // instead of an intent, and the user also sees a toast.
            bundle.putInt(AccountManager.KEY_ERROR_CODE, 0);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, context.getString(R.string.account_already_exists));
            ToastUtils.showToast(context, R.string.account_already_exists, Toast.LENGTH_SHORT);
        } else
        {
            // The extras carry the account type, the token type, the fact that a new account is
            // being added, and the response through which the result is reported.
            intent.putExtra("YOUR ACCOUNT TYPE", accountType);
            intent.putExtra("full_access", authTokenType);
            intent.putExtra("is_adding_new_account", true);
            intent.putExtra("accountAuthenticatorResponse", response);
            // The key "intent" is AccountManager.KEY_INTENT, which makes the platform launch the
            // intent.
            bundle.putParcelable("intent", intent);
        }
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException
    {
        // Confirming credentials is not offered; the call throws instead of returning a result or
        // an intent.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
            throws NetworkErrorException
    {
        Bundle result;
        // peekAuthToken reads only the cached token, with no network call. A renewal stores the
        // new token on the account, where it is read again. Both renewal failures become
        // NetworkErrorException.
        String authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);
        if (TextUtils.isEmpty(authToken))
            try
            {
                AuthNetworkHelper.renewToken(context);
                authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);
            }
            catch (LoginRequiredException e)
            {
                Timber.e("Exception renewing the token");
                throw new NetworkErrorException();
            }
            catch (SherpaCommunicationException e)
            {
                Timber.e("Exception renewing the token");
                throw new NetworkErrorException();
            }
        // The keys "authAccount", "accountType" and "authtoken" match AccountManager's
        // KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and KEY_AUTHTOKEN, so the caller receives the token
        // directly.
        if (!TextUtils.isEmpty(authToken))
        {
            result = new Bundle();
            result.putString("authAccount", account.name);
            result.putString("accountType", account.type);
            result.putString("authtoken", authToken);
            return result;
        } else
        {
            // No token is cached even after renewal, so the caller gets an intent for the
            // authentication action, with the response and the types needed to finish the request
            // after signing in again.
            Intent intent = new Intent("com.syrivel.authenticationAction");
            intent.putExtra("accountAuthenticatorResponse", response);
            intent.putExtra("YOUR ACCOUNT TYPE", account.type);
            intent.putExtra("full_access", authTokenType);
            result = new Bundle();
            result.putParcelable("intent", intent);
            return result;
        }
    }

    @Override
    public String getAuthTokenLabel(String authTokenType)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
            throws NetworkErrorException
    {
        throw new UnsupportedOperationException();
    }
}
