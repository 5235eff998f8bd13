/*
 * Builds a standard profile row showing a title and a detail, with an optional divider below. Each
 * constructor saves the context and calls initView, which inflates the layout, binds the title and
 * name views, and shows the divider only when showLine is set. setTitle and setDetail then change
 * the text at any time.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class ProfileItemStandard extends LinearLayout {
	private Context context;
	private TextView titleView = null;
	private TextView detailView = null;
	private LinearLayout lineView = null;
	private boolean showLine = false;
	public ProfileItemStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public ProfileItemStandard(Context context, AttributeSet attrs,int defStyleAttr){
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	public ProfileItemStandard(Context context,boolean isShowLine){
		super(context);
		this.context = context;
		showLine = isShowLine;
		initView();
	}
	private void initView(){
		View view = View.inflate(context, R.layout.myprofile_info_item_standard_view, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		titleView = (TextView) view.findViewById(R.id.title);
		// The detail text lives in the view with id name, so setDetail writes there.
		detailView = (TextView) view.findViewById(R.id.name);
		lineView = (LinearLayout) view.findViewById(R.id.llLine);
		if (showLine) {
			lineView.setVisibility(View.VISIBLE);
		}
		this.addView(view);
	}
	public void setDetail(String detailStr){
		detailView.setText(detailStr);
	}
	public void setTitle(String title){
		titleView.setText(title);
	}

}
