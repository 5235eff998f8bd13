/*
 * A callback that receives the index of the tab the user tapped.
 */
package com.cyrevan.naren.view.frame.widget;


public interface TabSelectListener {
	void currentItem(int option);
}
