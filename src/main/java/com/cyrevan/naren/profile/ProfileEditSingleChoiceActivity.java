/*
 * Shows one list of options for a single profile field and lets the user pick one. onCreate reads
 * a user record, an education record and an edit type from saved state or the launching intent's
 * extras. It then picks the title and option array for that type and preselects the option whose
 * text equals the current value. Item taps go to a ChoiceItemClickListener2 built with this
 * activity. The right title button then broadcasts personalInfo, returns educationInfo as a
 * result, or sends a profile edit request; a reply with error code 0 stores userInfo and
 * broadcasts a UI refresh.
 */
package com.cyrevan.naren.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.EducationExperienceInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.data.UserInfoPersonalinfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PositionUtils;
import com.cyrevan.naren.utils.StringUtil;

public class ProfileEditSingleChoiceActivity extends BaseActivity{
	
    private ListView choiceList = null;
    private TitleBar titleBar = null;
    UserInfo userInfo = null;
    UserInfoPersonalinfo personalInfo = new UserInfoPersonalinfo();
    ChoiceAdapter choiceAdapter = null;
    EducationExperienceInfo educationInfo = null;
	/**
	 * Chooses the title, the option array and the save path in both onCreate and onClick; it stays
	 * 0 when the extras carry no "EDITTYPE" key, since getInt defaults to 0.
	 */
	int editType = 0;
	
	/**
	 * Option texts loaded from a string array in onCreate; it stays null when editType matches no
	 * case there.
	 */
	String[] titles = null;
	
	/**
	 * 工作性质id
	 */
	String workProperty="";	
    /**
     * 工作年限id
     */
    String workingLifeNum="";
    
    /**
     * 求职者状态id
     */
    String employStatus="";

    /**
     * 学历列表位置转换为学历id
     */
    static String getDegreeIdByIndex(String index) {
        // Maps list positions "0" to "8" onto ids "10" to "90" in steps of ten, so "3" gives "40";
        // any other index gives an empty string. Static with package access.
        String degreeId = "";
        if (StringUtil.isNotNull(index)) {
            if ("0".equals(index)) {
                degreeId = "10";
            } else if ("1".equals(index)) {
                degreeId = "20";
            } else if ("2".equals(index)) {
                degreeId = "30";
            } else if ("3".equals(index)) {
                degreeId = "40";
            } else if ("4".equals(index)) {
                degreeId = "50";
            } else if ("5".equals(index)) {
                degreeId = "60";
            } else if ("6".equals(index)) {
                degreeId = "70";
            } else if ("7".equals(index)) {
                degreeId = "80";
            } else if ("8".equals(index)) {
                degreeId = "90";
            }
        }
        return degreeId;
    }

    /**
     * 求职状态id转换为显示文字
     */
    private static String getEmployStatusText(String employStatusId) {
        // Ids other than "1" to "6" fall through and give an empty string.
        String text = "";
        if (StringUtil.isNotNull(employStatusId)) {
            if ("1".equals(employStatusId)) {
                text = "离职";
            } else if ("2".equals(employStatusId)) {
                text = "在职，可一月内到岗";
            } else if ("3".equals(employStatusId)) {
                text = "目前正在找工作";
            } else if ("4".equals(employStatusId)) {
                text = "在职，考虑换工作";
            } else if ("5".equals(employStatusId)) {
                text = "在职，不想换工作";
            } else if ("6".equals(employStatusId)) {
                text = "应届毕业生";
            }
        }
        return text;
    }

    /**
     * 学历id转换为显示文字
     */
    private static String getDegreeText(String degreeId) {
        // Uses the same ids that getDegreeIdByIndex produces, so position "4" gives "50" and then
        // the text for that id; unknown ids give an empty string.
        String text = "";
        if (StringUtil.isNotNull(degreeId)) {
            if ("10".equals(degreeId)) {
                text = "中小学";
            } else if ("20".equals(degreeId)) {
                text = "高中";
            } else if ("30".equals(degreeId)) {
                text = "中专/中技";
            } else if ("40".equals(degreeId)) {
                text = "大专";
            } else if ("50".equals(degreeId)) {
                text = "本科";
            } else if ("60".equals(degreeId)) {
                text = "硕士";
            } else if ("70".equals(degreeId)) {
                text = "MBA/EMBA";
            } else if ("80".equals(degreeId)) {
                text = "博士";
            } else if ("90".equals(degreeId)) {
                text = "博士后";
            }
        }
        return text;
    }

	@Override
	public void onClick(View v) {
	    // The left button closes the screen without saving anything.
	    if (v.equals(titleBar.leftButton)){
	    	finish();
	    }else if (v.equals(titleBar.rightButton)) {
            // Types 202, 222, 223, 207 and 208 all send the same personal-info broadcast and
            // close. personalInfo starts as a fresh object, so it carries only the fields set on
            // it after creation.
            switch (editType) {
			case 202:
			        //保存子女
			        Intent i = new Intent("com.cyrevan.naren.profilePersonalInforma");
			        i.putExtra(UserInfoPersonalinfo.TAG, personalInfo);
			        sendBroadcast(i);
			        finish();
				break;
			case 222:
			        //保存母语
			        Intent i2 = new Intent("com.cyrevan.naren.profilePersonalInforma");
			        i2.putExtra(UserInfoPersonalinfo.TAG, personalInfo);
			        sendBroadcast(i2);
			        finish();
				break;
			case 223:
			        //保存第二语言
			        Intent i3 = new Intent("com.cyrevan.naren.profilePersonalInforma");
			        i3.putExtra(UserInfoPersonalinfo.TAG, personalInfo);
			        sendBroadcast(i3);
			        finish();
				break;
			case 207:
			        //保存吸烟
			        Intent i4 = new Intent("com.cyrevan.naren.profilePersonalInforma");
			        i4.putExtra(UserInfoPersonalinfo.TAG, personalInfo);
			        sendBroadcast(i4);
			        finish();
				break;
			case 208:
			        //保存饮酒
			        Intent i5 = new Intent("com.cyrevan.naren.profilePersonalInforma");
			        i5.putExtra(UserInfoPersonalinfo.TAG, personalInfo);
			        sendBroadcast(i5);
			        finish();
				break;
			// Returns educationInfo under the same key it was read from in onCreate, with
			// RESULT_OK, to the caller through backForResult.
			case 2311:
			        Bundle b = new Bundle();
			        b.putSerializable("EducationExperienceInfo", educationInfo);
			        backForResult(Activity.RESULT_OK, b);
				break;
              // Covers 206, 224, 231 and any other type. userInfo must have come in the extras,
              // because its user_id is read here. The screen stays open until the reply reaches
              // onMsgSearchComplete.
              default:
                  UserProfileEditParam param = new UserProfileEditParam();
                  param.user_id = userInfo.user_id;
                  param.workproperty = workProperty;
                  param.workinglifenum = workingLifeNum;
                  param.employ_status = employStatus;
                  RequestSender.startRequest(param, RequestType.PROFILE_EDIT, mHandler, "正在加载中...", "user/edituserinfo",  
                          RequestFlag.BLOCK,RequestFlag.CANCELABLE);
                  break;
			}
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.profile_edit_single_choice);
	    // When nothing is being restored, the launching intent's extras stand in for the state
	    // bundle.
	    if (savedInstanceState==null) {
	        savedInstanceState = getIntent().getExtras();
	    }
	    // If both bundles are null, userInfo and educationInfo stay null and editType stays 0.
	    if (savedInstanceState!=null) {
	        userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
            educationInfo = (EducationExperienceInfo) savedInstanceState.getSerializable("EducationExperienceInfo");
	        editType = savedInstanceState.getInt("EDITTYPE");
		}
		choiceList = (ListView) findViewById(R.id.lstChoice);
        titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
        titleBar.leftButton.setOnClickListener(mActivity);
        titleBar.rightButton.setOnClickListener(mActivity);
        choiceList.setOnItemClickListener(new ChoiceItemClickListener2(this));
        choiceAdapter = new ChoiceAdapter(mActivity);
        // Each case sets the title text, loads the option array and gives the adapter the current
        // value as display text. Some fields store that text directly, and others turn a stored id
        // into text first.
        switch (editType) {
		case 202:
		        titleBar.titleText.setText("子女");
		        titles = getResources().getStringArray(R.array.child_info);
		        // child_info is used as stored, so it only matches an option if it holds the same
		        // text as an entry of the child_info array.
		        choiceAdapter.setTitle(userInfo.child_info);
            break;
        case 206:
            titleBar.titleText.setText("工作性质");
            titles = getResources().getStringArray(R.array.work_property);  
            choiceAdapter.setTitle(PositionUtils.getWorkPropertyText(this, userInfo.workproperty));
            break;
		case 222:
		        titleBar.titleText.setText("母语");
		        titles = getResources().getStringArray(R.array.language);
		        choiceAdapter.setTitle(PositionUtils.getLanguageText(this, userInfo.mothertongue));
		        break;
		case 223:
				titleBar.titleText.setText("第二语言");
		        titles = getResources().getStringArray(R.array.language);
		        choiceAdapter.setTitle(PositionUtils.getLanguageText(this, userInfo.otherlanguage));
				break;
		case 207:
				titleBar.titleText.setText("吸烟");
		        titles = getResources().getStringArray(R.array.is_smoke);
		        choiceAdapter.setTitle(userInfo.issmoke);
				break;
		case 208:
				titleBar.titleText.setText("饮酒");
		        titles = getResources().getStringArray(R.array.is_drink);
		        choiceAdapter.setTitle(userInfo.isdrink);
				break;
		case 224:
				titleBar.titleText.setText("工作年限");
		        titles = getResources().getStringArray(R.array.workperiod);
		        choiceAdapter.setTitle(PositionUtils.getWorkTimeText(this, userInfo.workinglifenum));
		        break;
		case 231:
		        titleBar.titleText.setText("求职状态");
		        titles = getResources().getStringArray(R.array.employ_status);
		        choiceAdapter.setTitle(getEmployStatusText(userInfo.employ_status));
		        break;
		case 2311:
		        titleBar.titleText.setText("学历");
		        titles = getResources().getStringArray(R.array.degree);
		        // This type reads educationInfo, so the caller must supply it. A non-empty
		        // degreeid is preferred; otherwise the raw degree text is used as is.
		        if (StringUtil.isNotNull(educationInfo.degreeid)) {
		            choiceAdapter.setTitle(getDegreeText(educationInfo.degreeid));
                }else if (StringUtil.isNotNull(educationInfo.degree)) {
                    choiceAdapter.setTitle(educationInfo.degree);
                }
		        break;
        default:
            break;
		}
        // The loop needs titles to be non-null, so editType must match a case above. It also needs
        // a non-null title for equals. For example, if the current text equals titles[2],
        // setSelected(2) is called. If no entry matches, setSelected is never called.
        choiceAdapter.setTitles(titles);
        String title = choiceAdapter.getTitle();
        for (int i = 0; i < titles.length; i++) {
            if (title.equals(titles[i])) {
                choiceAdapter.setSelected(i);
            }
        }
        choiceList.setAdapter(choiceAdapter);
	}

    @Override
    public void onMsgSearchComplete(ResponseMessage msg) {
        // Only PROFILE_EDIT replies are handled here; every other request type is passed over.
        super.onMsgSearchComplete(msg);
        switch (msg.requestType) {
        case PROFILE_EDIT:
            ProfileEditResponse resp = (ProfileEditResponse) msg.response;
            if (resp != null) {
                // Only error code 0 counts as success; a null response or any other code leaves
                // the screen open.
                if (resp.err_code == 0) {
                    // The same userInfo object is written to preferences and set on the
                    // application context, so both hold this activity's copy.
                    DataUtils.getInstance().putPreferences(
                            "userInfo", userInfo);
                    
                    BaseApplication.getContext().mUserInfo = userInfo;
                    
                    //发送广播, 更新界面
                    Intent i = new Intent("com.cyrevan.naren.profile");
                    i.putExtra("profile", "updateUI");
                    sendBroadcast(i);
                    finish();
                }
            }
            break;
        default:
            break;
        }
    }
    
}
