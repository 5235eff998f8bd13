package com.cyrevan.naren.http;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The network layer's own AsyncTask: doInBackground runs on a pool thread (TaskCallable), the
 * result comes back to the main thread through ResultHandler, which calls finish, and so
 * onPostExecute, or onCancelled when the task was cancelled. HttpRequestTask extends it.
 * A task runs once; it must be created and executed on the main thread.
 */
abstract class AsyncRequestTask<Params, Progress, Result> {

    private static final int POOL_SIZE = 5;

    /** Pool that the tasks run on; threads are named by ThreadNameFactory. */
    static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadNameFactory());

    private static ResultHandler resultHandler;

    private final WorkerCallable<Params, Result> worker;

    private final FutureTask<Result> future;

    private volatile TaskStatus status = TaskStatus.PENDING;

    /** Set once doInBackground has been entered. */
    final AtomicBoolean taskInvoked = new AtomicBoolean();

    @SuppressWarnings("unchecked")
    AsyncRequestTask() {
        synchronized (AsyncRequestTask.class) {
            if (resultHandler == null) {
                resultHandler = new ResultHandler();
            }
        }
        worker = new TaskCallable(this);
        future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                try {
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occured while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    private void postResultIfNotInvoked(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    /**
     * Hands the result to the main thread, where finish gets it.
     */
    Result postResult(Result result) {
        resultHandler.obtainMessage(1, new AsyncResult<Result>(this, result)).sendToTarget();
        return result;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return future.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public final AsyncRequestTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    public final AsyncRequestTask<Params, Progress, Result> executeOnExecutor(Executor executor,
            Params... params) {
        if (status != TaskStatus.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + status);
        }
        status = TaskStatus.RUNNING;
        onPreExecute();
        worker.params = params;
        executor.execute(future);
        return this;
    }

    /**
     * Called on the main thread with the background result.
     */
    void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = TaskStatus.FINISHED;
    }
}
