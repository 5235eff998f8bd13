/*
 * Lists a position's requirements in three lists: basic skills, question categories and
 * professional skills, each with its own static nested type. All three lists start empty rather
 * than null, so callers can iterate over them without a null check.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class PositionRequireInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    /*
     * 职位要求
     */
    public static class BasicSkill implements JsonParseable {
        /**
         * Static nested classes, so instances need no enclosing PositionRequireInfo.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 技能编号
         */
        public String skill_num = "";

        /**
         * 技能名
         */
        public String skill_name = "";
    }

    /*
     * 职位要求类别
     */
    public static class Category implements JsonParseable {
        private static final long serialVersionUID = 1L;

        /**
         * 问题种类编号
         */
        public String category_num = "";
    }

    /*
     * 专业技能
     */
    public static class ProSkill implements JsonParseable {
        /**
         * Every field is a string, including level, time and flag, so checks such as flag against
         * "1" are text comparisons.
         */
        private static final long serialVersionUID = 1L;

        /*
		 * 专业技能编号
		 */
        public String proskill_id = "";

        /*
		 * 专业技能描述
		 */
        public String proskill_name = "";

        /*
		 * 分组条件
		 */
        public String condition = "";

        /*
		 * 等级
		 */
        public String level = "";

        /*
		 * 要求年限
		 */
        public String time = "";

        /*
         * 是否为必须项{1：必须项，0：非必须项}
         */
        public String flag = "";
    }

    public ArrayList<BasicSkill> basicskills = new ArrayList<BasicSkill>();
    public ArrayList<Category> question_category = new ArrayList<Category>();
    public ArrayList<ProSkill> proskills = new ArrayList<ProSkill>();
}
