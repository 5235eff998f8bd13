/*
 * BaseAdapter that forwards each overridden query straight to the wrapped ListAdapter and returns
 * its answer unchanged. An AdapterDataObserver registered at construction re-broadcasts the inner
 * adapter's change and invalidation events to this wrapper's own observers. As a result, a list
 * bound to the wrapper refreshes whenever the inner data changes.
 */
package com.cyrevan.naren.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 封装ListAdapter
 */
public class WrappedListAdapter extends BaseAdapter {

	private ListAdapter wrappedAdapter = null;

	public WrappedListAdapter(ListAdapter adapter) {
		wrappedAdapter = adapter;
		// A null adapter throws NullPointerException here. The observer is never unregistered in
		// this class, so the inner adapter keeps this wrapper reachable.
		wrappedAdapter.registerDataSetObserver(new AdapterDataObserver(this)); // 封装后通过WrappedListAdapter代理
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrappedAdapter.areAllItemsEnabled();
	}

	@Override
	public int getCount() {
		return wrappedAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrappedAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrappedAdapter.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return wrappedAdapter.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrappedAdapter.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return wrappedAdapter.getViewTypeCount();
	}

	/**
	 * Exposes the inner adapter so callers can use its own API rather than the pass-through
	 * methods.
	 */
	public ListAdapter getWrappedAdapter() {
		return wrappedAdapter;
	}

	@Override
	public boolean isEnabled(int position) {
		return wrappedAdapter.isEnabled(position);
	}

}
