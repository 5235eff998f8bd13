/*
 * Renders as an empty string, so appending it leaves response text unchanged.
 */
package com.cyrevan.naren.http;

final class EmptyTailSuffix {

	public String toString() {
		return "";
	}
}
