/*
 * The three lifecycle states of a task: pending, running and finished.
 */
package com.cyrevan.naren.http;

public enum TaskStatus {
	PENDING,
	RUNNING,
	FINISHED;
}
