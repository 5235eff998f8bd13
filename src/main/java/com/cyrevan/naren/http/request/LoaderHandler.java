/*
 * Receives RequestThread messages on the loader's thread, copies the data into its HttpLoader and
 * notifies the loader's observers. Codes 9, 10, 11, 16, 17 and 18 are text responses read from the
 * HttpResult key. 12 is an APK download read from the progress key. Any other httpPostType ignores
 * the message after the dialog step.
 */
package com.cyrevan.naren.http.request;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {

    final HttpLoader owner;

    LoaderHandler(HttpLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // For ordinary requests the dialog closes on the first message; for forced downloads it
        // stays open until the progress case closes it.
        if (owner.isShowProgressDialog && (owner.progressDialog != null) && !this.owner.forceDownloadApk) {
            owner.progressDialog.dismiss();
        }
        // Sets the thread's state to 0 each time a message is handled, whatever the thread had
        // recorded.
        owner.task.setHttpState(0);
        switch (this.owner.httpPostType) {
            case 9:
            case 10:
            case 11:
            case 16:
            case 17:
            case 18:
                owner.httpResult = msg.getData().getString("HttpResult");
                owner.finished = true;
                owner.setChanged();
                owner.notifyObservers();
                break;
            case 12: {
                owner.progress = msg.getData().getInt("progress");
                owner.finished = true;
                // RequestThread sends percentages up to 100 while reading, 1000 on completion and
                // -1 on failure. So a 100 report or the final 1000 closes the dialog and clears
                // the forced flag, while -1 only sets finished and notifies.
                if (owner.progress >= 100) {
                    if (owner.progressDialog != null) {
                        owner.progressDialog.dismiss();

                    }
                    owner.forceDownloadApk = false;
                }
                owner.setChanged();
                owner.notifyObservers();
                break;
            }
        }
    }
}
