/*
 * Base for custom LinearLayouts built from a layout resource. Both constructors call setupView,
 * which inflates getLayout() to fill this view, binds ButterKnife fields to the inflated root, and
 * then runs init, initViews, initData and handMessage. These hooks run inside the superclass
 * constructor, so subclass field initializers have not run yet when they execute. onSizeChanged
 * reports each height change as message 100 to a LinearLayoutMessageHandler.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseLinearLayout extends LinearLayout {

	protected abstract int getLayout();

	public Context context;

	public BaseLinearLayout(Context context) {
		super(context);
		setupView(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
	}

	public void gone(View... views) {
		setViewsVisibility(View.GONE, views);
	}

	public void invisble(View... views) {
		setViewsVisibility(View.INVISIBLE, views);
	}

	public void visble(View... views) {
		setViewsVisibility(View.VISIBLE, views);
	}

	public void init() {

	}

	public void handMessage() {

	}

	protected void initViews(View view) {
	}

	protected void initData() {
	}

	protected void initListeners() {
	}

	protected void initExtras() {
	}

	/**
	 * The context must implement OnClickListener, as BaseActivity does. Otherwise the cast throws
	 * ClassCastException. Null or empty input does nothing.
	 */
	protected void setOnClickListener(View... views) {
		if (views != null && views.length > 0) {
			for (View v : views) {
				v.setOnClickListener((OnClickListener) context);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int value = 0;
		
		// arg1 is 2 when the height shrinks or changes by less than 95 px, and 1 otherwise. For
		// example, 1200 to 700 gives 2, 700 to 1200 gives 1, and the first layout from 0 to 1200
		// gives 1.
		if (( oldh > 0 && h < oldh ) || Math.abs(h - oldh) < 95) {//键盘弹起
			value = 2;
		} else{
			value = 1;
		}
		Message msg = new Message();
		msg.what = 100;
		msg.arg1 = value;
		
		new Handler(new LinearLayoutMessageHandler(this)).sendMessage(msg);
	}

	/**
	 * Posts with no delay, so the keyboard change runs after the current main-thread message.
	 */
	public void setInputPanelShow(boolean status, EditText editText) {
		Handler handler = new Handler();
		LinearSoftInputRunnable runnable = new LinearSoftInputRunnable(this, status, editText);
		handler.postDelayed(runnable, 0L);
	}

	private void setViewsVisibility(int visibility, View... views) {
		if (views != null && views.length > 0) {
			for (View v : views) {
				v.setVisibility(visibility);
			}
		}
	}

	private void setupView(Context context) {
		this.context = context;
		View root = View.inflate(context, getLayout(), null);
		addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ButterKnife.bind(this, root);
		init();
		initViews(root);
		initData();
		handMessage();

	}

}
