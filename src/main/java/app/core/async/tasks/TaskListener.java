package app.core.async.tasks;

/**
 * Called once when a task completes, whatever its outcome.
 */
public interface TaskListener<TResult> {

    void onComplete(Task<TResult> task);
}
