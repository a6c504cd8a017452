/*
 * A one-shot task whose first call to setResult, setException or cancel completes it; later calls
 * change nothing. All state except the cancel flag sits under one lock. Listeners added before
 * completion are queued and run on the completing thread, in the order added, while that lock is
 * held; the list is then dropped. Listeners added afterwards run at once on the adding thread.
 * Success and failure callbacks are wrapped in dispatchers that check the outcome and hand the
 * callback to an executor, a direct one by default.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.core.async.tasks.Task;
import app.core.async.tasks.TaskExecutors;
import app.core.async.tasks.TaskListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CompletableTask<TResult> extends Task<TResult> {

    /**
     * Guards completed, exception, result and listeners. Each completion calls notifyAll on it, so
     * threads waiting on this monitor wake up.
     */
    private final Object lock = new Object();

    private boolean completed;
    private Exception exception;
    private TResult result;

    /**
     * Volatile because isCanceled reads it without taking the lock.
     */
    private volatile boolean canceled;

    /**
     * Filled only while the task is incomplete and set to null once listeners have been notified.
     */
    private List<TaskListener<TResult>> listeners = new ArrayList<>();

    private Task<TResult> addListener(TaskListener<TResult> listener) {
        boolean alreadyCompleted;
        synchronized (this.lock) {
            // The check and the add share the lock, so completion cannot slip in between and
            // leave the listener uncalled.
            alreadyCompleted = isComplete();
            if (!alreadyCompleted) {
                this.listeners.add(listener);
            }
        }
        // An already finished task notifies the new listener right away
        if (alreadyCompleted) {
            // Runs outside the lock on the caller's thread, so a slow listener does not block
            // completion elsewhere.
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * Called only by the completion methods, which already hold the lock. A throwing listener
     * stops the loop and its exception reaches the caller of setResult, setException or cancel;
     * checked exceptions are wrapped in a RuntimeException.
     */
    private void notifyListeners() {
        synchronized (this.lock) {
            for (TaskListener<TResult> listener : this.listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Dropping the list is only possible because addListener never adds to it once
            // completed is true.
            this.listeners = null;
        }
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener onFailureListener) {
        // With the direct executor the callback runs on whichever thread completes the task, or on
        // this thread if the task is already done.
        addOnFailureListener(TaskExecutors.directExecutor(), onFailureListener);
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener) {
        addOnSuccessListener(TaskExecutors.directExecutor(), onSuccessListener);
        return this;
    }

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final TResult getResult() {
        // A failed task rethrows its stored exception wrapped in a RuntimeException; an incomplete
        // or canceled task yields null because result was never set.
        synchronized (this.lock) {
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // Incomplete, canceled and failed tasks all report false; setException(null) completes
            // the task and still counts as success.
            return this.completed && !isCanceled() && this.exception == null;
        }
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.exception = exception;
            this.lock.notifyAll();
            notifyListeners();
        }
    }

    public final void setResult(TResult result) {
        synchronized (this.lock) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * Returns false when another completion got there first; otherwise marks the task both
     * completed and canceled.
     */
    public final boolean cancel() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.canceled = true;
            this.lock.notifyAll();
            notifyListeners();
            return true;
        }
    }

    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new FailureDispatcher<>(executor, listener));
    }

    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        return addListener(new SuccessDispatcher<>(executor, listener));
    }

    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }
}
