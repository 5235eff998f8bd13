package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class PositionInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "POSITIONINFO";

	public String position_id = "";// 职位ID
	public String position_name = "";// 职位名称
	
	public String unit_id = "";// 单位ID
	public String unit_name = "";// 单位名称
	/**
	 * new_count is an int here, while PositionDetailInfo keeps it as a string.
	 */
	public int new_count = 0;// 日新增
	public String worklocation = "";// 工作地点

	public String bonus = "";// 奖金
	public String income = "";// 月薪
	
	public String pic_id = "";// image地址
	public String picname = "";
	public String publish_time = "";// 开始时间
	public String operation_time = "";// 操作时间
	public String collected = "";// 是否收藏过ID
	public String scale = "";// 公司规模

	public String last_time = "";// 结束时间

	/**
	 * distance is an int defaulting to 0, so 0 also appears when no distance was set.
	 */
	public int distance = 0;//位置到当前位置的距离
	
	public String state = "";//是否加过Y N
	public String readstate = "";//是否已读 Y N
	
	//职位主要匹配模式
	public String position_mode = "";
	

	// 列表项类型
	public static final int ITEM_TYPE_POSITION = 1000; 
	public static final int ITEM_TYPE_CHAT = 1001;
	public static final int ITEM_TYPE_SYSTEM = 1002;
	public static final int ITEM_TYPE_INTENTION = 1003;
	/**
	 * A record counts as a position row unless set to another ITEM_TYPE value.
	 */
	public int itemType = ITEM_TYPE_POSITION;
}
