/*
 * Holds a full user profile as strings defaulting to empty, picture lists, experience, education
 * and skill lists, and relation flags between the viewing user and this one. Two methods score
 * completeness: getProfilePercentage returns one percentage over 27 items, two of them read from
 * local preferences, while getUserInfoPercentage returns nothing and writes total_percentage,
 * love_percentage, work_percentage and lackInfo, which keep their defaults until it runs. Both
 * treat null and "" as missing.
 */
package com.cyrevan.naren.data;

import android.text.TextUtils;

import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class UserInfo implements JsonParseable {
	private static final long serialVersionUID = 1L;

	public static String TAG = "USERINFO";

	// 没有任何权限
	public static String FUNC_STATE_NONE = "000";
	// 所有权限
	public static String FUNC_STATE_ALL = "111";

	// 推荐屏蔽
	public static String BLOCK_STATE_IN = "1";
	// 未屏蔽
	public static String BLOCK_STATE_OUT = "0";

	public String user_id = "";

	public String mobile = "";

	public String name = "";

	public String school = "";

	public String schoolname = "";

	public String favorite = "";

	public String birth = "";

	public String age = "";

	public String personal_signature = "";

	public String job = "";

	public String job_name = "";

	public String homelocation = "";

	public String homelocation_num = "";

	public String description = "";

	public String live_info = "";

	public String live_address = "";

	public String child_info = "";

	public String high = "";

	public String weight = "";

	public String body_info = "";

	public String education = "";

	public String education_num = "";

	public String headpicid = "";

	public String headpicture = "";

	public String headthumpic = "";

	public ArrayList<ThumbPic> livepic = new ArrayList<ThumbPic>();

	public ArrayList<ThumbPic> selfpic = new ArrayList<ThumbPic>();

	public ArrayList<ThumbPic> enterprise = new ArrayList<ThumbPic>();

	public int distance = 0;

	public String mothertongue = "";

	public String otherlanguage = "";

	public String skincolor = "";

	public String haircolor = "";

	public String eyecolor = "";

	public String location = "";

	public String worklocation = "";

	public String eroticism = "";

	public String sex = "";

	public String trade = "";

	public String trade_name = "";

	public String income = "";

	public String specialty = "";

	public String workproperty = "";

	public String workinglife = "";

	public String workinglifenum = "";

	public String issmoke = "";

	public String isdrink = "";

	public String accesspoint = "";

	public String createtime = "";

	public String updatetime = "";

	public String hometown = "";

	public String funcstate = "";

	public boolean isfriend = false;
	// 是否和当前用户进行过聊天，决定当前用户是否有权限显示MOOC短信等功能
	public boolean ischat = false;

	public boolean isdate = false;

	// 用户目前的状态
	public String userstate = "";

	// 当前用户是否和被查看的用户关注 1 包含关注 0 不包含关注
	public int isfollow = 0;
	// 当前被查看用户是否可以月当前用户匹配缘分 1 可以 0不可以
	public int islove = 0;
	// 当前用户和被查看用户之间的缘分 1 有缘分 0 没有缘分
	public int ismatchfavorite = 0;

	public String qq = "";

	public String email = "";

	public String weixin = "";

	public String sinaweibo_userid = "";

	public String tencentweibo_userid = "";

	/**
	 * Defaults to "0", the BLOCK_STATE_OUT value, so a fresh object reads as not blocked.
	 */
	public String isblocked = "0";

	public String allpiccount = "";

	public String lasttime = "";

	public String unit_id = "";

	public String base_skill_list = "";

	public String edu_start_time = "";

	public String edu_end_time = "";

	public String edu_degree = "";

	public String employ_status = ""; // 求职状态

	public String boletype = "";

	public String unit_name = "";

	public String isaudited = "";

	public NarenEvaluate naren_values;

	/**
	 * Unlike the picture lists, these three start as null rather than empty; the percentage
	 * methods count a null list as missing, but getUserInfoPercentage sets lackInfo only for a
	 * non-null empty list.
	 */
	public ArrayList<WorkExperienceInfo> experiences;

	public ArrayList<EducationExperienceInfo> educations;

	public ArrayList<PositionRequireInfo.BasicSkill> base_skills;

	/**
	 * Must equal the number of items getProfilePercentage checks, which is 25 fields plus 2
	 * preference keys, so a fully filled profile gives exactly 100.
	 */
	public final int ITEM_TOTAL_NUM = 27;
	
	public int total_percentage = 0;

	public int love_percentage = 0;

	public int work_percentage = 0;

	/**
	 * Written only by getUserInfoPercentage; it is not cleared there, so an earlier message
	 * survives a later call that overwrites nothing.
	 */
	public String lackInfo = "";
	
	/**
	 * Adds one per filled item and scales by ITEM_TOTAL_NUM; lists count only when non-null and
	 * non-empty.
	 */
	public int getProfilePercentage(){
		
		int count = 0;
		if (!TextUtils.isEmpty(headpicture)) {
			count++;
		}
		if (!TextUtils.isEmpty(name)) {
			count++;
		}
		if (!TextUtils.isEmpty(sex)) {
			count++;
		}
		if (!TextUtils.isEmpty(age)) {
			count++;
		}
		if (!TextUtils.isEmpty(personal_signature)) {
			count++;
		}
		if (!TextUtils.isEmpty(workinglife)) {
			count++;
		}
		if (base_skills != null && base_skills.size() > 0) {
			count++;
		}
		if (!TextUtils.isEmpty(favorite)) {
			count++;
		}
		if (!TextUtils.isEmpty(workproperty)) {
			count++;
		}
		if (!TextUtils.isEmpty(trade)) {
			count++;
		}
		if (!TextUtils.isEmpty(job)) {
			count++;
		}
		if (educations != null && educations.size() > 0) {
			count++;
		}
		if (experiences != null && experiences.size() > 0) {
			count++;
		}
		if (!TextUtils.isEmpty(homelocation)) {
			count++;
		}
		if (!TextUtils.isEmpty(live_address)) {
			count++;
		}
		if (!TextUtils.isEmpty(mobile)) {
			count++;
		}
		if (!TextUtils.isEmpty(description)) {
			count++;
		}
		if (!TextUtils.isEmpty(high)) {
			count++;
		}
		if (!TextUtils.isEmpty(weight)) {
			count++;
		}
		if (!TextUtils.isEmpty(child_info)) {
			count++;
		}
		if (!TextUtils.isEmpty(issmoke)) {
			count++;
		}
		if (!TextUtils.isEmpty(isdrink)) {
			count++;
		}
		if (!TextUtils.isEmpty(mothertongue)) {
			count++;
		}
		if (!TextUtils.isEmpty(otherlanguage)) {
			count++;
		}
		if (!TextUtils.isEmpty(employ_status)) {
			count++;
		}
		//期望工作地区 在本地读取
		if (!TextUtils.isEmpty(DataUtils.getInstance().getPreferences(
				"jobwilllocl"
						+ BaseApplication.getContext().getUserId_2()
				, ""))) {
			// Each key joins a fixed prefix with the logged-in user's id from BaseApplication, not
			// this object's user_id, so these two items reflect the current user even when another
			// profile is scored.
			count++;
		}
		//意向薪资 在本地读取
		if (!TextUtils.isEmpty(DataUtils.getInstance().getPreferences(
				"jobwillsalary"
						+ BaseApplication.getContext().getUserId_2()
				, ""))) {
			count++;
		}
		// Multiplies before dividing so integer division keeps precision, then truncates: 20
		// filled items give 2000/27 = 74.
		return (count*100)/ITEM_TOTAL_NUM;
	}

	/*
	 * 用户信息完成率
	 */
	public void getUserInfoPercentage() {
	
		
		// These locals shadow the fields of the same names, which is why the results are copied
		// back with this. at the end.
		int total_count = 0;
		int love_count = 0;
		int work_count = 0;

		if (!TextUtils.isEmpty(headpicture)) {
			total_count++;
		}
		if (!TextUtils.isEmpty(personal_signature)) {
			total_count++;
		}
		if (!TextUtils.isEmpty(description)) {
			total_count++;
		}
		if (!TextUtils.isEmpty(high)) {
			total_count++;
			love_count++;
		}

		if (!TextUtils.isEmpty(weight)) {
			total_count++;
			love_count++;
		}
		if (!TextUtils.isEmpty(issmoke)) {
			total_count++;
			love_count++;
		}
		if (!TextUtils.isEmpty(isdrink)) {
			total_count++;
			love_count++;
		}
		if (!TextUtils.isEmpty(live_info)) {
			total_count++;
			love_count++;
		}
		if (!TextUtils.isEmpty(child_info)) {
			total_count++;
			love_count++;
		}
		if (!TextUtils.isEmpty(favorite)) {
			total_count++;
			love_count++;
		}
		if (!TextUtils.isEmpty(education_num)) {
			total_count++;
			work_count++;
		}

		if (!TextUtils.isEmpty(workproperty)) {
			total_count++;
			work_count++;
		}
		if (!TextUtils.isEmpty(workinglife)) {
			total_count++;
			work_count++;
		}
		if (!TextUtils.isEmpty(mothertongue)) {
			total_count++;
			work_count++;
		}
		if (!TextUtils.isEmpty(otherlanguage)) {
			total_count++;
			work_count++;
		}
		if (!TextUtils.isEmpty(schoolname)) {
			total_count++;
			work_count++;
		}
		if (!TextUtils.isEmpty(trade)) {
			total_count++;
			work_count++;
		}
		// At this point work_count can reach only 7 from the seven string fields above, so the
		// message is set unless all seven are filled.
		if (work_count <= 6 ) {
			lackInfo = "职业信息不完整";
		}
		// A null list neither counts nor sets lackInfo; an empty one overwrites lackInfo, and the
		// experiences check runs last, so its message wins when both lists are empty.
		if(base_skills != null)
		{
			if (base_skills.size() > 0) {
				total_count++;
				work_count++;
			}else {
				lackInfo = "基础技能信息没有";
			}
		}
		if (experiences != null) {
			if (experiences.size() > 0) {
				total_count++;
				work_count++;
			}else {
				lackInfo = "工作经历信息没有";
			}
		}
		// Each divisor equals the most its counter can reach (19, 7 and 9), so a full profile
		// gives 100; with only high and weight filled, love is 200/7 = 28.
		int total_percentage =100* total_count/19;
		int love_percentage =100* love_count/7 ;
		int work_percentage = 100*work_count/9;
		this.total_percentage = total_percentage;
		this.love_percentage = love_percentage;
		this.work_percentage = work_percentage;
		
	}

}
