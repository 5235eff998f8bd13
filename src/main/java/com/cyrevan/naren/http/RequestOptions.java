package com.cyrevan.naren.http;

/**
 * How RequestStarter sends a request. BLOCK shows the blocking progress dialog (and the retry
 * dialog on failure), CANCELABLE lets the task be cancelled. The ADD_ options say how the task
 * joins the ones already running (see NetTaskManager.addTask); their code is kept in
 * NetworkParam.retryCount, 0 meaning none was given.
 */
public enum RequestOptions {

    /** Run alongside the tasks already running. */
    ADD_ONORDER(1),
    /** Cancel running tasks of the same RequestType first. */
    ADD_CANCELSAMET(2),
    /** Cancel running tasks of the same Handler first. */
    ADD_CANCELPRE(3),
    /** Put the task at the head of the task list; it runs like ADD_ONORDER. */
    ADD_INSERT2HEAD(4),
    BLOCK(5),
    CANCELABLE(6);

    private final int code;

    RequestOptions(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
