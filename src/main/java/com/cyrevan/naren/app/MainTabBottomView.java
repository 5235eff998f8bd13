/*
 * Draws a bottom bar of three tabs from a layout and remembers the highlighted index, so each
 * lineChage call resets only the old tab's text color and top icon before highlighting the new
 * one. Tab clicks go to TabClickListener instances carrying indexes 0, 1 and 2, and
 * showOrHideState toggles a separate image on each tab.
 */
package com.cyrevan.naren.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class MainTabBottomView extends LinearLayout{
	/** 布局容器 */
	private View bottomLayout;
	/** 3个Tab的布局 */
	private RelativeLayout tabNarenLayout;
	private RelativeLayout tabNearbyLayout;
	private RelativeLayout tabShelfLayout;
	/** 3个Tab的文字标签 */
	private TextView tabNarenText;
	private TextView tabNearbyText;
	private TextView tabShelfText;
	/** 3个Tab的图片标签 */
	private ImageView tabNarenIcon;
	private ImageView tabNearbyIcon;
	private ImageView tabShelfIcon;
	/** 3个Tab的图片素材 */
	private Drawable narenNormalIcon;
	private Drawable narenPressedIcon;
	private Drawable nearbyNormalIcon;
	private Drawable nearbyPressedIcon;
	private Drawable shelfNormalIcon;
	private Drawable shelfPressedIcon;
	/** 颜色选择 */
	private int pressedColor;
	private int normalColor;
	
	public MainTabBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public MainTabBottomView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Colors and both icon states are loaded once here, so lineChage only swaps references and
	 * never reads resources again.
	 */
	private void initView(Context context) {
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomLayout = View.inflate(context, R.layout.main_tab_bottom_view, null);
		bottomLayout.setLayoutParams(params);
		addView(bottomLayout);
		// 颜色选择
		pressedColor = getResources().getColor(R.color.main_tab_bottom_pressed);
		normalColor = getResources().getColor(R.color.main_tab_bottom_normal);
		// 获取背景图：正常图片和点击时的图片
		narenNormalIcon = getResources().getDrawable(R.drawable.main_tab_buttom_naren_normal);
		narenPressedIcon = getResources().getDrawable(R.drawable.main_tab_buttom_naren_pressed);
		nearbyNormalIcon = getResources().getDrawable(R.drawable.main_tab_buttom_nearby_normal);
		nearbyPressedIcon = getResources().getDrawable(R.drawable.main_tab_buttom_nearby_pressed);
		shelfNormalIcon = getResources().getDrawable(R.drawable.main_tab_buttom_myshelf_normal);
		shelfPressedIcon = getResources().getDrawable(R.drawable.main_tab_buttom_myshelf_pressed);
		// 获取布局
		tabNarenLayout = (RelativeLayout) bottomLayout.findViewById(R.id.rl_tab_naren);
		tabNearbyLayout = (RelativeLayout) bottomLayout.findViewById(R.id.rl_tab_nearby);
		tabShelfLayout = (RelativeLayout) bottomLayout.findViewById(R.id.rl_tab_myshelf);
		tabNarenText = (TextView) bottomLayout.findViewById(R.id.tv_tab_naren);
		tabNearbyText = (TextView) bottomLayout.findViewById(R.id.tv_tab_nearby);
		tabShelfText = (TextView) bottomLayout.findViewById(R.id.tv_tab_myshelf);
		tabNarenIcon = (ImageView) bottomLayout.findViewById(R.id.iv_tab_naren);
		tabNearbyIcon = (ImageView) bottomLayout.findViewById(R.id.iv_tab_nearby);
		tabShelfIcon = (ImageView) bottomLayout.findViewById(R.id.iv_tab_myshelf);
		// 设置监听
		tabNarenLayout.setOnClickListener(new TabClickListener(this, 0));
		tabNearbyLayout.setOnClickListener(new TabClickListener(this, 1));
		tabShelfLayout.setOnClickListener(new TabClickListener(this, 2));
	}

	SkillEditView currentItem;
	/**
	 * Starts at 0, so the first tab counts as highlighted before any call, and a first
	 * lineChage(1) resets tab 0 to its normal look.
	 */
	private int currentIndex = 0;
	/** 
	 * 底部点击显示效果  
	 */
	public void lineChage(int index){
		switch (index) {
		case 0:
			
			if (currentIndex == 1) {
				tabNearbyText.setTextColor(normalColor);
				// Icons are drawn as the text view's top compound drawable at their intrinsic
				// size, not in the tab's ImageView.
				tabNearbyText.setCompoundDrawablesWithIntrinsicBounds(null, nearbyNormalIcon, null, null);
			} else if (currentIndex == 2) {
				tabShelfText.setTextColor(normalColor);
				tabShelfText.setCompoundDrawablesWithIntrinsicBounds(null, shelfNormalIcon, null, null);
			} 
			tabNarenText.setTextColor(pressedColor);
			tabNarenText.setCompoundDrawablesWithIntrinsicBounds(null, narenPressedIcon, null, null);
			break;
		case 1:
			if (currentIndex == 0) {
				tabNarenText.setTextColor(normalColor);
				tabNarenText.setCompoundDrawablesWithIntrinsicBounds(null, narenNormalIcon, null, null);
			} else if (currentIndex == 2) {
				tabShelfText.setTextColor(normalColor);
				tabShelfText.setCompoundDrawablesWithIntrinsicBounds(null, shelfNormalIcon, null, null);
			} 
			tabNearbyText.setTextColor(pressedColor);
			tabNearbyText.setCompoundDrawablesWithIntrinsicBounds(null, nearbyPressedIcon, null, null);
			break;
		case 2:
			if (currentIndex == 0) {
				tabNarenText.setTextColor(normalColor);
				tabNarenText.setCompoundDrawablesWithIntrinsicBounds(null, narenNormalIcon, null, null);
			} else if(currentIndex == 1) {
				tabNearbyText.setTextColor(normalColor);
				tabNearbyText.setCompoundDrawablesWithIntrinsicBounds(null, nearbyNormalIcon, null, null);
			} 
			tabShelfText.setTextColor(pressedColor);
			tabShelfText.setCompoundDrawablesWithIntrinsicBounds(null, shelfPressedIcon, null, null);
			break;
		}
		currentIndex = index;
	}
	
	public void setCurrentItem(SkillEditView currentItem) {
		this.currentItem = currentItem;
	}
	
	/** 图片提醒显示 */
	public void showOrHideState(int visibility, int index){
		switch (index) {
		case 0:
			tabNarenIcon.setVisibility(visibility);
			break;
		case 1:
			tabNearbyIcon.setVisibility(visibility);
			break;
		case 2:
			tabShelfIcon.setVisibility(visibility);
			break;
		default:
			break;
		}
	}
}
