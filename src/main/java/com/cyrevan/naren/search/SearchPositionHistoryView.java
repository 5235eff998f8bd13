/*
 * Shows the logged-in user's search history in a list backed by SearchHistoryStore. Loading,
 * deleting one entry and clearing all run as background task objects that receive this view. A
 * content observer is registered on the store's URI, and the owner must call
 * unRegisterContentObserver when done. With no logged-in user id the whole view is hidden, and
 * neither the item click listener nor the load is set up.
 */
package com.cyrevan.naren.search;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.SearchKeyWords;
import com.cyrevan.naren.database.history.SearchHistoryStore;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPositionHistoryView extends LinearLayout {
	private Context context;
	/**
	 * Public so the activity can insert new searches through the same store.
	 */
	public SearchHistoryStore historyStore;
	private HistoryObserver contentObserver;
	SearchHistoryAdapter adapter;
	private ListView listView;
	View rootView;
	String userId;
	List<SearchKeyWords> pendingList;
	List<SearchKeyWords> historyList = new ArrayList<SearchKeyWords>();
	HistoryItemListener itemListener;
	Handler handler = new HistoryHandlerCallback(this);

	public SearchPositionHistoryView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SearchPositionHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.search_position_history_view, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = (ListView) rootView.findViewById(R.id.list_refresh);
		addView(rootView);

		historyStore = new SearchHistoryStore(context);
		contentObserver = new HistoryObserver(this, new Handler());
		// Registered with notifyForDescendants set to true, so changes to URIs under CONTENT_URI
		// are also observed.
		context.getContentResolver().registerContentObserver(SearchHistoryStore.CONTENT_URI, true, contentObserver);

		// Read once at construction, so a later login does not change which user's history this
		// view loads.
		userId = BaseApplication.getContext().getUserId_2();// 当前登录用户

		adapter = new SearchHistoryAdapter(context);
		listView.setAdapter(adapter);
		adapter.setDeleteHistoryInterface(new DeleteHistoryListener(this));
		if (StringUtil.isNotNull(userId)) {
			listView.setOnItemClickListener(new ItemClickListener(this));
			loadHistory(userId);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	final void loadHistory(String userId) {
		LoadHistoryTask task = new LoadHistoryTask(this, userId);
		task.start();
	}

	// starts a background task on the given view with the given text
	static void deleteHistory(SearchPositionHistoryView view, String text) {
		new DeleteHistoryTask(view, text).start();
	}

	// starts a background task on the given view
	static void clearHistory(SearchPositionHistoryView view) {
		new ClearHistoryTask(view).start();
	}

	public void setSearchPositionHistoryListItemInterface(HistoryItemListener listener) {
		itemListener = listener;
	}

	public void unRegisterContentObserver() {
		// Clearing the field makes a second call do nothing.
		if (contentObserver != null) {
			context.getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}
	}
}
