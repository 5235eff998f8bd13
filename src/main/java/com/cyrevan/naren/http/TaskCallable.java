/*
 * Worker body for an AsyncRequestTask. It marks the task invoked, lowers the thread to background
 * priority, and posts the result of doInBackground(params).
 */
package com.cyrevan.naren.http;

import android.os.Process;

class TaskCallable extends WorkerCallable {

    final AsyncRequestTask task;

    TaskCallable(AsyncRequestTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(params));
    }
}
