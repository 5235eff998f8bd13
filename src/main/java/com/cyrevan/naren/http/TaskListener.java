/*
 * Callbacks for a NetworkTask that either completes or is cancelled.
 */
package com.cyrevan.naren.http;

public interface TaskListener {

	void onTaskComplete(NetworkTask task);

	void onTaskCancel(NetworkTask task);
}
