/*
 * Keeps a single process-wide login session that holds a transition id and an A/B-testing flag,
 * both stored in user preferences. initialize must supply a Context before any state is saved or
 * loaded. startTransaction sets the id to 12, records USER_ASSIGNED and stores it. endTransaction
 * records USER_CREATED, sets the id to -1, removes the stored id and marks A/B testing as done.
 */
package com.syrivel.asistentesherpa.util.session;

import android.content.Context;

import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.analytics.Tracker2;

public class LoginSession {

    private static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
    }

    /**
     * The unsynchronized null check skips the lock on most calls. ensureInstance checks again
     * under the lock before creating the instance.
     */
    public static LoginSession getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    private static LoginSession instance;
    private Context context;
    private boolean abTestingPending = true;
    /**
     * This holds only until loadState replaces it with the stored value.
     */
    private int transitionId = 12;

    private LoginSession() {
    }

    public void initialize(Context context) {
        this.context = context;
        loadState();
    }

    public boolean isAbTestingPending() {
        return abTestingPending;
    }

    public int getTransitionId() {
        return transitionId;
    }

    ////////////////////////////////////////////
    // STARTING TRANSACTION
    ////////////////////////////////////////////

    public void startTransaction(TransitionIdListener callback) {
        if (hasTransaction()) {
            // A transaction that is still active is only reported. The id is then reassigned to 12
            // and USER_ASSIGNED is recorded again.
            SherpaLog.reportCrash("flowId: " + transitionId, new IllegalStateException("already initialized transaction"));
        }

        assignTransitionId(12, callback);
    }

    private void assignTransitionId(int initialId, TransitionIdListener callback) {
        transitionId = initialId;

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.USER_ASSIGNED, null, null, null, transitionId, null);

        saveState();
        if (callback != null) {
            callback.onTransitionIdAssigned(transitionId);
        }
    }


    ////////////////////////////////////////////
    // ENDING TRANSACTION
    ////////////////////////////////////////////

    public void endTransaction() {
        if (hasTransaction()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.USER_CREATED, null, null, null, transitionId, null);
            transitionId = -1;
            saveState();
        }
    }

    ///////////////////////////////////////////////
    // PERSISTENCE
    ///////////////////////////////////////////////

    private void saveState() {
        UserPreferences preferences = new UserPreferences(context);

        // With id -1, the stored id is cleared and AB_TESTING_DONE is set, which makes
        // isAbTestingPending false from then on.
        if (hasTransaction()) {
            preferences.setPreferenceValue("LOGIN_TRANSITION_ID", transitionId);
        } else {
            preferences.removePreference("LOGIN_TRANSITION_ID");
            preferences.setBooleanPreference("AB_TESTING_DONE", true);
            abTestingPending = false;
        }
    }

    public void loadState() {
        UserPreferences preferences = new UserPreferences(context);
        transitionId = preferences.getIntValue("LOGIN_TRANSITION_ID");
        // Pending stays true until some saveState call has written AB_TESTING_DONE.
        abTestingPending = !preferences.getBooleanValue("AB_TESTING_DONE", false);
    }

    // -1 marks that no transaction is in progress
    public boolean hasTransaction() {
        return transitionId != -1;
    }

    public interface TransitionIdListener {

        public void onTransitionIdAssigned(int transitionId);
    }


}
