/*
 * Search history panel that, at construction, inflates a list, creates the DAO and registers a
 * content observer on the DAO's change URI. When a userId exists it starts a background query
 * whose result comes back through the handler, which fills the adapter or hides the panel; without
 * one the panel stays hidden. DAO changes trigger a delayed reload, and the adapter's delete
 * action starts a background delete. Every constructor registers the observer, and
 * unRegisterContentObserver is the only place it is removed.
 */
package com.cyrevan.naren.view.search.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.database.dao.SearchPositionHistoryDao;
import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.search.SearchHistoryAdapter;

import java.util.List;

public class SearchPositionHistoryView extends LinearLayout {

	private Context context;
	// 主页面
	View contentView;
	// 历史记录列表
	List<SearchKeyWords> historyList;
	// 历史记录列表图层
	private ListView listView;
	SearchHistoryAdapter adapter;

	// 历史记录查询结果的处理
	Handler handler = new SearchHistoryHandler(this);

	/**
	 * Set through setSearchPositionHistoryListItemInterface and read by the row click listener.
	 */
	SearchHistoryItemCallback itemCallback;

	public SearchPositionHistoryDao historyDataManager;
	private SearchHistoryContentObserver contentObserver;
	/**
	 * Read once at construction; the refresh task and the delete listener pass it to loadHistory
	 * and deleteHistory.
	 */
	String userId;

	public SearchPositionHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SearchPositionHistoryView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		contentView = View.inflate(context,
				R.layout.search_position_history_view, null);
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		listView = (ListView) contentView.findViewById(R.id.list_refresh);

		addView(contentView);

		historyDataManager = new SearchPositionHistoryDao(context);
		
		contentObserver = new SearchHistoryContentObserver(this, new Handler());
		// notifyForDescendants is true, so changes to URIs under changeUri also trigger reloads.
		context.getContentResolver().registerContentObserver(
						SearchPositionHistoryDao.changeUri, true,
						contentObserver);

		userId = CommonDataUtils.getUserId();
		// 初始化Adapter
		initAdapter();
		// initAdapter runs before this branch, so the list has an adapter even when the panel is
		// hidden; row clicks are attached only when a userId exists.
		if (StringUtils.isNotNull(userId)) {
			initItemClickListener();
			// 查询历史记录
			loadHistory(userId);
		} else {
			// 隐藏控件
			contentView.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载搜索历史记录
	 */
	final void loadHistory(String userId) {
		// The handler field is initialized before the constructor body runs, so it already exists
		// when this first query starts from initView.
		new SearchHistoryQueryThread(this, userId).start();
	}

	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		adapter = new SearchHistoryAdapter(context);
		listView.setAdapter(adapter);

		// The adapter's delete action goes through SearchHistoryDeleteListener into deleteHistory.
		adapter.setDeleteHistoryInterface(new SearchHistoryDeleteListener(this));
	}

	/**
	 * 删除历史记录
	 */
	final void deleteHistory(String userId) {
		// Runs on a worker thread and sends no message; the content observer's reload is what
		// refreshes the list after the DAO changes.
		new SearchHistoryDeleteThread(this, userId).start();
	}

	/**
	 * 设置ListItem点击监听
	 */
	private void initItemClickListener() {
		listView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	/**
	 * 设置列表里的ITEM点击监听
	 * 
	 * @param itemInterface
	 */
	public void setSearchPositionHistoryListItemInterface(
			SearchHistoryItemCallback itemInterface) {
		this.itemCallback = itemInterface;
	}
	
	public void unRegisterContentObserver(){
		// The null check and reset let this be called more than once without unregistering twice.
		if (null != contentObserver) {  
            context.getContentResolver().unregisterContentObserver(contentObserver);  
            contentObserver = null;
        }
	}

}
