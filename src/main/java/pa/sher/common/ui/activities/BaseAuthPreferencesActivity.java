/*
 * Lists the user's linked accounts grouped by account type in a RecyclerView and lets the user add
 * accounts through a sign-in activity or remove them through a confirmation dialog. Each resume
 * marks every active type as loading and asks the loader for its accounts; each callback stores
 * that type's list, clears its loading mark and rebuilds the flat rows list that the adapter
 * reads. A deletion runs a DeleteAccountTask, and on success removes the account from the DAO on
 * an io thread, then from the in-memory map on the main thread, before rebuilding. Subclasses
 * choose the active types through isActive.
 */
package pa.sher.common.ui.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.ServiceHost;
import pa.sher.common.config.LinkedAccountDao;
import pa.sher.common.data.model.AccountType;
import pa.sher.common.data.model.LinkedAccount;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.DeleteAccountTask;
import pa.sher.common.jobs.tasks.UserAccountsLoader;
import pa.sher.common.network.Servers;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;
import pa.sher.common.animation.VisibilityAnimator;

/**
 * Superclass for displaying linked accounts and configure them.
 */

public abstract class BaseAuthPreferencesActivity extends InjectableAuthPreferencesActivity {
    /**
     * Used by removeConfiguredAccount on an io-scheduler thread, so it must be set before any
     * delete completes.
     */
    public LinkedAccountDao configuredAccountDao;
    /**
     * Flat display list: the adapter position is the index here, and regenerateAccountTypes clears
     * and refills it on every change.
     */
    protected List<Row> rows = new LinkedList<>();
    /**
     * Called by requestAccountTypeInfo from onResume, so it must be set before the first resume.
     */
    public UserAccountsLoader userAccountsLoader;
    private RecyclerView accountList;
    private RecyclerView.Adapter accountAdapter;
    /**
     * Latest loaded list for each type, kept in the enum's natural order; a missing key means that
     * type has never finished loading.
     */
    private Map<AccountType, List<? extends LinkedAccount>> accounts = new TreeMap<>();
    /**
     * A LinkedList allows duplicates: two resumes before a load returns add the type twice, and
     * the first callback's remove takes out only one copy, so the LOADING row stays until the
     * second callback.
     */
    private List<AccountType> loadingTypes = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from an overridable method, so a subclass layout must still contain the
        // ids looked up below.
        setContentView(getContentViewLayoutId());

        accountList = findViewById(R.id.j);
        accountAdapter = new AccountAdapter();
        accountList.setAdapter(accountAdapter);
        accountList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // Initial build with nothing loaded: each active type gets a TITLE row with add enabled,
        // followed by an EMPTY row.
        regenerateAccountTypes();

        setBack();
    }


    protected int getContentViewLayoutId() {
        return R.layout.auth_preferences_activity;
    }

    /**
     * Called only after the server-side delete succeeded; if the DAO call throws, the error is
     * printed and the list stays unchanged.
     */
    public void deleteItem(LinkedAccount item) {
        // Remove the stored account, then update the list on the main thread
        Maybe.fromCallable(() -> removeConfiguredAccount(item)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> removeAccount(item, result), Throwable::printStackTrace);
    }

    /**
     * Returns a non-null value on purpose, because a Maybe built from a callable that returns null
     * completes empty and the success consumer would never run.
     */
    private Boolean removeConfiguredAccount(LinkedAccount preference) {
        configuredAccountDao.deleteAccount(preference);
        return true;
    }

    /**
     * List.remove(Object) matches by equals, so the account must compare equal to the instance
     * that the loader stored.
     */
    private void removeAccount(LinkedAccount preference, Boolean result) {
        accounts.get(preference.getType()).remove(preference);
        regenerateAccountTypes();
    }

    @Override
    protected boolean tokenNeededInActivity() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the sign-in
        // activity.
        requestAccounts();
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_CUENTAS, null, null, null, 0, null);
    }

    /**
     * Stores the list, clears one loading mark and rebuilds, so the type's LOADING row turns into
     * account rows or an EMPTY row.
     */
    private void onAccountsLoaded(AccountType type, List list) {
        accounts.put(type, list);
        loadingTypes.remove(type);
        regenerateAccountTypes();
    }

    private void forceMailAndCalendarUpdate() {
        ServiceHost.getInstance().refresh();
    }

    protected void setBack() {
        findViewById(R.id.Z).setOnClickListener(this::onBackClicked);
    }

    /**
     * The type's description resource is used as a format string, with the type key and the token
     * as its arguments; signIn appends the result to the API base URL.
     */
    private String getLoginUrl(AccountType type, String token) {
        return getResources().getString(type.getDescriptionRes(), type.getKey(), token);
    }

    @Override
    public void onBackPressed() {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);
        super.onBackPressed();
    }

    private void onBackClicked(View view) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BACK_CUENTAS, null, null, null, 0, null);
        onBackPressed();
    }

    /**
     * Example for a type with max 2 and one loaded account: TITLE (add enabled), ACCOUNT. With two
     * accounts: TITLE (add disabled), ACCOUNT, ACCOUNT. While the type is loading, only TITLE and
     * LOADING are shown, even if an older list is stored.
     */
    private void regenerateAccountTypes() {
        rows.clear();
        for (AccountType type : AccountType.values()) {
            if (isActive(type)) {
                // Unchecked cast of the wildcard list, needed to iterate it as LinkedAccount.
                final List<LinkedAccount> accountsOfType = (List<LinkedAccount>) accounts.get(type);
                // A type that has not loaded yet (null list) still shows the add button.
                final boolean addEnabled = accountsOfType == null ||
                        (accountsOfType.size() < type.getMaxAccounts());
                rows.add(new Row(type, addEnabled));
                if (loadingTypes.contains(type)) {
                    rows.add(new Row(RowType.LOADING));
                } else {
                    if (accountsOfType != null && !accountsOfType.isEmpty()) {
                        for (LinkedAccount account : accountsOfType) {
                            rows.add(new Row(account));
                        }
                    } else {
                        rows.add(new Row(RowType.EMPTY));
                    }
                }

            }
        }
        // Every position can shift, so the whole adapter is refreshed.
        accountAdapter.notifyDataSetChanged();
    }


    /**
     * All active types are marked as loading before the single rebuild, so the screen first shows
     * a LOADING row under each title.
     */
    private void requestAccounts() {
        for (AccountType accountType : AccountType.values()) {
            if (isActive(accountType)) {
                requestAccountTypeInfo(accountType);
            }
        }
        regenerateAccountTypes();
    }

    /**
     * Checked both when requesting and when building rows, so an inactive type is neither loaded
     * nor shown.
     */
    protected abstract boolean isActive(AccountType accountType);

    public void requestAccountTypeInfo(AccountType accountType) {
        // The mark is added before the load starts, so a callback that arrives at once still finds
        // it to remove.
        loadingTypes.add(accountType);
        userAccountsLoader.loadAccountsAsync(accountType, c -> onAccountsLoaded(accountType, c));
    }

    /**
     * Does nothing when no token is stored. Otherwise it logs the click and opens the sign-in URL
     * with request code 9001.
     */
    public void signIn(AccountType accountType) {
        final String token = new SharedPrefs(this).getToken();
        if (!com.syrivel.core.util.StringUtils.isEmpty(token)) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ADD_ACCOUNT, null, accountType.getKey(), "config", 0, null);
            startActivityForResult(getSignInIntent(Servers.getInstancia(this).getUrlApi() + getLoginUrl(accountType, token)), 9001);
        }
    }

    /**
     * Overridable so that subclasses can open a different activity for the same URL.
     */
    protected Intent getSignInIntent(String url) {
        return OAuthActionsActivity.getIntent(this, url);
    }

    /**
     * Builds a custom dialog: the delete button confirms the removal, and the cancel button only
     * dismisses the dialog.
     */
    private void showDeletePreferenceDialog(LinkedAccount preference) {
        final Dialog dialog = new Dialog(this, R.style.b);

        dialog.setContentView(R.layout.t);
        final TextView titleView = dialog.findViewById(R.id.M);
        titleView.setText(R.string.e1);
        TextUtil.setFont(this, titleView, "fonts/AvenirNextLTPro-DemiCn.otf");

        final TextView deleteButton = dialog.findViewById(R.id.x);
        TextUtil.setFont(this, deleteButton, "fonts/AvenirNextLTPro-Demi.otf");
        deleteButton.setText(R.string.Z);
        deleteButton.setOnClickListener((v) -> onDeleteConfirmed(preference, dialog, v));

        final TextView cancelButton = dialog.findViewById(R.id.w);
        TextUtil.setFont(this, cancelButton, "fonts/AvenirNextLTPro-Demi.otf");
        cancelButton.setText(R.string.X);
        cancelButton.setOnClickListener((v) -> dialog.dismiss());

        dialog.show();
    }

    /**
     * The dialog is dismissed right away, without waiting for the sign-out task to finish.
     */
    private void onDeleteConfirmed(LinkedAccount preference, Dialog dialog, View v) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BORRAR_CUENTA, null, preference.getType().getKey(), null, 0, null);
        signOut(preference);
        dialog.dismiss();
    }

    /**
     * Only a true result from the task removes the account locally and refreshes ServiceHost; any
     * other result leaves the list as it is.
     */
    private void signOut(final LinkedAccount item) {

        new DeleteAccountTask(this, item) {
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    deleteItem(item);
                    forceMailAndCalendarUpdate();
                }
            }
        }.execute();
    }

    protected LinearLayout getAccountsContainer() {
        return findViewById(R.id.j);
    }

    /**
     * One display entry. TITLE rows carry accountType and addEnabled, ACCOUNT rows carry account,
     * and EMPTY and LOADING rows carry only type.
     */
    public static class Row {
        public RowType type;
        public AccountType accountType;
        public boolean addEnabled;
        public LinkedAccount account;

        public Row(AccountType accountType, boolean addEnabled) {
            this.type = RowType.TITLE;
            this.accountType = accountType;
            this.addEnabled = addEnabled;
        }

        public Row(RowType type) {
            this.type = type;
        }

        public Row(LinkedAccount account) {
            this.type = RowType.ACCOUNT;
            this.account = account;
        }
    }

    /**
     * Base for every holder, so the adapter can bind any row without knowing its concrete class.
     */
    private abstract class RowViewHolder extends RecyclerView.ViewHolder {

        public RowViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Row row);
    }

    private class TitleViewHolder extends RowViewHolder {
        public TextView title;
        private View signInButton;

        public TitleViewHolder(ViewGroup parent) {
            super(getLayoutInflater().inflate(R.layout.auth_title_item, parent, false));
            this.title = itemView.findViewById(R.id.V1);
            this.signInButton = itemView.findViewById(R.id.l);
        }

        /**
         * The listener is set again on every bind because a recycled holder may now show a
         * different account type.
         */
        @Override
        public void bind(Row row) {
            final AccountType accountType = row.accountType;
            this.title.setText(getResources().getText(accountType.getTitleRes()));
            this.signInButton.setVisibility(row.addEnabled ? View.VISIBLE : View.GONE);
            this.signInButton.setOnClickListener((v) -> onSignInClicked(accountType, v));
        }

        private void onSignInClicked(AccountType accountType, View v) {
            signIn(accountType);
        }

    }

    private class AccountViewHolder extends RowViewHolder {
        private TextView accountName;
        private View deleteButton;

        public AccountViewHolder(ViewGroup parent) {
            super(getLayoutInflater().inflate(R.layout.auth_account_item, parent, false));
            // Hides this child view in every account row.
            itemView.findViewById(R.id.n0).setVisibility(View.GONE);
            accountName = itemView.findViewById(R.id.w2);
            TextUtil.setFont(getApplicationContext(), accountName, "fonts/AvenirNextLTPro-Regular.otf");
            deleteButton = itemView.findViewById(R.id.G);
        }

        @Override
        public void bind(final Row row) {
            accountName.setText(row.account.getAccount());
            // Captures the row so that the dialog deletes the account currently bound, not the one
            // from an earlier bind.
            deleteButton.setOnClickListener((v) -> onDeleteClicked(row, v));
        }

        private void onDeleteClicked(Row row, View v) {
            showDeletePreferenceDialog(row.account);
        }
    }

    private class EmptyViewHolder extends RowViewHolder {
        public EmptyViewHolder(ViewGroup parent) {
            super(getLayoutInflater().inflate(R.layout.auth_empty_item, parent, false));
        }

        @Override
        public void bind(Row row) {
        }
    }

    private class LoadingViewHolder extends RowViewHolder {
        VisibilityAnimator loadingIndicator;
        View loadingView;

        public LoadingViewHolder(ViewGroup parent) {
            super(getLayoutInflater().inflate(R.layout.auth_loading_item, parent, false));
            loadingView = itemView.findViewById(R.id.u);

            loadingIndicator = new VisibilityAnimator(loadingView);
        }

        @Override
        public void bind(final Row row) {
            // Restarts the indicator's sequence every time the loading row is bound.
            loadingIndicator.playSequence(0L);
        }
    }

    private class AccountAdapter extends RecyclerView.Adapter<RowViewHolder> {
        @Override
        public void onBindViewHolder(RowViewHolder holder, int position) {
            holder.bind(rows.get(position));
        }

        @Override
        public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The viewType is the ordinal returned by getItemViewType, so indexing values()
            // recovers the RowType.
            final RowType type = RowType.values()[viewType];
            switch (type) {
                case TITLE:
                    return new TitleViewHolder(parent);
                case EMPTY:
                    return new EmptyViewHolder(parent);
                case ACCOUNT:
                    return new AccountViewHolder(parent);
                case LOADING:
                    return new LoadingViewHolder(parent);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Using the ordinal as the view type ties this method to the values() lookup in
            // onCreateViewHolder.
            return rows.get(position).type.ordinal();
        }
    }

    /**
     * Order matters only through the ordinals that the adapter uses as view types.
     */
    public enum RowType {TITLE, EMPTY, ACCOUNT, LOADING}
}
