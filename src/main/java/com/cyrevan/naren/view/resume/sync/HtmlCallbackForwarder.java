/*
 * Adapts the task's SynResumeCallback to SynResumeController, passing every result straight to
 * handleResult without checks.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.view.resumesource.task.SynResumeCallback;

class HtmlCallbackForwarder implements SynResumeCallback {
    final SynResumeController owner;

    HtmlCallbackForwarder(SynResumeController owner) {
        this.owner = owner;
    }

    @Override
    public void onHtml(SynResumeResult result) {
        owner.handleResult(result);
    }
}
