/*
 * Adapts the sync task's SynResumeCallback to a WebLoginController. It passes each result to the
 * controller's HtmlCallback as set at delivery time, and drops the result when no callback is set.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.view.resumesource.task.SynResumeCallback;

class SyncResultForwarder implements SynResumeCallback {
    final WebLoginController owner;

    SyncResultForwarder(WebLoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onHtml(SynResumeResult result) {
        if (owner.callback != null) {
            owner.callback.onHtml(result);
        }
    }
}
