/*
 * Posts the default API parameters and headers to a URL built from the account type's key, and
 * turns each returned UserMailAccount into a LinkedAccount through the DAO. It then replaces the
 * stored accounts of that type with the new list. fetchAccounts does the work as a suspend call;
 * loadAccountsAsync runs it on the injected IO dispatcher and passes the result to the callback on
 * the main dispatcher.
 */
package pa.sher.common.jobs.tasks

import android.content.Context
import android.text.TextUtils
import com.syrivel.core.sherpabeans.user.mail.UserMailAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pa.sher.common.R
import pa.sher.common.config.LinkedAccountDao
import pa.sher.common.data.model.AccountType
import pa.sher.common.data.model.LinkedAccount
import pa.sher.common.di.DispatcherProvider
import pa.sher.common.network.ApiHelper
import pa.sher.common.network.HttpRequest
import pa.sher.common.network.Servers
import pa.sher.common.util.SharedPrefs
import timber.log.Timber
import javax.inject.Provider

/**
 * Loads the user's mail accounts of a given type from the API and stores them locally.
 */
class UserAccountsLoader(
	private val context: Context,
	private val httpRequestProvider: Provider<HttpRequest>,
	private val accountDao: LinkedAccountDao,
	private val dispatchers: DispatcherProvider
) {

	fun loadAccountsAsync(
		type: AccountType,
		callback: UserAccountsCallback?
	) {
		// The job is not returned, so callers learn of completion only through the callback. With
		// a null callback the accounts are still fetched and stored.
		CoroutineScope(dispatchers.io()).launch {
			val accounts = fetchAccounts(type)
			callback?.let {
				withContext(dispatchers.main()) {
					it.onAccountsLoaded(accounts)
				}
			}
		}
	}

	suspend fun fetchAccounts(type: AccountType): List<LinkedAccount> = withContext(Dispatchers.IO) {
		val dbAccounts: MutableList<LinkedAccount> = mutableListOf()

		try {
			val prefs = SharedPrefs(context)
			val params  = ApiHelper.getDefaultParameters(context, prefs)
			val headers = ApiHelper.getDefaultHeaders(prefs)

			val request = httpRequestProvider.get()
			val jsonResult = request
				.setUrl(Servers.getInstancia(context).urlApi + context.resources.getString(R.string.D3, type.key))
				.setParams(params)
				.setHeaders(headers)
				.setPost(true)
				.resolveObject(Array<UserMailAccount>::class.java)

			for (acc in jsonResult) {
				// The key falls back from email to accountName to an empty string, so an entry
				// with a blank email and accountName x is stored under x.
				val key = if (!TextUtils.isEmpty(acc.email)) acc.email else if (!TextUtils.isEmpty(acc.accountName)) acc.accountName else ""
				dbAccounts.add(accountDao.addAccount(key, type))
			}
			// Reached only if the request and every addAccount call succeed. Any exception skips
			// the replacement, and the list built so far is returned.
			accountDao.replaceAccounts(type, dbAccounts)
		} catch (e: Exception) {
			Timber.e(e, "AsyncGetUserAcccounts: %s", e.message)
		}

		dbAccounts
	}

	interface UserAccountsCallback {

		fun onAccountsLoaded(accountList: List<LinkedAccount>)
	}
}
