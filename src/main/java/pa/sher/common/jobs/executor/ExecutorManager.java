/*
 * Sends background tasks to lazily built thread pools and gives the unbounded pool priority. Only
 * the unbounded pool gets this manager as its listener. Each task it starts raises a counter and
 * pauses the primary and secondary pools, and each task it ends lowers that counter. One monitor
 * guards both the counter and pool creation.
 */
package pa.sher.common.jobs.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import pa.sher.common.jobs.tasks.BaseJsonTask;

/**
 * Holds an unbounded executor and two bounded ones (primary and secondary).
 *
 * <p/>
 * Before a task runs on the unbounded executor the bounded executors are paused,
 * and they are resumed once no such task is still running.
 */
public class ExecutorManager implements PausableThreadPoolExecutor.PoolListener {
    /**
     * Thread cap for the primary and secondary pools: 2 when three or more processors are
     * reported, else 1.
     */
    private final int maxThreads;

    private static ExecutorManager instance;
    private PausableThreadPoolExecutor unboundedExecutor;
    private PausableThreadPoolExecutor primaryExecutor;
    private PausableThreadPoolExecutor secondaryExecutor;
    private int activeTasks;

    public ExecutorManager() {
        if (Runtime.getRuntime().availableProcessors() >= 3) {
            maxThreads = 2;
        } else {
            maxThreads = 1;
        }
    }

    private static synchronized void createInstance() {
        if(instance == null) {
            instance = new ExecutorManager();
        }
    }

    public static ExecutorManager getInstance() {
        if(instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Callbacks from any other pool are ignored. The getters build the bounded pools if they do
     * not exist yet, so pausing works before they have run anything.
     */
    private synchronized void pauseOthers(PausableThreadPoolExecutor pool) {
        if(unboundedExecutor != null && unboundedExecutor.equals(pool)) {
            activeTasks++;
            getPrimaryExecutor().pause();
            getSecondaryExecutor().pause();
        }
    }

    private synchronized void resumeOthers(PausableThreadPoolExecutor pool) {
        // Resumes only when the count reaches zero. Two unbounded tasks give 2; the first to
        // finish leaves 1 and keeps both pools paused, and the second brings it to 0 and resumes
        // them. A paused pool holds its workers before their next task and leaves a task that is
        // already running alone.
        if(unboundedExecutor != null && unboundedExecutor.equals(pool) && --activeTasks == 0) {
            getPrimaryExecutor().resume();
            getSecondaryExecutor().resume();
        }
    }


    @Override
    public void onBeforeExecute(PausableThreadPoolExecutor pool) {
        pauseOthers(pool);
    }

    @Override
    public void onAfterExecute(PausableThreadPoolExecutor pool) {
        resumeOthers(pool);
    }

    /**
     * Executes the task on the unbounded executor if {@code task.isActive()},
     * otherwise on the primary executor.
     */
    public <Params> void executeTask(BaseJsonTask<Params, ?, ?> task, Params... params) {
        if(task.isActive()) {
            task.executeOnExecutor(getUnboundedExecutor(), params);
        } else {
            task.executeOnExecutor(getPrimaryExecutor(), params);
        }
    }

    public synchronized PausableThreadPoolExecutor getPrimaryExecutor() {
        if(primaryExecutor == null) {
            primaryExecutor = new PausableThreadPoolExecutor(0, maxThreads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), null);
        }
        return primaryExecutor;
    }

    public synchronized PausableThreadPoolExecutor getSecondaryExecutor() {
        if(secondaryExecutor == null) {
            secondaryExecutor = new PausableThreadPoolExecutor(0, maxThreads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), null);
        }
        return secondaryExecutor;
    }

    public synchronized PausableThreadPoolExecutor getUnboundedExecutor() {
        if(unboundedExecutor == null) {
            // SynchronousQueue stores nothing, so each task goes to an idle worker or a new
            // thread, and idle threads exit after 60 seconds. Passing this wires up the pause and
            // resume callbacks.
            unboundedExecutor = new PausableThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), this);
        }
        return unboundedExecutor;
    }

    /**
     * Drops queued tasks only, and only in pools already created; tasks already running are left
     * to finish.
     */
    public synchronized void cancelAll() {
        if(unboundedExecutor != null) {
            unboundedExecutor.cancelPending();
        }

        if(primaryExecutor != null) {
            primaryExecutor.cancelPending();
        }

        if(secondaryExecutor != null) {
            secondaryExecutor.cancelPending();
        }
    }
}
