/*
 * Thread pool that can hold its workers before each new task until resumed, with optional hooks
 * around each task. pause and resume toggle a flag under pauseLock, and beforeExecute waits on
 * resumeCondition while the flag is set. cancelAll cancels and drains queued work. A task already
 * running when pause is called keeps running.
 */
package com.syrivel.asistentesherpa.util;

import java.util.ConcurrentModificationException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    private boolean paused;
    private final ReentrantLock pauseLock = new ReentrantLock();
    private final Condition resumeCondition = pauseLock.newCondition();
    private final BlockingQueue<Runnable> workQueue;
    private final ExecutionHooks hooks;

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit timeUnit, BlockingQueue<Runnable> workQueue,
                                      ExecutionHooks hooks) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue);
        this.workQueue = workQueue;
        this.hooks = hooks;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);

        if(this.hooks != null){
            this.hooks.onBeforeTask(this);
        }

        pauseLock.lock();
        try {
            while(paused){
                resumeCondition.await();
            }
        }catch (InterruptedException e){
            t.interrupt();
        }finally {
            pauseLock.unlock();
        }
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable t) {
        super.afterExecute(runnable, t);

        if(this.hooks != null){
            this.hooks.onAfterTask(this);
        }
    }

    public void pause(){
        pauseLock.lock();
        try {
            paused = true;
        }finally {
            pauseLock.unlock();
        }
    }

    public void resume(){
        pauseLock.lock();
        try{
            paused = false;
            // Wakes every worker waiting in beforeExecute; each rechecks paused in its loop.
            resumeCondition.signalAll(); //Desbloqueamos todos los hilos
        }finally {
            pauseLock.unlock();
        }
    }

    /**
     * Cancel all task from the queue.
     */
    public void cancelAll(){
            // Futures, which is what submit wraps tasks in, are cancelled with interruption. If
            // iteration throws ConcurrentModificationException, the pass is redone over a toArray
            // snapshot. The queue is then cleared, and purge drops cancelled entries.
            synchronized (workQueue){
                try{
                    for(Runnable task : workQueue){
                        if(task instanceof Future<?>){
                            ((Future) task).cancel(true);
                        }
                    }
                }catch (ConcurrentModificationException e){
                    for(Object task : workQueue.toArray()){
                        if(task instanceof Future<?>){
                            ((Future) task).cancel(true);
                        }
                    }
                }

            workQueue.clear();
        }

        purge();
    }

    public static interface ExecutionHooks{
        public void onBeforeTask(PausableThreadPoolExecutor executor);
        public void onAfterTask(PausableThreadPoolExecutor executor);
    }
}
