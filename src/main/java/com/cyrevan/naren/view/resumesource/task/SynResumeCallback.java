/*
 * Receives the SynResumeResult that SynResumeTask delivers after its background fetch.
 */
package com.cyrevan.naren.view.resumesource.task;

import com.cyrevan.naren.model.SynResumeResult;

public interface SynResumeCallback {

    public void onHtml(SynResumeResult result);
}
