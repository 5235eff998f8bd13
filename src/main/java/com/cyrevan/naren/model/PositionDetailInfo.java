/*
 * Full detail of a job position: the position itself, and its employer's name, size, logo,
 * contacts and coordinates. It also covers pay and benefits, requirements, publishing window and
 * collection flags, plus the profile of the posting user.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;
import com.cyrevan.naren.response.ProfileResponse;

/**
 * 职位详细信息
 */
public class PositionDetailInfo implements Transferable{
	
	private static final long serialVersionUID = 1L;

	public static  String TAG = "POSITIONDETAILINFO";  
	
	/**
	 * The field is spelled postion_id, unlike position_name, and code that reads it must use this
	 * exact spelling.
	 */
	public String postion_id  = "";  //职位ID
    public String position_name  = "";    
    
    public String position_type  = "";  //职位Code
    public String position_type_name  = "";  //职位名称
    
    
    public String unit_name  = "";   // 单位名称    
    public String unit_scale  = "";
    public String unit_logo  = "";   // 单位logo 路径
    public String benefit = "";  //福利
    public String workingtime = "";
    public String strength = "";  //  单位数量
    public String unit_id  = "";  //  单位ID
    public String unit_info = "";
    public String new_count = "";// 日新增数量
    public String number = "";
    public String citynum = "";
    public String worklocation  = "";  //工作地点
    public String income = "";
    public String description = "";
    public String position_require = "";
    public String position_requirement = "";// 职位需求
    public String position_requirement_text = "";// 职位需求
    
    public String bonus = "";  //奖金
    
    public String picname = "";  //职位logo
    public String pic_id = "";     
    
    /**
     * Both times are kept as strings and must be parsed before they can be compared.
     */
    public String publish_time = ""; //timestamp ， // 发布时间  
    public String closing_time = "";//timestamp （结束时间）" 
    public String state = "";// 是否收藏
    
    /**
     * The only field that defaults to null, so check it before reading the profile.
     */
    public ProfileResponse bole_user_info = null;//资料

    public String unit_location  = "";
    /**
     * Coordinates are strings; convert them before any map or distance calculation.
     */
    public String unit_longitude  = "";
    public String unit_latitude  = "";
    public String unit_email  = "";
    public String unit_tel  = "";// 联系电话
    
    public String position_description  = "";// 职位描述
    public String unit_description  = "";// 单位描述
    
    
    public String collected  = "";// 职位是否收藏 是否  Y N
    public String unit_collected  = "";// 单位是否收藏 是否  Y N

    
    public String low_workage = "";// 最低工作经验
    public String trade_name = "";// 行业
    public String education = "";// 第一学历要求 

}
