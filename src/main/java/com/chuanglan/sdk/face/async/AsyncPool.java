/*
 * Supplies a shared single-worker thread pool whose queue holds at most 10 waiting tasks, names
 * each worker thread, and logs any task the pool refuses. The one-argument factory caches the pool
 * in a static field and builds a new one only when none exists or the cached one has been shut
 * down. The two-argument factory builds a fresh pool on every call, using whatever rejection
 * handler the caller gives. Thread names come from NamedThreadFactory, and LogRejectPolicy is the
 * default rejection handler.
 */
package com.chuanglan.sdk.face.async;

import com.chuanglan.sdk.face.constants.LogConstant;
import com.chuanglan.sdk.face.tools.LogTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>异步方法缓冲池</p>
 */
public class AsyncPool {
    /**
     * With one worker, at most one task runs and 10 wait; an eleventh waiting task goes to the
     * rejection handler.
     */
    public static final int QUEUE_CAPACITY = 10;
    public static ExecutorService executor;

    /**
     * <p>创建单线程线程池ExecutorService</p>
     *
     * @param threadPrefix 线程名后缀(CL-t-{全局线程序号}-pt-{池内线程序号}-{threadPrefix})
     * @return ExecutorService
     */
    public static ExecutorService newSingleThreadExecutor(String threadPrefix) {
        // Only one pool is cached, so on reuse threadPrefix is ignored and thread names keep the
        // prefix of the call that created the pool; a caller still holding a reference from before
        // a shutdown keeps the shut-down pool.
        if (executor == null || executor.isShutdown()) {
            executor = newSingleThreadExecutor(threadPrefix, new LogRejectPolicy());
        }
        return executor;
    }

    /**
     * <p>创建单线程线程池ExecutorService</p>
     *
     * @param threadPrefix            线程名后缀(CL-t-{全局线程序号}-pt-{池内线程序号}-{threadPrefix})
     * @param rejectedExecutionPolicy {@link java.util.concurrent.RejectedExecutionHandler}
     * @return ExecutorService
     */
    public static ExecutorService newSingleThreadExecutor(String threadPrefix,
                                                          RejectedExecutionHandler rejectedExecutionPolicy) {
        // Core and maximum size are both 1, so the zero keep-alive never retires the single
        // worker, and tasks run one at a time in submission order.
        return new ThreadPoolExecutor(1, 1,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(QUEUE_CAPACITY),
                new NamedThreadFactory(threadPrefix),
                rejectedExecutionPolicy);
    }

    /**
     * <p>自定义线程名称工厂</p>
     */
    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * This counter is static and shared by every factory, so it counts threads across all
         * pools: the first thread of a pool "io" and then of a pool "net" are named
         * "CL-t-1-pt-1-io" and "CL-t-2-pt-1-net".
         */
        public static final AtomicInteger poolCounter = new AtomicInteger(1); //从1开始，每次增加1

        public final AtomicInteger threadCounter = new AtomicInteger(1); //从1开始，每次增加1

        public final String threadNamePrefix;

        public NamedThreadFactory(String threadNamePrefix) {
            this.threadNamePrefix = threadNamePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Each new thread gets its own new ThreadGroup named "CL-SDK".
            ThreadGroup threadGroup = new ThreadGroup("CL-SDK");
            Thread thread = new Thread(threadGroup, r);
            String threadFullPrefix = "CL" + "-t-" + poolCounter.getAndIncrement() + "-" + "pt-" + threadCounter.getAndIncrement() + "-" + threadNamePrefix;
            thread.setName(threadFullPrefix);
            LogTool.d(LogConstant.PROCESS_LOGTAG, "create thread name--> : ", thread.getName());
            return thread;
        }
    }

    public static class LogRejectPolicy implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The handler only logs and neither runs nor throws, so execute returns normally and
            // the rejected task is dropped without running.
            LogTool.w(LogConstant.PROCESS_LOGTAG, "async run--> ", r.toString() + " rejected from ", executor.toString());
        }
    }
}
