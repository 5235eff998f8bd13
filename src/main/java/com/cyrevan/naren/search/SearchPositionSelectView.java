/*
 * Compound view holding three picker rows (trade, job type and location) and a search button. The
 * owning screen attaches click listeners to these public fields and calls setDatas to show the
 * current JobWillInfo.
 */
package com.cyrevan.naren.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.JobWillInfo;
import com.cyrevan.naren.jobwill.JobWillInfoItem;

public class SearchPositionSelectView extends LinearLayout {
	private Context context;
	private View rootView;
	public JobWillInfoItem tradeItem;
	public JobWillInfoItem jobTypeItem;
	public JobWillInfoItem locationItem;
	public Button searchButton;
	
	public SearchPositionSelectView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SearchPositionSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.search_position_select_view, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tradeItem = (JobWillInfoItem) rootView.findViewById(R.id.viewTrade);
		jobTypeItem = (JobWillInfoItem) rootView.findViewById(R.id.viewJobTypeaA);
		locationItem = (JobWillInfoItem) rootView.findViewById(R.id.viewJobLocation);
		searchButton = (Button) rootView.findViewById(R.id.btnSearch);
		
		addView(rootView);
	}

	/**
	 * Each row is updated only when its deepest level is non-empty: trade when job_trade_two is
	 * set, type when job_type_three is set, location when job_location is set. An empty value
	 * leaves the row showing what it had before, so this never clears a row. item must not be null
	 * because its fields are read directly.
	 */
	public void setDatas(JobWillInfo item) {
		if(!TextUtils.isEmpty(item.job_trade_two)) {
			tradeItem.setDetail(item.job_trade_one, item.job_trade_two);
		}
		if(!TextUtils.isEmpty(item.job_type_three)) {
			jobTypeItem.setDetail(item.job_type_one, item.job_type_two, item.job_type_three);
		}
		if(!TextUtils.isEmpty(item.job_location)) {
			locationItem.setDetail(item.job_location);
		}
	}
}
