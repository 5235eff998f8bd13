/*
 * Inflates the main layout into this RelativeLayout and exposes two children found in it, the
 * content container and the bottom tab bar, each looked up once at construction.
 */
package com.cyrevan.naren.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrevan.naren.R;

public class MainTabView extends RelativeLayout{
    /** 布局容器 */
    private LinearLayout mainContainer;
    /** 底部Tab */
    private MainTabBottomView bottomView;
    /** 内容布局 */
    private View contentView;
    /** 上下文 */
    private Context context;
    
	public MainTabView(Context context) {
		super(context);
		// Every constructor stores context before initView because inflation uses it.
		this.context = context;
		initView();
	}
	
	public MainTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public MainTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		contentView = View.inflate(context, R.layout.main_tab_view, null);
		addView(contentView);
		mainContainer = (LinearLayout) contentView.findViewById(R.id.mainContainer);
		// The cast requires the view with this id to be a MainTabBottomView; the getters return
		// whatever these lookups found.
		bottomView = (MainTabBottomView) contentView.findViewById(R.id.mainTabBottonView);
	}

	public LinearLayout getMainContainer() {
		return mainContainer;
	}

	public MainTabBottomView getMainTabBottonView() {
		return bottomView;
	}
}
