/*
 * Callback the edit view fires when the keyboard's search action is pressed in its field.
 */
package com.cyrevan.naren.view.search.widget;

public interface SearchEditEditorCallback {
	public abstract void searchEditEditorCallback();
}
