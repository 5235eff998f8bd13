package com.cyrevan.naren.utils;

/**
 * Page identifiers. Each page has a distinct int from 0 to 10.
 */
public class ViewConstants {
	public static final int Profile = 0;      // 档案
	public static final int PersonsNearby = 1;// 附近人
	public static final int PeopleSimilar = 2;// 相似星的人
	public static final int IntelligentMatch = 3;// 智能配对
	public static final int Message = 4;// 消息
	public static final int Visitors = 5;// 最近访客
	public static final int Follows = 6; // 被关注
	public static final int PersonsLiked = 7;// 被喜欢
	public static final int PersonsMatch = 8;// 配对
	public static final int Setting = 9; // 设置
	public static final int Information = 10;// 资讯
}
