/*
 * Runs task callbacks on this Handler's thread. Code 1 gives the first data item to finish, code 2
 * gives the whole array to onProgressUpdate, and other codes are ignored.
 */
package com.cyrevan.naren.http;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

	@SuppressWarnings("rawtypes")
	@Override
    public void handleMessage(Message msg) {

        AsyncResult result = (AsyncResult) msg.obj;
        switch (msg.what) {
            case 1: // post result
                result.task.finish(result.data[0]);
                break;
            case 2: // progress update
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}
