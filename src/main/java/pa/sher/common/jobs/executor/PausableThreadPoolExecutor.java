package pa.sher.common.jobs.executor;

import java.util.ConcurrentModificationException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread pool that can be paused and resumed. While paused, worker threads wait before
 * running their next task.
 *
 * <p/>
 * Call {@link PausableThreadPoolExecutor#pause()} to pause the pool,
 * and {@link PausableThreadPoolExecutor#resume()} to resume it.
 * An optional {@link PoolListener} is notified before and after each task.
 */
public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Guarded by lock. While it is true, workers wait on unpaused before starting a task.
     */
    private boolean paused;
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition unpaused = lock.newCondition();
    private final PoolListener listener;
    private final BlockingQueue<Runnable> queue;

    /**
     * @param corePoolSize    number of threads kept in the pool.
     * @param maximumPoolSize maximum number of threads in the pool.
     * @param keepAliveTime   idle time of the non-required threads that wait before they die.
     * @param unit            time unit for the idle time.
     * @param workQueue       internal queue for the pending tasks.
     * @param listener        listener notified before and after each task, may be null.
     */
    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, PoolListener listener) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.queue = workQueue;
        this.listener = listener;
	}

    /**
     * Cancels each queued Future with interruption and then empties the queue. Tasks already
     * running keep going.
     */
    public void cancelPending() {
        synchronized (queue) {
            try {
                for(Runnable r : queue) {
                    if(r instanceof Future) {
                        ((Future) r).cancel(true);
                    }
                }
            } catch (ConcurrentModificationException e) {
                // If iterating hits a concurrent change, the queue is walked again over an array
                // snapshot.
                for(Object r : queue.toArray()) {
                    if(r instanceof Future) {
                        ((Future) r).cancel(true);
                    }
                }
            }
            queue.clear();
        }

        // purge drops cancelled Futures that got into the queue after it was cleared.
        purge();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if(listener != null) {
            listener.onAfterExecute(this);
        }
    }

    public void pause() {
		lock.lock();
		try {
			paused = true;
		} finally {
			lock.unlock();
		}
	}

    /**
     * Pausing is checked only here, before each task starts. A running task is never stopped, and
     * the listener runs before the wait.
     */
    @Override
	protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        if(listener != null) {
            listener.onBeforeExecute(this);
        }

		lock.lock();
		try {
			while (paused) {
                unpaused.await();
            }
		} catch (InterruptedException ie) {
			// Restores the interrupt flag. The task then runs even though the pool is still
			// paused.
			t.interrupt();
		} finally {
			lock.unlock();
		}
	}

	public void resume() {
		lock.lock();
		try {
			paused = false;
			unpaused.signalAll();
		} finally {
			lock.unlock();
		}
	}

    /**
     * Pause-resume task listener for the executor.
     */
    public interface PoolListener {
        void onBeforeExecute(PausableThreadPoolExecutor pool);
        void onAfterExecute(PausableThreadPoolExecutor pool);
    }
}
