/*
 * Catalogue of API calls: each constant pairs a name string with the BaseResponse subclass that
 * newResult instantiates for it. newResult builds an empty response by reflection through the
 * mapped class's accessible no-argument constructor, so every mapped class needs one; otherwise it
 * throws IllegalAccessException or InstantiationException. Several constants share a name string,
 * so getDesc alone cannot tell them apart. Several also share a response class.
 */
package com.cyrevan.naren.http;

import com.cyrevan.naren.model.LocationResult;
import com.cyrevan.naren.response.BlockListResponse;
import com.cyrevan.naren.response.ChatMessageListResponse;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.CountryListResponse;
import com.cyrevan.naren.response.DealWithPositionResponse;
import com.cyrevan.naren.response.DeleteWorkExperienceResponse;
import com.cyrevan.naren.response.EditEducationExperienceResponse;
import com.cyrevan.naren.response.EditWorkExperienceResponse;
import com.cyrevan.naren.response.FavoritePositionListResponse;
import com.cyrevan.naren.response.FavoriteUnitListResponse;
import com.cyrevan.naren.response.FollowListResponse;
import com.cyrevan.naren.response.FollowResponse;
import com.cyrevan.naren.response.GetNotificationResponse;
import com.cyrevan.naren.response.IntelligentMatchResponse;
import com.cyrevan.naren.response.IntentionListResponse;
import com.cyrevan.naren.response.InterViewResponse;
import com.cyrevan.naren.response.JobWillEditResponse;
import com.cyrevan.naren.response.JobWillGetResponse;
import com.cyrevan.naren.response.LikeListResponse;
import com.cyrevan.naren.response.LikeResponse;
import com.cyrevan.naren.response.LoginResponse;
import com.cyrevan.naren.response.MaskAllStyleResponse;
import com.cyrevan.naren.response.MaskPreviewResponse;
import com.cyrevan.naren.response.MatchListResponse;
import com.cyrevan.naren.response.MatchResponse;
import com.cyrevan.naren.response.MessageListResponse;
import com.cyrevan.naren.response.NewActionNumberResponse;
import com.cyrevan.naren.response.NewOpportunityResponse;
import com.cyrevan.naren.response.PeopleSimilarResponse;
import com.cyrevan.naren.response.PersonsNearbyResponse;
import com.cyrevan.naren.response.PhotoListResponse;
import com.cyrevan.naren.response.PositionActionHistoryResponse;
import com.cyrevan.naren.response.PositionDetailResponse;
import com.cyrevan.naren.response.PositionListResponse;
import com.cyrevan.naren.response.PositionStateResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.PostNotificationResponse;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.response.RegisterResponse;
import com.cyrevan.naren.response.SchoolListResponse;
import com.cyrevan.naren.response.SendMessageResponse;
import com.cyrevan.naren.response.ServiceInfoResponse;
import com.cyrevan.naren.response.SkillListResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.response.UnitListResponse;
import com.cyrevan.naren.response.VisitorsResponse;
import com.cyrevan.naren.utils.SerializableContract;

public enum RequestType implements SerializableContract {
	
	/**
	 * Maps to BaseResponse itself, so newResult yields a plain base response.
	 */
	EMPTY("", BaseResponse.class),

	/**
	 * LocationResult comes from the model package, yet it must extend BaseResponse to satisfy the
	 * constructor's bound.
	 */
	LOCATION("location",LocationResult.class),

	// 查找附近的人
	SEARCH_PERSON_NEARBY("searchPersonNearby",PersonsNearbyResponse.class),
	// 获取相似用户
	SEARCH_PEOPLE_SIMILAR("searchPeopleSimilar",PeopleSimilarResponse.class),
	// 获取智能匹配用户
	SEARCH_INTEL_MATCH("searchIntelligentMatch",IntelligentMatchResponse.class),
	// 获取全部信息
	SEARCH_PROFILE("searchProfile",ProfileResponse.class),
	//获取用户被关注紧张
	SEARCH_FOLLOW("searchFollow",FollowResponse.class),
	//查询关注的人
	SEARCH_I_FOLLOW("searchIFollow",FollowListResponse.class),
	//查询我被关注信息
	SEARCH_FOLLOW_ME("searchFollowMe",FollowListResponse.class),
	//查询我的好友信息
	SEARCH_FRIENDS("searchFriends",FollowListResponse.class),
	
	//获取用户被匹配信息
	SEARCH_MATCH("searchMatch",MatchResponse.class),
	//获取我被匹配信息
	SEARCH_MATCH_ME("searchMatchMe",MatchListResponse.class),
	//获取我匹配的人
	SEARCH_I_MATCH("searchIMatch",MatchListResponse.class),	
	//查询喜欢我的人的信息
	SEARCH_LOVE_ME("searchLoveMe",LikeListResponse.class),
	//查询我喜欢的人的信息	
	SEARCH_I_LOVE("searchILove",LikeListResponse.class),
	//查询用户被喜欢信息	
	SEARCH_LOVE("searchLove",LikeResponse.class),

	// new0action 新动向数目
	NEW_ACTION_NUMBER("newActionNumber",NewActionNumberResponse.class),

	//获取城市列表
	CITY_LIST("cityList",CityListResponse.class),
	//行业表
	TRADE_LIST("tradeList",TradeListResponse.class),
	//职位类型
	POSITIONTYPE_LIST("positionTypeList",PositionTypeListResponse.class),
	//术语技能列表
	SKILL_LIST("skillList",SkillListResponse.class),
	

	/**国家列表*/ 	
	COUNTRY_LIST("countryList",CountryListResponse.class),
	SCHOOL_LIST("schoolList",SchoolListResponse.class),
	
	/**编辑工作经历*/
	EDIT_WORK_EXPERIENCE("editWorkExperience",EditWorkExperienceResponse.class),	
	/**删除工作经历*/
	DELETE_WORK_EXPERIENCE("deleteWorkExperience",DeleteWorkExperienceResponse.class),
	/**编辑教育经历*/
	EDIT_EDUCATION_EXPERIENCE("editEducationExperience",EditEducationExperienceResponse.class),
	/**编辑求职意愿*/
	EDIT_JOBWILL("editJobWill",JobWillEditResponse.class),
	/**获取求职意愿*/
	GET_JOBWILL("getJobWill",JobWillGetResponse.class),
	
	/**
	 * Shares PositionListResponse with GET_POSITION_LIST below; only the name string differs.
	 */
	SEARCH_POSITION_LIST("searchPositionList",PositionListResponse.class),

	/**
	 * UnitListResponse is used by no other constant; the favorite unit list has its own class.
	 */
	SEARCH_COMPANY_LIST("searchCompanyList",UnitListResponse.class),
	
	/**职位管理列表*/
	GET_POSITION_LIST("getPositionList",PositionListResponse.class),
	
	/**已标记的职位列表*/
	GET_FAVORITE_POSITION_LIST("getFavoritePositionList",FavoritePositionListResponse.class),
	
	/**已关注的单位列表*/
	GET_FAVORITE_UNIT_LIST("getFavoriteUnitList",FavoriteUnitListResponse.class),

	/**
	 * Reuses GET_FAVORITE_POSITION_LIST's name string, "getFavoritePositionList", but newResult
	 * returns a NewOpportunityResponse instead, so the two differ only in response type.
	 */
	NEW_OPPORTUNITY_POSITION_LIST("getFavoritePositionList",NewOpportunityResponse.class),
	
	/**
	 * Detail lookup for a single position, with PositionDetailResponse as its reply type.
	 */
	GET_POSITION_DETAIL("getPositionDetail",PositionDetailResponse.class),
	//查询新动向的新意向
	GET_INTENTION_LIST("getIntentionList",IntentionListResponse.class),	
	/**
	 * DealWithPositionResponse is used only by this constant.
	 */
	DEAL_WITH_POSITION("dealWithPosition",DealWithPositionResponse.class),
	/**获取消息列表*/
	SEARCH_MESSAGE("searchMessage",MessageListResponse.class),
	/**初次进入获取消息列表*/
	SEARCH_CHAT_MESSAGE("searchChatMessage",ChatMessageListResponse.class),
	/**刷新获取消息列表*/
	REFRESH_NEW_CHAT_MESSAGE("refreshChatMessage",ChatMessageListResponse.class),
	/**刷新获取历史消息列表*/
	REFRESH_HISTORY_CHAT_MESSAGE("refreshChatMessage",ChatMessageListResponse.class),
	/**发送私信*/
	SEARCH_SENDT_MESSAGE("sendMessage",SendMessageResponse.class),
	/**查询面试意愿*/
	GET_INTERVIEW("getInterView",InterViewResponse.class),
	/**发送面试意愿*/
	SEND_INTERVIEW("sendInterView",InterViewResponse.class),
	
	/**接受历史访客*/
	SEARCH_VISITORS("searchVisitors",VisitorsResponse.class),
	
	/**全部编辑*/
	PROFILE_EDIT("profileEdit",ProfileEditResponse.class),
	/**账号安全设置*/
	MODIFY_MOBILE("modifymobile",BaseResponse.class),
	/**更改邮箱*/	
	CHANGE_EMAIL("changeemail",BaseResponse.class),
	
	/**
	 * Password login yields LoginResponse, whereas the registration and third-party login
	 * constants below yield RegisterResponse.
	 */
	USER_LOGIN("userLogin",LoginResponse.class),
	/**
	 * Logout and the next four account calls map to plain BaseResponse, so newResult gives them no
	 * call-specific type.
	 */
	USER_LOGOUT("userLogout",BaseResponse.class),
	/**绑定账号*/
	ACCOUNT_COMBINE("accountcombine",BaseResponse.class),
	
	/**密码忘记*/
	USER_FORGETPWD("userForgetPWD",BaseResponse.class),
	/**更改密码*/
	USER_CHANGEPPASSWORD("changePassword",BaseResponse.class),
	/**第三方登录填写邮箱*/
	USER_OTHERIDSETEMAIL("otherIDSetEmail",BaseResponse.class),
	/**用户注册*/
	USER_REGISTER("userRegister",RegisterResponse.class),
	/**第三方注册*/
	OTHER_ID_REGISTER("otherIdRegister",RegisterResponse.class),
	/**第三方登录*/
	OTHER_ID_LOGIN("otherIdLogin",RegisterResponse.class),


	/**提交推送信息*/
	POST_NOTIFICATION("postNotification",PostNotificationResponse.class),
	/**获取推送信息*/
	GET_NOTIFICATION("getNotification",GetNotificationResponse.class),

	
	
	/**屏蔽无需了解*/
	BLACK_LIST("blackList",BaseResponse.class),
	/**屏蔽列表*/
	BLOCK_LIST("blockList",BlockListResponse.class),
	
	
	
	/*photo*/
	SUBMIT_PHOTO("submitPhoto",BaseResponse.class),
	/**
	 * Photo submit and edit both map to BaseResponse; listing photos uses PhotoListResponse
	 * instead.
	 */
	EDIT_PHOTO("editPhoto",BaseResponse.class),
	
	
	/**个人中心显示照片列表*/
	PHOTO_LIST("photoList",PhotoListResponse.class),
	
	/**所有风格*/
	MASK_ALL_STYLE("maskallstyle",MaskAllStyleResponse.class),	
	/**玩法界面的预览图片{点击风格的预览图片}*/
	MASK_PREVIEW("maskpreview",MaskPreviewResponse.class),
	
	
	/**
	 * The name string is used exactly as spelled here; renaming the constant does not change what
	 * getDesc returns.
	 */
	SERVERCE_INFO("setviceinfo",ServiceInfoResponse.class),
		
	/**职位状态已投、权拒、已邀、暂未有结果*/
	POSITION_STATE("positionstate",PositionStateResponse.class),	
	//职位动态
	POSITION_ACTION_HISTORY("positionactionhistory",PositionActionHistoryResponse.class);
	/**
	 * Name string returned by getDesc. It is not unique: "refreshChatMessage", for example, backs
	 * both chat refresh constants.
	 */
	private final String desc;
	/**
	 * Class that newResult instantiates; the bound makes every entry a BaseResponse subtype.
	 */
	private final Class<? extends BaseResponse> clazz;
	/**
	 * Always 0, because every constant goes through the two-argument constructor.
	 */
	private final int code;

	private RequestType(String desc, Class<? extends BaseResponse> clazz) {
		this(desc, clazz, 0);
	}

	/**
	 * Reached only through the two-argument constructor, which passes 0.
	 */
	private RequestType(String desc, Class<? extends BaseResponse> clazz, int code) {
		this.desc = desc;
		this.clazz = clazz;
		this.code = code;
	}

	/**
	 * Used by newResult; returns the class fixed when the constant was declared.
	 */
	public Class<? extends BaseResponse> getClazz() {
		return clazz;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * The cast is unchecked because the caller chooses T.
	 * SEARCH_PROFILE.<LoginResponse>newResult() compiles, and fails with ClassCastException only
	 * where the ProfileResponse is assigned.
	 */
	@SuppressWarnings("unchecked")
	public <T extends BaseResponse> T newResult() throws IllegalAccessException, InstantiationException {

		// Class.newInstance also lets any exception thrown by the constructor escape unchecked,
		// not just the two declared ones.
		return (T) getClazz().newInstance();
	}
}
