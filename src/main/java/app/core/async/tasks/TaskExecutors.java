package app.core.async.tasks;

import java.util.concurrent.Executor;

/**
 * Executors for task callbacks.
 */
public final class TaskExecutors {

    private static final Executor DIRECT = Runnable::run;

    private TaskExecutors() {
    }

    /** Runs each callback on the thread that completes the task. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
