/*
 * Describes one job in a user's work history, with the employer, dates, position, scale and pay
 * all held as strings that start empty. The skills used there are listed through the nested
 * SkillInfo class, in a list that starts empty rather than null.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

/**
 * 职业经历
 */
public class WorkExperienceInfo implements Transferable {

	private static final long serialVersionUID = 1L;

	public String user_id = "";

	/** 工作经历号 */
	public String experience_id = "";

	public String unit_name = "";

	public String start_time = "";

	public String end_time = "";

	public String position_num = "";

	public String position_name = "";

	public String scale = "";

	public String wage = "";

	public String unittype = "";

	public String description = "";
	
	public String department = "";


	/** 基础技能 */
	public ArrayList<SkillInfo> skills = new ArrayList<SkillInfo>();

	/**
	 * This nested SkillInfo is a separate type from the top-level model SkillInfo, and the skills
	 * field holds this one. Each entry carries an id, a name, a time, a level and a flag as
	 * strings.
	 */
	public static class SkillInfo implements Transferable {

		/** 工作技能号 */
		public String proskill_id = "";

		public String proskill_name = "";

		/**
		 * 月
		 */
		public String time = "";

		/**
		 * 技能熟悉程度
		 */
		public String level = "";
		
		/**
		 * drop标识
		 */
		public String flag = "";
	}
}
