/*
 * Header of the other-person detail page. Each constructor inflates the header layout into this
 * LinearLayout and caches its child views, and setProfileBaseData then fills name, sex and age
 * badge, avatar, role badges, location and company from a UserInfo, hiding each piece whose data
 * is missing. When a thumbnail is present, it also sends a broadcast with action
 * "com.cyrevan.naren.PeopleInfoViewHeadTab" carrying headpicture as the "headpic" extra. Hidden
 * views are never made visible again, so each header instance should be filled once.
 */
package com.cyrevan.naren.view.sociality.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.CircularImage;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

/**
 * Title: 他人详细信息页面的头部<br>
 */
public class PeopleInfoViewHeadView extends LinearLayout {

	private LinearLayout sexAgeLayout;
	private ImageView sexImage;
	private TextView ageText;

	private TextView userNameText;
	private TextView userLocationText;
	private TextView companyNameText;


	private CircularImage headImage;
	private ImageView identifyingTop, identifyingBottom; 
	private View headView;
	private Context context;

	public PeopleInfoViewHeadView(Context context) {
		super(context);
		this.context = context;
		inflateHeadView();
	}

	public PeopleInfoViewHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateHeadView();
	}

	@SuppressLint("NewApi")
	public PeopleInfoViewHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateHeadView();
	}

	/**
	 * The inflated header is added as the only child with MATCH_PARENT width and WRAP_CONTENT
	 * height. bindViews must run after inflation, because it looks up every child in headView.
	 */
	private void inflateHeadView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headView = View.inflate(context,
				R.layout.other_people_info_view_headview, null);
		headView.setLayoutParams(params);
		addView(headView);
		bindViews();
	}

	private void bindViews() {
		sexImage = (ImageView) headView.findViewById(R.id.imgSex);
		ageText = (TextView) headView.findViewById(R.id.txtAge);
		companyNameText = (TextView) headView
				.findViewById(R.id.people_headview_companyname);
		userNameText = (TextView) headView
				.findViewById(R.id.people_headview_username);
		userLocationText = (TextView) headView
				.findViewById(R.id.people_headview_userlocation);
		sexAgeLayout = (LinearLayout) headView
				.findViewById(R.id.llSexAndAge);
		identifyingTop = (ImageView) headView
				.findViewById(R.id.identifying_top);
		identifyingBottom = (ImageView) headView
				.findViewById(R.id.identifying_bottom);

		headImage = (CircularImage) headView
				.findViewById(R.id.other_people_head);
	}
	/**
	 * Returns the avatar view cached by bindViews, so callers can work with the image after
	 * setProfileBaseData has displayed it.
	 */
	public CircularImage getOtherpeoplehead() {

		
		return headImage;
	}
	/**
	 * 设置基本信息
	 * 
	 * @param userInfo
	 */
	public void setProfileBaseData(UserInfo userInfo) {

		if (StringUtils.isNotNull(userInfo.name)) {
			userNameText.setText(userInfo.name);
		} else {
			userNameText.setVisibility(View.GONE);
		}

		// The sex and age badge needs both values, otherwise the whole badge is hidden. "nan"
		// selects the male icon and background and "nv" the female ones. Any other sex value keeps
		// the layout's defaults but still shows the age.
		if (StringUtils.isNotNull(userInfo.sex)
				&& StringUtils.isNotNull(userInfo.age)) {
			if (userInfo.sex.equals("nan")) {
				sexImage.setImageResource(R.mipmap.sex_male);
				sexAgeLayout.setBackgroundResource(R.drawable.sex_age_male);
			} else if (userInfo.sex.equals("nv")) {
				sexImage.setImageResource(R.mipmap.sex_female);
				sexAgeLayout.setBackgroundResource(R.drawable.sex_age_female);
			}
			ageText.setText(userInfo.age);
		} else {
			sexAgeLayout.setVisibility(View.GONE);
		}

		// The thumbnail goes through the application's bitmap cache. The broadcast carries
		// headpicture, not the thumbnail, and is sent only when a thumbnail exists.
		if (StringUtils.isNotNull(userInfo.headthumpic)) {
			BaseApplication.getContext().displayBitmapCache.display(
					headImage,
					userInfo.headthumpic, false);
			Intent intent = new Intent("com.cyrevan.naren.PeopleInfoViewHeadTab");
			intent.putExtra("headpic", userInfo.headpicture);
			context.sendBroadcast(intent);
		}

		String type = userInfo.boletype;
		// Only audited users (isaudited "1") get badges: type "2" gets the HR pair and type "3"
		// the boss pair. Everyone else has both badges and the company name hidden.
		if ("2".equals(type) && "1".equals(userInfo.isaudited)) {
			identifyingTop
					.setBackgroundResource(R.mipmap.other_people_hr_logo);
			identifyingBottom.setBackgroundResource(R.mipmap.hr_identifying);
			identifyingTop.setVisibility(View.VISIBLE);
			identifyingBottom.setVisibility(View.VISIBLE);
		} else if ("3".equals(type) && "1".equals(userInfo.isaudited)) {
			identifyingTop
					.setBackgroundResource(R.mipmap.other_people_boss_logo);
			identifyingBottom.setBackgroundResource(R.mipmap.boss_identifying);
			identifyingTop.setVisibility(View.VISIBLE);
			identifyingBottom.setVisibility(View.VISIBLE);
		} else {
			identifyingTop.setVisibility(View.GONE);
			identifyingBottom.setVisibility(View.GONE);
			companyNameText.setVisibility(View.GONE);
		}

		if (StringUtils.isNotNull(userInfo.homelocation)) {
			userLocationText.setText(userInfo.homelocation);
		} else {
			userLocationText.setVisibility(View.GONE);
		}

		// This block only sets text and never restores visibility, so a company name hidden by the
		// badge check stays hidden even when unit_name is set.
		if (StringUtils.isNotNull(userInfo.unit_name)) {
			companyNameText.setText(userInfo.unit_name);
		} else {
			companyNameText.setVisibility(View.GONE);
		}
	}
}
