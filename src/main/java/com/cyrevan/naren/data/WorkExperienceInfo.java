package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

/**
 * One job in a user's history. All strings default to empty and skills to an empty list.
 */
public class WorkExperienceInfo implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public String user_id = "";
	public String experience_id = "";
	public String unit_name = "";
	public String start_time = "";
	public String end_time = "";
	public String position_num = "";
	public String position_name = "";
	public String scale = "";
	public String unittype = "";
	public String description = "";
	public String department = "";
	// 技能内容
	public ArrayList<SkillInfo> skills = new ArrayList<SkillInfo>();

	/**
	 * In this file this nested class hides com.cyrevan.naren.data.SkillInfo, so skills holds these
	 * entries, not that type.
	 */
	static public class SkillInfo implements JsonParseable {
		public String proskill_id = ""; /** ID */
		public String proskill_name = ""; /** 技能名称 */
		public String time = ""; /** 使用时间 */
		public String level = ""; /** 技能等级 */
		public String flag = ""; /** 删除标志 */
	}

}
