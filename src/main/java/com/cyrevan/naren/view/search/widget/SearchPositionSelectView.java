/*
 * Search criteria panel with three selector rows for trade, job type and location plus a search
 * button, all found in one inflated layout. setDatas fills the rows from a JobWillInfo and
 * substitutes 不限 for any value that StringUtils.isNotNull rejects.
 */
package com.cyrevan.naren.view.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.JobWillInfo;
import com.cyrevan.naren.utils.StringUtils;

public class SearchPositionSelectView extends LinearLayout {

	private Context context;
	// 主页面
	private View contentView;
	// 选择行业item
	public SearchPostionSelectItemView tradeView;
	// 选择职位类别item
	public SearchPostionSelectItemView jobTypeView;
	// 选择工作地点item
	public SearchPostionSelectItemView locationView;
	// 搜索按钮
	public TextView searchButton;

	public SearchPositionSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SearchPositionSelectView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with no parent, so MATCH_PARENT by WRAP_CONTENT params are set before it is
		// added.
		contentView = View.inflate(context,
				R.layout.search_position_select_view, null);
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		tradeView = (SearchPostionSelectItemView) contentView
				.findViewById(R.id.viewTrade);
		jobTypeView = (SearchPostionSelectItemView) contentView
				.findViewById(R.id.viewJobTypeaA);
		locationView = (SearchPostionSelectItemView) contentView
				.findViewById(R.id.viewJobLocation);
		searchButton = (TextView) contentView.findViewById(R.id.btnSearch);
		addView(contentView);
	}

	/**
	 * 设置搜索意向
	 * 
	 * @param info
	 */
	public void setDatas(JobWillInfo info) {
		// info must be non-null. Each row falls back on its own: a set job_trade_one with an empty
		// job_location shows the trade and 不限 for location, and setDetail then draws 不限 in the
		// hint color.
		if (StringUtils.isNotNull(info.job_trade_one)) {
			tradeView.setDetail(info.job_trade_one);
		} else {
			tradeView.setDetail("不限");
		}
		if (StringUtils.isNotNull(info.job_type_three)) {
			jobTypeView.setDetail(info.job_type_three);
		} else {
			jobTypeView.setDetail("不限");
		}
		if (StringUtils.isNotNull(info.job_location)) {
			locationView.setDetail(info.job_location);
		} else {
			locationView.setDetail("不限");
		}
	}

}
