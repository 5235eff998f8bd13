/*
 * A row view that inflates the shelf information layout and fills it from a UserInfo. It shows the
 * name, the sex icon and background, the age, the avatar, and a role badge for audited users of
 * two types. A separate setter shows the information completeness text. Construction only inflates
 * the layout and looks up its children, so the two setters can be called again to rebind the same
 * view.
 */
package com.cyrevan.naren.sociality.frame;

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

public class ShelfInformationView extends LinearLayout{

	private View rootView;//消息view
	
	private ImageView avatarImage;//头像ImageView
	private ImageView identityImage;//身份标示ImageView
	private ImageView sexImage;//性别ImageView
	private ImageView readStateImage;//已读/未读标志
	private TextView nameText;//名字
	private TextView ageText;//年龄
	private TextView integrityText;//信息完整度
	private CircularNumberImage messageNumView;//消息条数
	private LinearLayout sexAgeLayout;//性别LinearLayout的背景
	
	private Context context;
	
	public ShelfInformationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public ShelfInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public ShelfInformationView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		// The row fills the parent's width and wraps its content's height.
		LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		rootView=View.inflate(context, R.layout.myshelf_information_view, null);
		rootView.setLayoutParams(layoutParams);
		this.addView(rootView);
		
		avatarImage=(ImageView) rootView.findViewById(R.id.imgViewAvatar);
		identityImage=(ImageView) rootView.findViewById(R.id.identityType);
		sexImage=(ImageView) rootView.findViewById(R.id.imgSex);
		readStateImage=(ImageView) rootView.findViewById(R.id.imgReadState);
		nameText=(TextView) rootView.findViewById(R.id.txtName);
		ageText=(TextView) rootView.findViewById(R.id.txtAge);
		integrityText=(TextView) rootView.findViewById(R.id.information_integrity);
		messageNumView=(CircularNumberImage) rootView.findViewById(R.id.txtMessageNum);
		
		sexAgeLayout=(LinearLayout) rootView.findViewById(R.id.llSexAndAge);
	}
	
	
	/** 
	 * 展示用户基本信息
	 * @param userProfile
	 */
	public void setProfileBaseData(UserInfo userProfile){
		nameText.setText(userProfile.name);
		// sex must not be null, since equals is called on it. A value other than "nan" or "nv"
		// leaves the previous icon and background in place when the view is rebound.
		if(userProfile.sex.equals("nan")){
			sexImage.setImageResource(R.drawable.sex_male);
			sexAgeLayout.setBackgroundResource(R.drawable.sex_age_male);
		}else if(userProfile.sex.equals("nv")){
			sexImage.setImageResource(R.drawable.sex_female);
			sexAgeLayout.setBackgroundResource(R.drawable.sex_age_female);
		}
		ageText.setText(userProfile.age);
		
		// When StringUtil.isNotNull accepts the thumbnail, it is loaded through the application's
		// mCornerFb. Otherwise the default drawable is shown, which also replaces an avatar left
		// from an earlier bind.
		if(StringUtil.isNotNull(userProfile.headthumpic)){
			BaseApplication.getContext().mCornerFb.display(avatarImage,
					userProfile.headthumpic);
		}else{
			avatarImage.setImageResource(R.drawable.avatar_default);
		}
		
		String boletype=userProfile.boletype;
		identityImage.setVisibility(View.VISIBLE);
		// boletype must not be null, while isaudited is compared from the literal side, so a null
		// isaudited just fails the check. For example, "2" with "1" shows the HR badge, "3" with
		// "1" shows the boss badge, and "3" with "0" hides it.
		if (boletype.equals("2")&&"1".equals(userProfile.isaudited)) {
			identityImage.setImageResource(R.drawable.hr_identifying);
		}
		else if (boletype.equals("3")&&"1".equals(userProfile.isaudited)) {
			identityImage.setImageResource(R.drawable.boss_identifying);
		}
		else {
			// The badge is made visible again before the checks above, so hiding it here lasts
			// only until a later call shows a badge.
			identityImage.setVisibility(View.GONE);
		}
	}
	
	//个人信息完整度
	public void setProfileInformationIntegrity(String num){
		// Shows the completeness value exactly as given, with no formatting.
		integrityText.setText(num);
	}
	
}
