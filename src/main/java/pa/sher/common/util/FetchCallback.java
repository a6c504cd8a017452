/*
 * Handles the result of a step fetch started by StepNavigator.advance. It appends the new steps
 * and hands the next one to the listener, or, when nothing came back, schedules a retry. It reads
 * and writes the navigator's package-visible fields directly.
 */
package pa.sher.common.util;

import text.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;

import pa.sher.common.data.model.DialogStep;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;

class FetchCallback implements TaskListener<List<DialogStep>> {
    final StepNavigator navigator;
    final HashMap params;

    FetchCallback(StepNavigator navigator, HashMap params) {
        this.navigator = navigator;
        this.params = params;
    }

    @Override
    public void informationReady(ResultHolder<List<DialogStep>> data) {

    }

    @Override
    public void taskFinished(ResultHolder<List<DialogStep>> data) {
        // A null or empty result counts as failure. The listener hears onFinished(false) only on
        // the first failure. A RetryRunnable is posted after 3 seconds, and scheduleRetry then
        // waits another 850 ms.
        if (data == null || CollectionUtils.isEmpty(data.getValue())) {
            //on the first failed attempt, notify the listener
            if (navigator.retryCount == 0) {
                navigator.listener.onFinished(false);
            }

            navigator.handler.postDelayed(new RetryRunnable(this), 3000);
        }
        else {
            navigator.items.addAll(data.getValue());
            // After any retry, success is reported through onFinished(true) and no item is
            // delivered. Otherwise the step at position is delivered and position moves past it.
            if (navigator.retryCount > 0) {
                navigator.listener.onFinished(true);
            }
            else if (navigator.position < navigator.items.size()) {
                navigator.listener.onItemReady(navigator.items.get(navigator.position++));
            }

            // Success resets the count, so the next failure reports onFinished(false) again.
            navigator.retryCount = 0;
        }
    }
}
