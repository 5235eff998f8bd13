/*
 * Callback that receives the finished SynResumeResult once a resume copy completes.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.model.SynResumeResult;

public interface HtmlCallback {
    /**
     * 完成简历复制回调
     */
    void onHtml(SynResumeResult result);
}
