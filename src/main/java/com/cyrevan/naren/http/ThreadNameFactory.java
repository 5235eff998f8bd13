/*
 * Creates threads named "AsyncTask #1", "AsyncTask #2" and so on. The atomic counter keeps the
 * numbers unique even when threads are created concurrently.
 */
package com.cyrevan.naren.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ThreadNameFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {

        return new Thread(runnable, "AsyncTask #" + threadCounter.getAndIncrement());
    }
}
