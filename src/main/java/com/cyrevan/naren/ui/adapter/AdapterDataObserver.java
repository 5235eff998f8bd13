/*
 * Registered on the inner adapter; re-raises its change and invalidation notices on the
 * WrappedListAdapter so views bound to the wrapper refresh.
 */
package com.cyrevan.naren.ui.adapter;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
	final WrappedListAdapter adapter;

	AdapterDataObserver(WrappedListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		adapter.notifyDataSetInvalidated();
	}
}
