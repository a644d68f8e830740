/*
 * Lazily creates one shared cached thread pool and runs each submitted task on it; synchronized,
 * so concurrent first calls cannot create two pools.
 */
package com.jalveren.fyplatform.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 提供一个线程池
 */


public class ThreadUtils
{
    private static ExecutorService executor ;

    public static synchronized void execute(Runnable runnable)
    {
        if(executor == null)
            executor = Executors.newCachedThreadPool();

        executor.execute(runnable);
    }

}
