/*
 * A profile header that inflates its layout, finds its child views and wires click and long-click
 * handlers, each built around this view, when it is constructed. setProfileBaseData fills the
 * header from a UserInfo: sex and age labels, the avatar, and the HR or boss badge. It also stores
 * the UserInfo, which openBigHeadPicture later reads to open the full-size avatar.
 * setProfileBaseData must therefore run before openBigHeadPicture is reached. It must also run
 * before any other use of userInfo.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.CircularImage;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.profile.photo.ShowBigPicActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

/**
 * 自定义View 显示用户基本信息数据部分
 */
public class MyProfileInfoViewHeadView extends LinearLayout{

   
    /**
     * Root of the inflated layout; every child lookup in findViews goes through it.
     */
    private View contentView;
    private LinearLayout nameAgeSexLayout;
    private CircularImage headImage;
    private TextView sexText;
    private ImageView identifyingTopImage;
    private ImageView identifyingBottomImage;
    private TextView ageText;
    /**
     * Stored by setProfileBaseData; openBigHeadPicture reads its headpicture.
     */
    private UserInfo userInfo;
    KenBurnsView kenBurnsView;
    /**
     * Set through setOnHeadViewRequestCallBack. It is package-private, unlike the private fields,
     * so other classes in this package can reach it.
     */
    ProfileEditListener headViewRequestCallBack;
    /**
     * Kept from the constructor and used to inflate the layout, start the picture activity and
     * send the broadcast.
     */
    Context context;

    /**
     * Each constructor stores context before initView, because initView inflates with it.
     */
    public MyProfileInfoViewHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyProfileInfoViewHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    @SuppressLint("NewApi")
    public MyProfileInfoViewHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
   
    private void initView() {

        // The layout is inflated with a null parent, so its params are set here: full width,
        // height fitted to content.
        LayoutParams contentLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.myprofile_info_view_headview, null);
        contentView.setLayoutParams(contentLayout);

        addView(contentView);
        // Order matters: findViews needs contentView inflated, and setClickListeners needs the
        // fields that findViews assigns.
        findViews();
        setClickListeners();
    }
    
    /**
     * 初始化一些基本的view
     */
    private void findViews() {
        kenBurnsView = (KenBurnsView) contentView.findViewById(R.id.iv_kenBurnsView);
        nameAgeSexLayout = (LinearLayout) contentView.findViewById(R.id.ll_name_age_sex);
        sexText = (TextView) contentView.findViewById(R.id.tvSex);
        identifyingTopImage= (ImageView) contentView.findViewById(R.id.identifying_top);
        identifyingBottomImage= (ImageView) contentView.findViewById(R.id.identifying_bottom);
        headImage = (CircularImage) contentView.findViewById(R.id.imgUserHead);
        ageText = (TextView) contentView.findViewById(R.id.txtAge);
    }
    
    private void setClickListeners() {
        // Each listener receives this view, so it can call back into it, such as
        // openBigHeadPicture.
        nameAgeSexLayout.setOnClickListener(new HeadNameAgeClickListener(this));
        headImage.setOnClickListener(new HeadPicClickListener(this));
        
        kenBurnsView.setOnClickListener(new HeadEditClickListener(this));
        
        headImage.setOnLongClickListener(new HeadLongClickListener(this));
    }
    
    /**
     * 铺开大图头像
     */
    final void openBigHeadPicture(){
        //用户头像查看
        if (StringUtils.isNotNull(userInfo.headpicture)) {
            Bundle bundle = new Bundle();
            // The standard-size picture is requested by adding a suffix, so a headpicture of "abc"
            // is passed as "abc_standard".
            bundle.putString("picture", userInfo.headpicture + "_standard");
            Intent intent = new Intent(context, ShowBigPicActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
   
    /**
     * 设置头部请求回调
     * 
     * @param listener
     */
    public void setOnHeadViewRequestCallBack(ProfileEditListener listener) {
        this.headViewRequestCallBack = listener;
    }

    /**
     * 设置基本数据
     */
    public void setProfileBaseData(UserInfo userInfo) {

        // Kept so that openBigHeadPicture can read the picture name later.
        this.userInfo = userInfo;
        
        // 性别
        if (userInfo.sex.equals("nan")) {
            sexText.setText("男");
            sexText.setTextColor(getResources().getColor(R.color.white));
        } else if (userInfo.sex.equals("nv")) {
            sexText.setText("女");
            sexText.setTextColor(getResources().getColor(R.color.white));
        } else {
            sexText.setText("性别");
            sexText.setTextColor(getResources().getColor(R.color.list_sub_text_color_hint));
        }

        // 年龄
        if (StringUtils.isNotNull(userInfo.age) && !"0".equals(userInfo.age)) {
            ageText.setText(userInfo.age + "岁");
            ageText.setTextColor(getResources().getColor(R.color.white));
        } else {
            ageText.setText("年龄");
            ageText.setTextColor(getResources().getColor(R.color.list_sub_text_color_hint));
        }
        // 头像
        if (StringUtils.isNotNull(userInfo.headthumpic)) {
          //通知MyResumeFragment
            Intent updrateResumeNumIntent=new Intent( "com.cyrevan.naren.MyResumeFragment");
            // The broadcast is sent each time a thumbnail is present, before the image starts
            // loading.
            context.sendBroadcast(updrateResumeNumIntent);
            //加载图片
            ImageLoader.getInstance().displayImage(userInfo.headthumpic, headImage,
                    BaseApplication.getContext().displayOptions, new HeadPicLoadingListener(this));
        } else {
            // With no thumbnail, the default round avatar is shown and the background behind it is
            // set to gray.
            headImage.setImageResource(R.mipmap.avatar_default_round);
            kenBurnsView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }

        // 个人认证情况：2=人力，3=老板
        String boletype=userInfo.boletype;
        // A badge pair shows only when isaudited is "1": boletype "2" gives the HR images and "3"
        // gives the boss images. boletype must be non-null, since equals is called on it.
        if (boletype.equals("2")&&"1".equals(userInfo.isaudited) ) {         
            identifyingTopImage.setBackgroundResource(R.mipmap.other_people_hr_logo);
            identifyingBottomImage.setBackgroundResource(R.mipmap.hr_identifying);
            identifyingTopImage.setVisibility(View.VISIBLE);
            identifyingBottomImage.setVisibility(View.VISIBLE);
        }else if( boletype.equals("3")&&"1".equals(userInfo.isaudited) ){
            identifyingTopImage.setBackgroundResource(R.mipmap.other_people_boss_logo);    
            identifyingBottomImage.setBackgroundResource(R.mipmap.boss_identifying);
            identifyingTopImage.setVisibility(View.VISIBLE);
            identifyingBottomImage.setVisibility(View.VISIBLE);
        }else {
            // GONE removes both badges from layout, so they take no space.
            identifyingTopImage.setVisibility(View.GONE);
            identifyingBottomImage.setVisibility(View.GONE);
        }
        
    }
}
