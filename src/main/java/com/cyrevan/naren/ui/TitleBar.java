/*
 * Builds a title bar by inflating the title_bar layout into this LinearLayout and keeping
 * references to its main area, right container, left and right images, and left and right texts.
 * When attributes are given, the constructor sets images and texts from
 * CommonListItemAttrs.TitleBar. Callers attach click listeners through the setOn methods.
 */
package com.cyrevan.naren.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.CommonListItemAttrs;
import com.cyrevan.naren.R;

public class TitleBar extends LinearLayout {
	public RelativeLayout titleBarMain;

	public LinearLayout rightContainer;

	public ImageView leftImage;

	private ImageView rightImage;

	public TextView leftText;

	private TextView rightText;

	public TitleBar(Context context) {
		super(context);

		initView(context);
	}

	@SuppressLint("Recycle")
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		// applyAttributes must follow initView, which fills the fields it changes; the
		// one-argument constructor skips attributes, so the layout's own defaults stay.
		applyAttributes(context, attrs);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated without a parent, so its layout params are set by hand before
		// addView.
		View view = inflater.inflate(R.layout.title_bar, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		titleBarMain = (RelativeLayout) view.findViewById(R.id.title_bar_main);
		rightContainer = (LinearLayout) view.findViewById(R.id.llRightBtn);
		leftImage = (ImageView) view.findViewById(R.id.imgLeftBtn);
		rightImage = (ImageView) view.findViewById(R.id.imgRightBtn);
		leftText = (TextView) view.findViewById(R.id.tvLeftBtn);
		rightText = (TextView) view.findViewById(R.id.tvRightBtn);

		addView(view);
	}

	@SuppressLint("Recycle")
	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				CommonListItemAttrs.TitleBar);

		// getResourceId returns the -1 default when the attribute is missing, so a non-negative
		// value means a resource was given.
		int iImgLeftBtn = a.getResourceId(0, -1);
		if (iImgLeftBtn >= 0) {
			leftImage.setBackgroundResource(iImgLeftBtn);
		} else {
			// A missing left image leaves that view visible, while a missing right image hides it.
			leftImage.setVisibility(View.VISIBLE);
		}
		int iImgRightBtn = a.getResourceId(1, -1);
		if (iImgRightBtn >= 0) {
			rightImage.setBackgroundResource(iImgRightBtn);
		} else {
			rightImage.setVisibility(View.GONE);
		}

		int iTvLeftBtn = a.getResourceId(3, -1);
		if (iTvLeftBtn >= 0) {
			leftText.setVisibility(View.VISIBLE);
			leftText.setText(iTvLeftBtn);
		}
		// Index 2 is the right text and index 3 the left text. Setting the right text hides the
		// right image, so the two never show together.
		int iTvRightBtn = a.getResourceId(2, -1);
		if (iTvRightBtn >= 0) {
			rightImage.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(iTvRightBtn);
		}

		a.recycle();
	}

	public void invisibleLeftimage() {
		leftImage.setVisibility(View.GONE);
	}

	public void setOnImgLeftBtn(
			View.OnClickListener onImgLeftBtnClickListener) {
		leftImage.setOnClickListener(onImgLeftBtnClickListener);
	}

	public void setOnImgRightBtn(
			View.OnClickListener onImgRightBtnClickListener) {
		// The listener goes on the right container rather than rightImage, so it fires for a tap
		// on the image or the text in that area.
		rightContainer.setOnClickListener(onImgRightBtnClickListener);
	}

	public void setOnTitleBarMainBtn(
			View.OnClickListener onTitleBarMainBtnClickListener) {
		titleBarMain.setOnClickListener(onTitleBarMainBtnClickListener);
	}
}
