/*
 * The two outcomes that UploadResponseHandler reports to SynResumeController.onSyncState.
 */
package com.cyrevan.naren.view.resume.sync;

enum SyncStatus {
    SYN_SUCCESS,
    SYN_FAIL
}
