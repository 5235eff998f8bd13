/*
 * A bottom tab bar view that inflates its layout, binds tabs 0–2 and starts listening for badge
 * broadcasts, all from the constructor. A tap goes through TabClickListener, which first tells
 * itemListener the index (so a pager can follow) and then calls lineChage to restyle the tabs.
 * currentIndex is the state shared between taps: it records which tab lineChage must reset next
 * time. The receiver is registered on the context the view was built with, so the owner must call
 * unregisterReceiver when it is done with the view.
 */
package com.cyrevan.naren.view.frame.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class MainTabBottomView extends LinearLayout{

	private Context context;
	
	private View rootView;

	private RelativeLayout tabNarenLayout, tabTelephoneLayout, tabMyshelfLayout,tabNearbyLayout;
	private TextView tabNarenText, tabTelephoneText, tabMyshelfText,tabNearbyText;
	/**
	 * Starts at 0, matching the tab that lineChage treats as selected before any tap.
	 */
	private int currentIndex = 0;
	private int pressedColor, normalColor;
	private Drawable checkedDrawable;

	private ImageView iconNaren,iconNearby,iconTelephone, iconMyshelf;
	/**
	 * Package-private so TabClickListener can read it. It stays null until setCurrentItem is
	 * called, and then taps only restyle the tabs.
	 */
	TabSelectListener itemListener;
	private MainTabBottomView$MessageCountReceiver messageReceiver;

	public MainTabBottomView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MainTabBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	

	/**
	 * The order matters: the root view must be added before bindViews searches it, and bindViews
	 * must run before setListeners, which would otherwise dereference null layouts.
	 */
	private void initView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		rootView = View.inflate(context, R.layout.main_tab_bottom_view, null);
		rootView.setLayoutParams(lp);
		addView(rootView);
		
		// Registration happens on every construction, so each instance needs its own matching
		// unregisterReceiver call.
		registerMessageReceiver();

		bindViews();
		setListeners();
	}

	private void bindViews() {
		// The colors are read once here and reused by every lineChage call.
		pressedColor = getResources().getColor(R.color.main_tab_bottom_pressed);
		normalColor = getResources().getColor(R.color.main_tab_bottom_normal);

		tabNarenLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tab_naren);
		tabNearbyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tab_nearby);
		tabTelephoneLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_tab_telephone);
		tabMyshelfLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tab_myshelf);


		tabNarenText = (TextView) rootView.findViewById(R.id.tv_tab_naren);
		tabNarenText.setText("");
		tabNearbyText = (TextView) rootView.findViewById(R.id.tv_tab_nearby);
		tabNearbyText.setText("");
		tabTelephoneText = (TextView) rootView
				.findViewById(R.id.tv_tab_telephone);
		tabTelephoneText.setText("");
		tabMyshelfText = (TextView) rootView.findViewById(R.id.tv_tab_myshelf);
		tabMyshelfText.setText("我");
		iconNaren = (ImageView) rootView.findViewById(R.id.iv_tab_naren);
		iconNearby = (ImageView) rootView.findViewById(R.id.iv_tab_nearby);
		iconTelephone = (ImageView) rootView.findViewById(R.id.iv_tab_telephone);
		iconMyshelf = (ImageView) rootView.findViewById(R.id.iv_tab_myshelf);
		// The fourth tab is hidden and gets no click listener in setListeners, so taps only ever
		// produce indices 0 to 2.
		tabMyshelfLayout.setVisibility(View.GONE);

		tabTelephoneText.setText("");
	}

	private void setListeners() {
		// Indices 0, 1 and 2 match the cases in lineChage and the order of the pages the pager
		// adapter is given.
		tabNarenLayout.setOnClickListener(new TabClickListener(this,0));
		tabNearbyLayout.setOnClickListener(new TabClickListener(this,1));
		tabTelephoneLayout.setOnClickListener(new TabClickListener(this,2));
	}
	
	
	private void registerMessageReceiver() {
		messageReceiver = new MainTabBottomView$MessageCountReceiver(this);
		// Only broadcasts with this action reach MessageCountReceiver.onReceive.
		IntentFilter filter = new IntentFilter("com.cyrevan.naren.tabbottom");
		context.registerReceiver(messageReceiver, filter);
	}

	// Resets the previously selected tab to its normal look and highlights the new one
	public void lineChage(int index){
		// For example, with currentIndex 2, lineChage(0) resets the telephone text to normalColor
		// with the three_normal background, gives the naren text pressedColor with one_pressed,
		// and then stores 0.
		switch (index) {
		case 0 :
			if (currentIndex == 1) {
				tabNearbyText.setTextColor(normalColor);
				tabNearbyText.setBackgroundResource(R.mipmap.main_tab_new_two_normal);		
			}else if (currentIndex == 2) {
				tabTelephoneText.setTextColor(normalColor);
				tabTelephoneText.setBackgroundResource(R.mipmap.main_tab_new_three_normal);	
			}else if (currentIndex == 3) {
				tabMyshelfText.setTextColor(normalColor);
				tabMyshelfText.setCompoundDrawablesWithIntrinsicBounds(null, checkedDrawable, null, null);
			}
			tabNarenText.setTextColor(pressedColor);
			tabNarenText.setBackgroundResource(R.mipmap.main_tab_new_one_pressed);
			break;
		case 1: 
			if (currentIndex == 0) {
				tabNarenText.setTextColor(normalColor);
				tabNarenText.setBackgroundResource(R.mipmap.main_tab_new_one_normal);
			} 
			else if (currentIndex == 2) {
				tabTelephoneText.setTextColor(normalColor);
				tabTelephoneText.setBackgroundResource(R.mipmap.main_tab_new_three_normal);
			}
			else if (currentIndex == 3) {
				tabMyshelfText.setTextColor(normalColor);
				tabMyshelfText.setCompoundDrawablesWithIntrinsicBounds(null, checkedDrawable, null, null);
			}
			tabNearbyText.setTextColor(pressedColor);
			tabNearbyText.setBackgroundResource(R.mipmap.main_tab_new_two_pressed);
			break;
		case 2: 
			if (currentIndex == 0) {
				tabNarenText.setTextColor(normalColor);
				tabNarenText.setBackgroundResource(R.mipmap.main_tab_new_one_normal);
			}
			else if (currentIndex == 1) {
				tabNearbyText.setTextColor(normalColor);
				tabNearbyText.setBackgroundResource(R.mipmap.main_tab_new_two_normal);
			}
			else if (currentIndex == 3) {
				tabMyshelfText.setTextColor(normalColor);
				tabMyshelfText.setCompoundDrawablesWithIntrinsicBounds(null, checkedDrawable, null, null);
			}
			tabTelephoneText.setTextColor(pressedColor);
			tabTelephoneText.setBackgroundResource(R.mipmap.main_tab_new_three_pressed);
			break;
		default:
			break;
		}

		// This runs for every index. In the default case no view changes, but the value is still
		// stored, so the next call resets nothing for an unknown index.
		currentIndex = index;
	}
	/**
	 * Despite its name, this only stores the listener that TabClickListener notifies on each tap.
	 */
	public void setCurrentItem(TabSelectListener listener) {
		this.itemListener = listener;
	}
	
	/**
	 * state is a View visibility constant such as VISIBLE or GONE. currentId picks badge 1, 2 or
	 * 3, and any other id, including 0, is ignored.
	 */
	public void showOrHideState(int state, int currentId) {
		switch (currentId) {
		case 1:
			iconNearby.setVisibility(state);
			break;
		case 2:
			iconTelephone.setVisibility(state);
			break;
		case 3:
			iconMyshelf.setVisibility(state);
			break;
		}
	}
	
	/**
	 * messageReceiver is set during construction, so the null check passes after any constructor.
	 * Android throws IllegalArgumentException if a receiver that is not registered is
	 * unregistered, so a second call fails.
	 */
	public void unregisterReceiver() {
		if (messageReceiver != null) {
			context.unregisterReceiver(messageReceiver);
		}
	}
}
