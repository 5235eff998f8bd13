/*
 * Requirements of a position as three lists: question categories, basic skills, and professional
 * skills with a condition, level, duration and required flag.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class PositionRequireInfo implements Transferable {
	private static final long serialVersionUID = 1L;

	public static class Category implements Transferable {
		private static final long serialVersionUID = 1L;
		
		public String category_num = "";
	}
	
    public static class BasicSkill implements Transferable {
        private static final long serialVersionUID = 1L;

        public String skill_num = "";
        public String skill_name = "";
    }
	public static class ProSkill implements Transferable {
		private static final long serialVersionUID = 1L;
		
		public String proskill_id = "";
		public String proskill_name = "";
		public String condition = "";// 条件
		public String level = "";// 等级
		public String time = "";// 持续时间
		/**
		 * The flag is a string, so whether a skill is required is compared as text.
		 */
		public String flag = "";//是否是必备技能

	}

	/**
	 * All three lists start empty, so none of them is null unless the list is replaced.
	 */
	public ArrayList<Category> question_category = new ArrayList<Category>();

	public ArrayList<BasicSkill> basicskills = new ArrayList<BasicSkill>();
	public ArrayList<ProSkill> proskills = new ArrayList<ProSkill>();
}
