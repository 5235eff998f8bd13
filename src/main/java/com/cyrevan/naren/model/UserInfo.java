/*
 * Holds a full user profile with nested lists of pictures, skills, education and work history.
 * Most fields are strings where empty means not filled in. getProfilePercentage checks 29 items
 * and returns a percentage. Two of those items are read from AppPreferences under keys built from
 * CommonDataUtils.getUserId(). getUserInfoPercentage returns nothing: it writes three section
 * percentages and a missing-info message into fields, so those fields only reflect the profile
 * after it runs. Both methods only read the profile fields and count null and empty text the same
 * way.
 */
package com.cyrevan.naren.model;

import android.text.TextUtils;

import com.cyrevan.naren.http.Transferable;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Transferable {
	
	private static final long serialVersionUID = 1L;
	
	public static String TAG = "USERINFO";
	
	/**
	 * The two end values of funcstate: FUNC_STATE_NONE for no function unlocked and FUNC_STATE_ALL
	 * for all of them.
	 */
	public static String FUNC_STATE_NONE = "000";
	
	public static String FUNC_STATE_ALL = "111";
	
	/**
	 * Values compared against isblocked, whose default "0" equals BLOCK_STATE_OUT.
	 */
	public static String BLOCK_STATE_IN = "1";

	public static String BLOCK_STATE_OUT = "0";

    /**
     * 总项目数。
     */
    public final int ITEM_TOTAL_NUM = 29;
	
	/**
	 * Every field gets its value from its initializer. A new instance has empty strings, zero
	 * ints, false flags and three empty picture lists, while pro_skills, base_skills, educations,
	 * experiences and naren_values are null.
	 */
	public UserInfo()
	{
		
	}
	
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

    /** 家乡。*/
	public String homelocation = "";

    /** 家乡地区号。*/
    public String homelocation_num = "";
	
	public String description = "";

    /** 现居住信息，如：住宿条件：独立住房-独立住房，住宿类型号：2。 */
	public String live_info = "";
	/** 住宿地址信息 ，这是填写的地名*/
	public String live_address = "";

    /** 子女信息，如：子女情况：有孩子-没有孩子，子女情况号：2 */
	public String child_info = "";
	
	public String high = "";
	
	public String weight = "";

    /** 体型情况，如：苗条 */
	public String body_info = "";
	
	public String education = "";

    public String education_num = "";

	public String headpicid = "";

	public String headpicture = "";

    public String headthumpic = "";

	/**
	 * The three picture lists start empty, while the skill, education and experience lists start
	 * null. Code that reads the latter must check for null, as both percentage methods do.
	 */
	public ArrayList<ThumbPic> livepic = new ArrayList<ThumbPic>();

	public ArrayList<ThumbPic> selfpic = new ArrayList<ThumbPic>();

	public ArrayList<ThumbPic> enterprise = new ArrayList<ThumbPic>();
	
	public int distance = 0;
	
	public String mothertongue = "";

	public String otherlanguage = "";
	
	public String skincolor = "";
	
	public String haircolor = "";
	
	public String eyecolor = "";
	/** 用户所属地区，如：北京*/
	public String location = "";
	
	public String worklocation = "";
	
	public String eroticism = "";
	
	public String sex = "";

    /** 行业号*/
	public String trade = "";
	
	public String trade_name = "";
	
	public String income = "";
	
	public String specialty = "";

    /** 工作性质号*/
	public String workproperty = "";

    /** 招聘时间号*/
	public String employ_property = "";
	
	public String employ_status = "";

    /**工作阅历，即多少年工作经验*/
	public String workinglife = "";

    /** 工作阅历号*/
    public String workinglifenum = "";

	public String issmoke = "";
	
	public String isdrink = "";
	
	public String accesspoint = "";
	
	public String createtime = "";
	
	public String updatetime = "";

    /** 籍贯*/
	public String hometown = "";

    /** 功能状态，如果其值为111，则所有功能都解锁了，如果不为111，则只有对应的功能解锁了
     * 000：没有功能解锁，1：聊天也钻石，2：约会也钻石，3：好友也钻石。 */
	public String funcstate = "";

	/**
	 * isfriend, ischat and isdate start false, so a new instance allows none of them until they
	 * are set.
	 */
	public boolean isfriend = false;

    /** 是否可以聊天，true为可以 */
	public boolean ischat = false;

	public boolean isdate = false;
	/** 用户状态，主要表示是否在线*/
	public String userstate = "";

    /**相互关注*/
	public int isfollow = 0;

    /** 单向关注*/
	public int islove = 0;

    /**认识多少人*/
	public int ismatchfavorite = 0;
	
	public String qq = "";
	
	public String email = "";
	
	public String weixin = "";
	
	public String sinaweibo_userid = "";
	
	public String tencentweibo_userid = "";
	
	/**
	 * Starts as "0", the same value as BLOCK_STATE_OUT, unlike the other strings, which start
	 * empty.
	 */
	public String isblocked = "0";
	
	public String allpiccount = "";
	
	public String lasttime = "";

    /** 工作单位号*/
	public String unit_id = "";

    /** 拥有的基础技能*/
	public String base_skill_list = "";

    /*技能列表*/
	public List<ProSkills> pro_skills;

    /**用户基础技能列表*/
	public ArrayList<PositionRequireInfo.BasicSkill> base_skills;

    /** 学校教育经历列表*/
    public ArrayList<EducationExperienceInfo> educations;

    /** 职业经历列表 */
	public ArrayList<WorkExperienceInfo> experiences;

    /** 高校教育开始时间*/
	public String edu_start_time = "";

    /** 高校教育结束时间*/
	public String edu_end_time = "";

	/** 学校教育的学位。*/
	public String edu_degree = "";
	
	/**
	 * Null until assigned, and neither percentage method reads it.
	 */
	public NarenEvaluate naren_values;

	/**
	 * 个人信息界面是否完整。
	 */
	public int total_percentage = 0;

	/**
	 * 爱情花完整度。
	 */
	public int love_percentage = 0;

	/**
	 * 事业DNA完整度。
	 */
	public int work_percentage = 0;

	/**
	 * 不完整的信息内容。
	 */
	public String lackInfo = "";

	/** 1：普通V，2：VIP钻石V，3：政府或企业集团*/
	public String boletype = "";

	/** 工作单位名称*/
	public String unit_name = "";

	/** 是否审核通过，1：已审核*/
	public String isaudited = "";


	/** 手机是否绑定了账号，如果为未绑定，则其值为 no_band ，如果已绑定，其值则不是“no_band“手机号码。 */
	public String mobile_verified = "";

    /**
     * 获取用户信息完整度。
     * @return 用户信息完整度。
     */
    public int getProfilePercentage() {
        // Counts one point per filled item out of 29 checks. That count must equal ITEM_TOTAL_NUM,
        // so that a full profile gives 2900 / 29 = 100. Adding or removing a check without
        // changing that constant moves the top value away from 100.
        int completedItemNum = 0;

        // TextUtils.isEmpty is true for null or zero length, so a single space still counts as
        // filled.
        if(!TextUtils.isEmpty(headpicture)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(name)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(sex)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(age)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(personal_signature)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(workinglife)) {
            completedItemNum++;
        }

        // A null list and an empty list both count as not filled.
        if(null != base_skills && base_skills.size() > 0) {
            completedItemNum++;
        }

        if(null != pro_skills && pro_skills.size() > 0) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(favorite)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(workproperty)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(employ_property)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(trade)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(job)) {
            completedItemNum++;
        }

        if(null != educations && educations.size() > 0) {
            completedItemNum++;
        }

        if(null != experiences && experiences.size() > 0) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(homelocation)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(live_address)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(mobile)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(description)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(high)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(weight)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(child_info)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(issmoke)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(isdrink)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(mothertongue)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(otherlanguage)) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(employ_status)) {
            completedItemNum++;
        }

        // The key joins a fixed prefix with CommonDataUtils.getUserId(), not with this object's
        // user_id. For example, id "42" reads "jobwilllocl42". A missing key returns the ""
        // default and so counts as not filled.
        if(!TextUtils.isEmpty(AppPreferences.getInstance().getPreferences("jobwilllocl"+CommonDataUtils.getUserId(),""))) {
            completedItemNum++;
        }

        if(!TextUtils.isEmpty(AppPreferences.getInstance().getPreferences("jobwillsalary" + CommonDataUtils.getUserId(), ""))) {
            completedItemNum++;
        }

        // Multiplying first keeps the result from dropping to 0; integer division truncates, e.g.
        // 9 items give 900 / 29 = 31.
        int percent = (completedItemNum * 100 ) / ITEM_TOTAL_NUM;

        // Lies between 0 and 100, since the count can't exceed 29.
        return percent;
    }

    /**
     * 读取UserInfo各界面的完整度，包括：
     * 个人信息，爱情花，事业DNA。
     */
    public void getUserInfoPercentage() {
        // Locals restart at zero and lackInfo is cleared on each call, so repeated calls don't add
        // up.
        int totalCount = 0;//总共完善的个数
        int loveCount = 0;//完善的爱情信息数目
        int workCount = 0;//完善的事业信息数目
        lackInfo = "";
        // The first three items raise only totalCount; they belong to neither the love nor the
        // work section.
        if (!TextUtils.isEmpty(headpicture)) {
            totalCount++;
        }

        if (!TextUtils.isEmpty(personal_signature)) {
            totalCount++;
        }

        if (!TextUtils.isEmpty(description)) {
            totalCount++;
        }

        // The seven items from here to favorite raise both totalCount and loveCount, so loveCount
        // tops out at 7.
        if (!TextUtils.isEmpty(high)) {
            totalCount++;
            loveCount++;
        }
        if (!TextUtils.isEmpty(weight)) {
            totalCount++;
            loveCount++;
        }
        if (!TextUtils.isEmpty(issmoke)) {
            totalCount++;
            loveCount++;
        }
        if (!TextUtils.isEmpty(isdrink)) {
            totalCount++;
            loveCount++;
        }
        if (!TextUtils.isEmpty(live_info)) {
            totalCount++;
            loveCount++;
        }
        if (!TextUtils.isEmpty(child_info)) {
            totalCount++;
            loveCount++;
        }
        if (!TextUtils.isEmpty(favorite)) {
            totalCount++;
            loveCount++;
        }
        // The seven string items from here to trade raise both totalCount and workCount.
        if (!TextUtils.isEmpty(education_num)) {
            totalCount++;
            workCount++;
        }
        if (!TextUtils.isEmpty(workproperty)) {
            totalCount++;
            workCount++;
        }
        if (!TextUtils.isEmpty(workinglife)) {
            totalCount++;
            workCount++;
        }
        if (!TextUtils.isEmpty(mothertongue)) {
            totalCount++;
            workCount++;
        }
        if (!TextUtils.isEmpty(otherlanguage)) {
            totalCount++;
            workCount++;
        }
        if (!TextUtils.isEmpty(schoolname)) {
            totalCount++;
            workCount++;
        }
        if (!TextUtils.isEmpty(trade)) {
            totalCount++;
            workCount++;
        }
        // At this point workCount counts only those seven strings, so any missing one sets the
        // message. For example, 6 filled sets it, while all 7 filled skips it.
        if(workCount<=6){
            lackInfo="职业信息不完整";
        }
        // A null list neither counts nor sets lackInfo; an empty one sets the message. A later
        // message overwrites an earlier one, and each call starts it empty.
        if (base_skills != null) {
            if (base_skills.size() > 0) {
                totalCount++;
                workCount++;
            } else {
                lackInfo = "基础技能信息没有";
            }
        }
        if (experiences != null) {
            if (experiences.size() > 0) {
                totalCount++;
                workCount++;
            } else {
                lackInfo = "工作经历信息没有";
            }
        }
        // Each divisor is the section's top count: 3 + 7 + 9 = 19 in total, 7 for love and 9 for
        // work. Integer division truncates, so for example 12 of 19 gives 1200 / 19 = 63, and 4
        // love items give 400 / 7 = 57.
        total_percentage = totalCount * 100 / 19;
        love_percentage = loveCount * 100 / 7;
        work_percentage = workCount * 100 / 9;
    }
}
