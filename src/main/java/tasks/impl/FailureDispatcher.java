/*
 * Adapts an OnFailureListener to the task's listener interface: when notified of completion, it
 * checks whether the task failed and, if so, hands a runnable to the executor that passes the
 * task's exception to the callback.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnFailureListener;
import app.core.async.tasks.Task;
import app.core.async.tasks.TaskListener;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements TaskListener<TResult> {

    private final Object lock = new Object();
    private Executor executor;
    private OnFailureListener listener;

    FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor =  executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // isSuccessful is also false for canceled tasks, so cancellation must be excluded
        // separately to keep it from being reported as a failure.
        if (!task.isSuccessful()  && !task.isCanceled())
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // The dispatcher's own lock serializes callback runs when the executor uses
                    // several threads.
                    synchronized (FailureDispatcher.this.lock) {
                        if(FailureDispatcher.this.listener != null) {
                            FailureDispatcher.this.listener.onFailure(task.getException());
                        }

                    }
                }
            });
    }
}
