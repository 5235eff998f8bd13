package com.cyrevan.naren.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a list adapter and adds a footer row while fewer items are shown than the server's total.
 * With auto load, showing the footer asks the OnLoadListener for the next page; otherwise the
 * footer is tapped. While a page is on its way (stopLoad) no other is asked for. The list screens
 * of the main tabs, search and contacts use it.
 */
public class LoadMoreAdapter extends WrappedListAdapter {

	/** Held while the listener's onLoad runs. */
	final Object lock = new Object();
	OnLoadListener loadListener;

	private final Context context;
	/** DONE once the last page asked for has come; LOADING while one is asked for. */
	private LoadState state = LoadState.DONE;
	private int totalCount;
	private boolean hasMore = true;
	private boolean autoLoad = false;
	private boolean stopLoad = false;

	public LoadMoreAdapter(Context context, ListAdapter adapter, int totalCount) {
		super(adapter);
		this.context = context;
		this.totalCount = totalCount;
	}

	public void setOnLoadMoreListener(OnLoadListener listener) {
		this.loadListener = listener;
	}

	/**
	 * With true the next page is asked for as soon as the footer shows.
	 */
	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	/**
	 * true while a page is being fetched. The screens set false when a page failed; the next time
	 * the footer is shown it asks again.
	 */
	public void setStopLoad(boolean stopLoad) {
		this.stopLoad = stopLoad;
		if (!stopLoad && state == LoadState.LOADING) {
			state = LoadState.DONE;
		}
	}

	/**
	 * The server's total number of items, given with each page that arrived; loading may go on.
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		setStopLoad(false);
		notifyDataSetChanged();
	}

	/**
	 * false hides the footer whatever the counts say.
	 */
	public void hasMore(boolean hasMore) {
		this.hasMore = hasMore;
		notifyDataSetChanged();
	}

	public void setState(LoadState state) {
		this.state = state;
		notifyDataSetChanged();
	}

	private boolean showsFooter() {
		return state != LoadState.DISABLE && hasMore && super.getCount() < totalCount;
	}

	private boolean isFooter(int position) {
		return showsFooter() && position == super.getCount();
	}

	@Override
	public int getCount() {
		return super.getCount() + (showsFooter() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return isFooter(position) ? null : super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return isFooter(position) ? -1 : super.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return isFooter(position) ? super.getViewTypeCount() : super.getItemViewType(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !isFooter(position) && super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!isFooter(position)) {
			return super.getView(position, convertView, parent);
		}
		if (autoLoad && !stopLoad && state != LoadState.FAILED) {
			stopLoad = true;
			state = LoadState.LOADING;
			if (loadListener != null) {
				synchronized (lock) {
					loadListener.onLoad((AdapterView<?>) parent);
				}
			}
		}
		return createFooter(parent);
	}

	/**
	 * A row with a spinner and a text; tapping it loads (or retries) when no page is on its way.
	 */
	private View createFooter(ViewGroup parent) {
		LinearLayout footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));

		TextView text = new TextView(context);
		if (state == LoadState.FAILED) {
			text.setText("加载失败，点击重试");
			footer.setOnClickListener(new LoadRetryClickListener(this, parent));
		} else if (state == LoadState.LOADING || stopLoad) {
			ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			footer.addView(progress);
			text.setText("正在加载…");
			text.setPadding(padding, 0, 0, 0);
		} else {
			text.setText("点击加载更多");
			footer.setOnClickListener(new LoadClickListener(this, parent));
		}
		footer.addView(text);
		return footer;
	}
}
