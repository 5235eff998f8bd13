/*
 * Builds the profile header by inflating a layout into this LinearLayout and caching its child
 * views once, during construction. Later, setProfileBaseData fills in the name, sex badge, age,
 * avatar and upload-button label from a UserInfo. Every constructor calls initViews, so the view
 * fields are set before any public method can run.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.ui.CircularNumberImage;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.StringUtil;

public class MyProfileInfoViewHeadView extends LinearLayout {

	/**
	 * Kept only so initViews can inflate with it; every constructor sets it before calling
	 * initViews.
	 */
	private Context context;

	private ImageView avatarView;
	private ImageView readStateView;
	private TextView nameView;
	private TextView ageView;
	private ImageView sexView;
	private LinearLayout sexAgeLayout;
	private TextView uploadHeadView;
	private CircularNumberImage messageNumView;

	private View rootView;

	public MyProfileInfoViewHeadView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// With a null parent the layout's own root params are not applied, so the MATCH_PARENT by
		// WRAP_CONTENT params set next are the ones this view is added with.
		rootView = View.inflate(context, R.layout.myprofile_info_view_headview,
				null);
		rootView.setLayoutParams(params);
		addView(rootView);

		avatarView = (ImageView) rootView.findViewById(R.id.imgViewAvatar);
		sexView = (ImageView) rootView.findViewById(R.id.imgSex);
		readStateView = (ImageView) rootView.findViewById(R.id.imgReadState);
		nameView = (TextView) rootView.findViewById(R.id.txtName);
		ageView = (TextView) rootView.findViewById(R.id.txtAge);
		uploadHeadView = (TextView) rootView.findViewById(R.id.txtUploadhead);
		messageNumView = (CircularNumberImage) rootView
				.findViewById(R.id.txtMessageNum);
		sexAgeLayout = (LinearLayout) rootView.findViewById(R.id.llSexAndAge);

	}

	/**
	 * Callers get the same ImageView that setProfileBaseData later fills, so anything they set on
	 * its image can be replaced by the next call.
	 */
	public ImageView getImgViewAvatar() {
		return avatarView;
	}

	/**
	 * userInfo and its sex must not be null, because sex is compared with equals. A sex other than
	 * "nan" or "nv" leaves both the badge icon and the background as they were, so a reused header
	 * keeps the previous values.
	 */
	public void setProfileBaseData(UserInfo userInfo, boolean hasNarenInfo) {
		nameView.setText(userInfo.name);
		if (userInfo.sex.equals("nan")) {
			sexView.setImageResource(R.drawable.sex_male);
			sexAgeLayout.setBackgroundResource(R.drawable.sex_age_male);
		} else if (userInfo.sex.equals("nv")) // 女
		{
			sexView.setImageResource(R.drawable.sex_female);
			sexAgeLayout.setBackgroundResource(R.drawable.sex_age_female);
		}

		ageView.setText(userInfo.age);

		// With a thumbnail URL, the app-wide mCornerFb loader displays it into avatarView; without
		// one, the default drawable is set directly.
		if (StringUtil.isNotNull(userInfo.headthumpic)) {
			BaseApplication.getContext().mCornerFb
					.display(avatarView, userInfo.headthumpic);
		} else {
			avatarView.setImageResource(R.drawable.avatar_default);
		}

		// hasNarenInfo picks the label: true shows the change-avatar text and false shows the
		// upload-avatar text.
		if (hasNarenInfo) {
			uploadHeadView.setText("更换头像");
		} else {
			uploadHeadView.setText("上传头像");
		}
	}

}
