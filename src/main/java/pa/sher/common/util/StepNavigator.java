/*
 * Walks through onboarding dialog steps one at a time, taking them from memory, then from stored
 * steps, then from the server. advance hands the step at position to the StepListener. When no
 * step is left, advance starts a persisting GetOnboardingActionsTask, and its FetchCallback
 * appends the results and retries on failure. A fetch uses the endpoint "start" when there are no
 * steps, otherwise the server id of the step before position followed by "/response". position,
 * items, listener, handler and retryCount are package-visible because FetchCallback and
 * RetryRunnable update them.
 */
package pa.sher.common.util;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.jobs.tasks.GetOnboardingActionsTask;
import pa.sher.common.jobs.tasks.TaskListener;

public class StepNavigator {
    public interface StepListener {
        void onItemReady(DialogStep action);
        void onFinished(boolean success);
    }

    /**
     * Index of the next step to deliver; the steps before it have already been handed out.
     */
    int position;
    List<DialogStep> items = new ArrayList<>();
    private Context context;
    private TaskListener<List<DialogStep>> currentTask;
    StepListener listener;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the navigator, and
     * retries run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Counts retries since the last successful fetch. FetchCallback resets it to 0.
     */
    int retryCount = 0;

    public StepNavigator(Context context) {
        this.context = context;
        this.position = 0;
    }

    /**
     * A history accepted by CollectionUtils.isNotEmpty is adopted as it is, with position set past its end, so the next
     * advance goes to storage or the server.
     */
    public StepNavigator(Context context, List<DialogStep> history, StepListener listener) {
        this.context = context;
        this.position = 0;
        this.listener = listener;
        if (CollectionUtils.isNotEmpty(history)) {
            this.items = history;
            position = items.size();
        }
    }

    private String[] getEndpoints() {
        String endpoint = "start";

        if (CollectionUtils.isNotEmpty(items)) {

            // Uses the step just before position, so position must be at least 1 whenever items is
            // non-empty. For example, position 3 uses items[2].
            endpoint = items.get(position - 1).getDialog().getServerId() + "/response";
        }

        return new String[]{endpoint};
    }

    public void fetchItems(TaskListener<List<DialogStep>> listener) {
        // A fetch that does not persist and does not touch items; only the given listener sees the
        // result.
        runTask(null, listener, false);
    }

    /**
     * When position reaches the end, items is replaced by all stored steps, done and pending. Position is
     * kept and indexes into the new list.
     */
    public boolean hasNext() {
        if (position < items.size()) {
            return true;
        }

        items = ProviderHolder.getProvider().getDialogDao().getAllSteps();
        return position < items.size();
    }

    /**
     * Does not move position. WAIT_ACK counts only when TextMatcher.isNotBlankString accepts its label; any other type,
     * or having no current step, gives false.
     */
    public boolean isDisplayable() {
        if(position < items.size()) {

            Dialog2 dialog = items.get(position).getDialog();
            switch (dialog.getType()) {
                case "SHOW_VIDEO":
                case "SHOW_MESSAGE":
                case "WAIT_INPUT":
                case "WAIT_SELECTION":
                case "SHOW_SURVEY":
                    return true;
                case "WAIT_ACK":
                    return TextMatcher.isNotBlankString(dialog.getLabel());
            }
        }
        return false;
    }

    public void advance(HashMap<String, String> params) {
        // The else branch needs a listener, which only the three-argument constructor sets.
        if (!hasNext()) {
            currentTask = new FetchCallback(this, params);
            startTask(params, currentTask);
        }
        else {
            listener.onItemReady(items.get(position++));
        }
    }

    void scheduleRetry(final HashMap<String, String> params) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                advance(params);
                // Counted after re-advancing, so later results see a non-zero count and are
                // reported through onFinished instead of onItemReady.
                retryCount++;
            }
        }, 850);
    }

    public void truncateAfter(DialogStep step, HashMap<String, String> params) {
        // indexOf matches by equals, and a step that is not in the list gives -1. Then every
        // stored step from index 0 is deleted and items becomes empty. Otherwise each step after
        // the given one is deleted from the DAO.
        List<DialogStep> subList = items.subList(items.indexOf(step) + 1, items.size());
        for (DialogStep removedStep : subList) {
            ProviderHolder.getProvider().getDialogDao().delete(removedStep.getDialog());
        }
        // items becomes a subList view of the old list that ends at the step, and advance then
        // fetches what follows it.
        items = items.subList(0, items.indexOf(step) + 1);
        position = items.size();
        advance(params);
    }

    /**
     * Pairs comma-separated keys with values by index, and missing values become "". For example,
     * keys "name,age" and values ["x"] give {name=x, age=""}. A key equal to "name", ignoring
     * case, also stores its value under NOMBRE in SharedPrefs. Blank keys or an empty list give an
     * empty map.
     */
    public HashMap<String, String> buildParamsFromList(String keys, List<String> values) {
        HashMap<String, String> map = new HashMap<>();
        if (TextMatcher.isNotBlankString(keys) && CollectionUtils.isNotEmpty(values)) {
            String[] split = keys.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    map.put(split[i], i < values.size() ? values.get(i) : "");
                    //saving the name
                    if ("name".equalsIgnoreCase(split[i])) {
                        SharedPrefs prefs = new SharedPrefs(context);
                        SharedPrefs.PrefsEditor editor = prefs.newEditor();
                        editor.putString("NOMBRE", i < values.size() ? values.get(i) : "");
                        editor.apply();
                    }
                }
            }
        }
        return map;
    }

    public HashMap<String, String> buildParams(String keys, String... values) {
        HashMap<String, String> map = new HashMap<>();
        // A null varargs array gives an empty map.
        if (values != null) {
            map.putAll(buildParamsFromList(keys, Arrays.asList(values)));
        }
        return map;
    }

    public GetOnboardingActionsTask startTask(HashMap<String, String> params, TaskListener<List<DialogStep>> listener) {
        return runTask(params, listener, true);
    }

    /**
     * startTask passes persist true and fetchItems passes false. The endpoint is computed now,
     * from the current items and position.
     */
    public GetOnboardingActionsTask runTask(HashMap<String, String> params, TaskListener<List<DialogStep>> listener, boolean persist) {
        GetOnboardingActionsTask task = new GetOnboardingActionsTask(context, params, listener, persist);
        task.execute(getEndpoints());
        return task;
    }
}
