/*
 * Shows the header of another user's profile. Construction inflates the header layout and caches
 * its views. setProfileBaseData then fills the name, the sex-and-age badge, the avatar, the role
 * badges, the location and the company from a UserInfo, hiding each part whose data is empty.
 * setProfileBaseData only ever hides views, so calling it again for a different user leaves hidden
 * any parts that the earlier call hid.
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
import com.cyrevan.naren.ui.CircularImage;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.StringUtil;

public class PeopleInfoViewHeadView extends LinearLayout{

	private View rootView;
	private CircularImage headImage;
	private ImageView identifyingTopImage;
	private ImageView identifyingBottomImage;
	private TextView userNameText;
	private TextView userLocationText;
	private TextView companyNameText;
	private TextView ageText;
	private ImageView sexImage;
	private LinearLayout sexAndAgeLayout;
	private Context context;
	
	public PeopleInfoViewHeadView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	public PeopleInfoViewHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public PeopleInfoViewHeadView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
	
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The header is inflated with a null parent, so explicit params make it fill the width and
		// wrap its height.
		rootView = View.inflate(context, R.layout.other_people_info_view_headview,null);
		rootView.setLayoutParams(layoutParams);
		//添加到view中
		addView(rootView);
		sexImage = (ImageView)rootView.findViewById(R.id.imgSex);
		ageText = (TextView)rootView.findViewById(R.id.txtAge);
		companyNameText = (TextView)rootView.findViewById(R.id.people_headview_companyname);
		//昵称
		userNameText = (TextView)rootView.findViewById(R.id.people_headview_username);
		userLocationText = (TextView)rootView.findViewById(R.id.people_headview_userlocation);
		sexAndAgeLayout = (LinearLayout)rootView.findViewById(R.id.llSexAndAge);
		identifyingTopImage =(ImageView)rootView.findViewById(R.id.identifying_top);
		identifyingBottomImage = (ImageView)rootView.findViewById(R.id.identifying_bottom);
			headImage = (CircularImage)rootView.findViewById(R.id.other_people_head);   
	}
	/**
	 * 返回头像
	 */
	public CircularImage getOtherpeoplehead() {
		
		return headImage;
	}
	public void setProfileBaseData(UserInfo userInfo){
		if (StringUtil.isNotNull(userInfo.name)) {
			userNameText.setText(userInfo.name);
		} else {
			userNameText.setVisibility(GONE);
		}
		// The badge needs both sex and age. "nan" and "nv" pick the male or female icon and
		// background; any other sex value keeps the layout's defaults but still shows the age.
		if (StringUtil.isNotNull(userInfo.sex) && StringUtil.isNotNull(userInfo.age)) {
			if(userInfo.sex.equals("nan")){
				sexImage.setImageResource(R.drawable.sex_male);
				sexAndAgeLayout.setBackgroundResource(R.drawable.sex_age_male);
				
			}else if(userInfo.sex.equals("nv")){
				sexImage.setImageResource(R.drawable.sex_female);
				sexAndAgeLayout.setBackgroundResource(R.drawable.sex_age_female);
			}
			ageText.setText(userInfo.age);
		}else{
			sexAndAgeLayout.setVisibility(GONE);
		}
			
			

		// The avatar is loaded through the application's mCornerFb only when a thumbnail path
		// exists. Otherwise headImage keeps whatever the layout sets.
		if (StringUtil.isNotNull(userInfo.headthumpic)) {
			BaseApplication.getContext().mCornerFb.display(headImage,
					userInfo.headthumpic);
		} 
			String boletype = userInfo.boletype;
			// The two identifying images are shown only when isaudited is "1" and boletype is "2"
			// or "3", each case with its own drawables. In every other case both images and the
			// company name are hidden.
			if("2".equals(boletype)&&"1".equals(userInfo.isaudited)){
				identifyingTopImage.setBackgroundResource(R.drawable.other_people_hr_logo);
				identifyingBottomImage.setBackgroundResource(R.drawable.hr_identifying);
				
			}else if("3".equals(boletype)&&"1".equals(userInfo.isaudited)){
				identifyingTopImage.setBackgroundResource(R.drawable.other_people_boss_logo);
                identifyingBottomImage.setBackgroundResource(R.drawable.boss_identifying);
                
			}else{
				identifyingTopImage.setVisibility(GONE);
				identifyingBottomImage.setVisibility(GONE);
				companyNameText.setVisibility(GONE);
			}
		
		if (StringUtil.isNotNull(userInfo.homelocation)) {
			userLocationText.setText(userInfo.homelocation);
		} else {
			userLocationText.setVisibility(GONE);
		}
		// Setting the text here does not make the company name visible if the branch above already
		// set it to GONE. It appears only together with the identifying images and a non-empty
		// unit_name.
		if (StringUtil.isNotNull(userInfo.unit_name)) {
			companyNameText.setText(userInfo.unit_name);
		}else{
			companyNameText.setVisibility(GONE);
		}
	}
	
}
