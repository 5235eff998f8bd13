/*
 * Callbacks the fragment fires after a search reply: results, failure or no results.
 */
package com.cyrevan.naren.view.search;

public interface SearchNotifyListener {

	void searchNotifySuccess();

	void searchNotifyFail();

	void serrchNotifyNodata();

}
