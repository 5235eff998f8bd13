/*
 * Full detail of a job posting and the unit offering it. It covers the position name and type,
 * salary and bonus, working time and location, description and requirements, publish and closing
 * times, and a card exchange state. The unit part has its name, scale, strengths, profile,
 * location, longitude and latitude, email and phone. A nested ProfileResponse sits in
 * bole_user_info and is null until set. Every other field is a string that starts empty, including
 * counts and coordinates, so numeric use needs parsing first. Requirements and descriptions each
 * appear in more than one field, so filling one does not fill the others.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.utils.JsonParseable;

public class PositionDetailInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "POSITIONDETAILINFO";

    /*
	 * 职位编号
	 */
    public String postion_id = "";

    /*
	 * 职位名称
	 */
    public String position_name = "";

    /*
	 * 职位类型
	 */
    public String position_type = "";

    /**
     * 职位类型名称
     */
    public String position_type_name = "";

    /*
	 * 单位名称
	 */
    public String unit_name = "";

    /**
     * 单位规模
     */
    public String unit_scale = "";

    /*
	 * 福利待遇
	 */
    public String benefit = "";

    /*
	 * 工作时间
	 */
    public String workingtime = "";

    /**
     * 单位特点
     */
    public String strength = "";

    /**
     * 单位编号
     */
    public String unit_id = "";

    /**
     * 单位简介
     */
    public String unit_info = "";

    /*
	 * 岗位数量
	 */
    public String new_count = "";

    /**
     * 人数
     */
    public String number = "";

    /*
	 * 测评职业数
	 */
    public String citynum = "";

    /*
	 * 工作地点
	 */
    public String worklocation = "";

    /*
	 * 职位薪资
	 */
    public String income = "";

    /**
     * 职位描述
     */
    public String description = "";

    /*
	 * 职位要求
	 */
    public String position_require = "";

    /**
     * 职位要求
     */
    public String position_requirement = "";

    /**
     * 职位要求摘要
     */
    public String position_requirement_text = "";

    /*
	 * 绩效奖金
	 */
    public String bonus = "";

    /*
	 * 照片名称
	 */
    public String picname = "";

    /*
	 * 照片地址
	 */
    public String pic_id = "";

    /*
	 * 发布时间
	 */
    public String publish_time = "";

    /*
	 * 停止投递
	 */
    public String closing_time = "";

    /*
	 * 名片交换状态
	 */
    public String state = "";

    /*
	 * 用户信息
	 */
    public ProfileResponse bole_user_info = null;

    /***
     * 单位地点
     */
    public String unit_location = "";
    /***
     * 单位经度
     */
    public String unit_longitude = "";
    /***
     * 单位纬度
     */
    public String unit_latitude = "";
    /***
     * 单位邮件
     */
    public String unit_email = "";
    /***
     * 单位电话
     */
    public String unit_tel = "";

    /**
     * 职位描述
     */
    public String position_description = "";
    /**
     * 单位描述
     */
    public String unit_description = "";

}
