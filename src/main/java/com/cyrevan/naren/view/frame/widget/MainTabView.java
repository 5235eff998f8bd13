/*
 * A full-size container that inflates main_tab_view and hands out its content LinearLayout and its
 * bottom tab bar through getters. Each constructor stores the context before initView, because
 * inflation uses it.
 */
package com.cyrevan.naren.view.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrevan.naren.R;

public class MainTabView extends RelativeLayout {
	private Context context;
	private View rootView;
	private LinearLayout mainContainer;
	private MainTabBottomView mainTabBottomView;
	
	public MainTabView(Context context) {
		super(context);
	   this.context=context;
	   initView();
	}
	public MainTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}
	public MainTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}
	


	/**
	 * Inflating the layout also builds the nested MainTabBottomView, which registers its broadcast
	 * receiver during that step.
	 */
	private void initView(){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		rootView = View.inflate(context, R.layout.main_tab_view, null);
		rootView.setLayoutParams(lp);
		addView(rootView);
		bindViews();
	}

	private void bindViews() {
		mainContainer = (LinearLayout) rootView.findViewById(R.id.mainContainer);
		// Null if the layout lacks this id, and then getMainTabBottonView also returns null.
		mainTabBottomView = (MainTabBottomView) rootView.findViewById(R.id.mainTabBottonView);

	}

	public LinearLayout getMainContainer() {
		return mainContainer;
	}
	
	public MainTabBottomView getMainTabBottonView() {
		return mainTabBottomView;
	}

}
