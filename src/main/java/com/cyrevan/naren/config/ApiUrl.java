/*
 * Maps each server endpoint used by the app to a fixed string, which getValue returns unchanged.
 * Most constants hold a path relative to a server root, such as user/login3a. COMMON_URL,
 * COMMON_HTTPS_URL and REDIRECT_URL hold full addresses instead, and ACCOUNT_COMBINE holds an
 * empty string. Only COMMON_URL can change without editing this file, through a system property.
 * Nothing here joins a path to a base address.
 */
package com.cyrevan.naren.config;

/**
 * register1a 注册 forgetpwda 找回密码 changepassworda 修改密码 otheridsetemail
 * 第三方登陆后用户输入email和password来设置信息 getotheruserid 第三方登陆后获取用户id
 * otherlogin 第三方用户登陆
 */
public enum ApiUrl {

    /**
     * The property naren.api.base is read once, when the enum class is first initialized, so
     * setting it later does not change this constant.
     */
    COMMON_URL(System.getProperty("naren.api.base", "http://www.jobsite.example/")),
    COMMON_HTTPS_URL("https://www.jobsite.example/"),
    REDIRECT_URL("http://www.oauthsite.example/weibo/oauth2.html"),

    /** 服务协议 */
    URL_AGREEMENT("static/licence.html"),
    /** 获取第三方登录id接口 */
    URL_GET_OTHERUSER_ID("user/getotheruserid"),
    /** 第三方登陆后继续登陆 */
    URL_OTHER_USER_LOGIN("user/otherlogin"),

    /**
     * Account endpoints for login, registration, password reset and change, and the third-party
     * email setup. Their names differ from the enum Javadoc only by the user/ prefix.
     */
    URL_LOGIN("user/login3a"),
    URL_REGISTER("user/register1a"),
    URL_FORGETPWD("user/forgetpwda"),
    URL_CHANGE_PASSWORD("user/changepassworda"),
    URL_OTHERID_SETEMAIL("user/otheridsetemail"),

    /** 附近的用户列表页 */
    URL_USERS_NEARBY("nearby/getusers"),
    /** 搜索类似用户列表页 */
    URL_USERS_SIMILAR("relation/searchpeople"),
    /** 显示用户个人信息 */
    URL_PROFILE("user/getuserinfo2"),
    /** 编辑用户信息接口 */
    URL_EDIT_PROFILE("user/edituserinfoa"),
    /** 关注、取消关注 */
    URL_FOLLOW("relationship/follow"),
    /** 我的粉丝 */
    URL_FOLLOW_ME("relationship/get_the_user_follow_me"),
    /** 我关注的 */
    URL_I_FOLLOW("relationship/get_the_user_i_follow"),
    /** 好友列表 */
    URL_FRIENDS("user/get_friend_list"),

    URL_NEW_ACTION_NUM("user/getnewactionnumber"),

    /** 城市列表接口 */
    URL_CITY_LIST("system/citylist"),
    /** 行业列表接口 */
    URL_TRADE_LIST("system/tradelist"),
    /** 职位类型列表 */
    URL_POSITIONTYPE_LIST("system/positionTypelist"),
    /** 技能 */
    URL_SKILL_LIST("system/skilllist"),
    /** 个人主页－我的求职意向页－保存 */
    URL_EDIT_JOBWILL("user/edituserrequireinfo"),
    /** 个人主页－我的求职意向页－获取 */
    URL_GET_JOBWILL("user/getuserrequireinfo"),
    /** 获取我的收藏－我看好的职位 */
    URL_GET_FAVORITE_POSITION_LIST("user/collect_position"),
    /** 获取我的收藏－我看好的公司 */
    URL_GET_FAVORITE_UNIT_LIST("user/collect_unit"),
    /** 新机会 */
    URL_NEW_OPPORTUNITY_POSITION_LIST("user/get_naren_push_positions"),
    /** 搜索职位 */
    URL_GET_POSITION_LIST("bole/get_all_actions"),
    /**
     * Two search paths under the user prefix. They are kept apart from URL_GET_POSITION_LIST,
     * which points under the bole prefix.
     */
    SEARCH_POSITION_LIST("user/searchposition"),
    SEARCH_COMPANY_LIST("user/searchcompany"),
    /** 职位详情 */
    URL_USER_POSITION_DETAIL("user/user_get_position_details"),
    /** 意向 */
    URL_INTENTION_LIST("user/getallresponsepositions"),
    /** 处理职位状态 */
    URL_DEAL_WITH_POSITION("user/dealposition"),
    /**
     * Message list, per-user chat history and send-message paths, all under the user prefix.
     */
    URL_MESSAGE_LIST("user/getallmessages"),
    URL_CHAT_MESSAGE_LIST("user/getallmessageofuser"),
    URL_CHAT_SEND_MESSAGE("user/sendmessage1"),
    /** 在线面试接口 */
    URL_GET_INTERVIEW("bole/getqamessagea"),
    URL_SEND_INTERVIEW("bole/sendqaa"),
    /** 谁看过我 */
    URL_VISTOR("relationship/getrecentusers"),
    URL_SUBMIT_PHOTO("user/uploadpicture"),
    URL_PHOTO_LIST("user/getuserpiclist"),
    URL_EDIT_PHOTO("user/editpicture1"),
    /** 个人头像滤镜 */
    URL_MASK_ALL_STYLE("mask/get_all_style"),
    URL_MASK_PREVIEW("mask/preview_masks_onpicture"),
    URL_MASK_SUBMIT("mask/submit_masks_onpicture"),
    /** 退出登录 */
    URL_LOGOUT("user/logout"),
    /** 账号合并 */
    ACCOUNT_COMBINE(""),
    /** 反馈 */
    URL_FEED_BACK("system/suggestion"),
    /** 上传崩溃日志 */
    UPLOAD_LOG("app/crashlog"),
    /** 检查版本号 */
    URL_CHECKVERSION("system/checkversion"),
    /** 推送设置 */
    URL_POST_NOTIFICATION("system/setting"),
    /** 拉黑投递黑名单 */
    URL_BLACK_LIST("user/block"),
    /** 投递黑名单列表接口 */
    URL_BLOCK_LIST("user/getblocklist"),
    /** 国家列表接口 */
    URL_COUNTRY_LIST("system/get_country_of_schools"),
    /** 学校列表接口 */
    URL_SCHOOL_LIST("system/get_school_in_country"),
    /** 编辑工作经历 */
    URL_EDIT_WORK_EXPERIENCE("user/addoreditworkexperience"),
    /** 删除工作经历 */
    URL_DELETE_WORK_EXPERIENCE("user/removeworkexperience"),
    /** 编辑教育经历 */
    URL_EDIT_EDUCATION_EXPERIENCE("user/addorediteducation_history"),
    /** 获取服务电话 */
    URL_SERVICES_TELEPHONE("sys/get_service_info"),
    /** 我的投递－各职位状态统计 */
    URL_POSITION_STATE("user/list_user_positions_state"),
    /** 我的职位－历史统计 */
    URL_POSITION_ACTION_HISTORY("user/get_position_action_history"),
    /** 上传简历 */
    UPLOAD_RESUME("user/user_upload_self_resume"),
    /** 修改邮箱（重置） */
    CHANGE_EMAIL("user/modify_email"),
    /** 短信发送验证 */
    SMS_VERIFY("user/smsverify"),
    /** 修改手机号 */
    MODIFY_MOBILE("user/modify_mobile"),
    /** 检查手机号 */
    CHECK_MOBILE("user/check_mobile"),

    /**
     * This lone semicolon ends the constant list so that the field, constructor and accessor can
     * follow. New constants go above it.
     */
    ;

    /**
     * Set once per constant by the constructor and never reassigned afterwards.
     */
    private final String path;

    /**
     * Enum constructors are implicitly private, so only the constants above can supply a path.
     */
    ApiUrl(String path) {
        this.path = path;
    }

    /**
     * Returns the raw stored string with no base address prefixed. It may be a relative path, a
     * full address or empty.
     */
    public String getValue() {
        return path;
    }
}
