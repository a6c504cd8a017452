/*
 * Adapts an OnSuccessListener to the task's listener interface: on completion it checks for
 * success and has the executor run a callback that receives the task's result.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnSuccessListener;
import app.core.async.tasks.Task;
import app.core.async.tasks.TaskListener;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements TaskListener<TResult> {

    private final Object lock = new Object();
    private Executor executor;
    private OnSuccessListener<TResult> listener;

    SuccessDispatcher(Executor executor, OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor =  executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // For this task type isSuccessful already excludes cancellation, and the stored exception
        // is null on success, so getResult inside the runnable does not throw.
        if (task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Serializes callback runs on this dispatcher when the executor is
                    // multi-threaded.
                    synchronized (SuccessDispatcher.this.lock) {
                        if(SuccessDispatcher.this.listener != null) {
                            SuccessDispatcher.this.listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
