package com.cyrevan.naren.config;

/**
 * The constants carry no data, so each is identified only by its name and position. Inserting or
 * reordering entries changes ordinal() and compareTo results for every entry after it, which
 * matters wherever ordinals are stored or sent. Two entries share the description 教育背景 but are
 * distinct constants.
 */
public enum ProfileEditField {
    /** 你现在居住于 */
    PROFILE_EDIT_LIVE_INFO,
    /** 孩子信息 */
    PROFILE_EDIT_CHILD_INFO,
    /** 教育背景 */
    PROFILE_EDIT_EDUCATION,
    PROFILE_EDIT_EROTICISM,
    /** 功能状态 */
    PROFILE_EDIT_FUNC_STATE,
    /** 工作性质 */
    PROFILE_EDIT_WORK_PROPERTY,
    /** 是否抽烟 */
    PROFILE_EDIT_IS_SMOKE,
    /** 是否喝酒 */
    PROFILE_EDIT_IS_DRINK,
    /** 简单介绍你自己 */
    PROFILE_EDIT_SIGNATURE,
    /** 主要工作 */
    PROFILE_EDIT_JOB,
    /** 行业 */
    PROFILE_EDIT_TRADE,
    /** 爱好与艺术天赋 */
    PROFILE_EDIT_INSTERETING,
    /** 身高 */
    PROFILE_EDIT_HEIGHT,
    /** 体重 */
    PROFILE_EDIT_WEIGHT,
    /** 年收入 */
    PROFILE_EDIT_INCOME,
    /** 自己的描述 */
    PROFILE_EDIT_DESCRIPT,
    /** 工作拼图(ID) */
    PROFILE_EDIT_COLLAGE,
    /** 母语 */
    PROFILE_EDIT_MOTHERTONGUE,
    /** 其他语言 */
    PROFILE_EDIT_OTHERLANGUAGE,
    /** 工作年限 */
    PROFILE_EDIT_WORKINGLIFE,
    /** 基本技能 */
    PROFILE_EDIT_BASICSKILL,
    /** 国家 */
    PROFILE_EDIT_COUNTRYID,
    /** 工作经历 */
    PROFILE_EDIT_WORK_EXPERIENCE,
    /** 教育经历 */
    PROFILE_EDIT_EDUCATION_EXPERIENCE,
    /** 工作手机 */
    PROFILE_EDIT_WORK_MOBILE,
    /** 工作状态 */
    PROFILE_EDIT_EMPLOY_STATUS,
    /** 教育背景 */
    PROFILE_EDIT_EDUCATION_BACKGROUND,
    /** 个人信息 */
    PROFILE_EDIT_PERSONAL_INFORMATION,
    /** 目标年薪 */
    PROFILE_EDIT_SALARY,
    /** 求职意向 */
    JOBWILL_JOB_PROPERTY,
    /** 求职意向-行业 */
    JOBWILL_JOB_TRADE,
    /** 求职意向-职位类型 */
    JOBWILL_JOB_TYPE,
    /** 求职意向-职位类型(ID) */
    JOBWILL_JOB_TYPE_2,
    /** 求职意向-工作地 */
    JOBWILL_JOB_LOCATION,
    /** 求职意向-目标年薪 */
    JOBWILL_JOB_SALARY,

    /** 编辑职位类型 */
    EDIT_TYPE_JOBTYPE,
    /** 编辑职位类型－一级 */
    EDIT_TYPE_JOBTYPE_ONE,
    /** 编辑职位类型－二级 */
    EDIT_TYPE_JOBTYPE_TWO,
    /** 编辑职位类型－三级 */
    EDIT_TYPE_JOBTYPE_THREE,
    /** 编辑行业 */
    EDIT_TYPE_TRADE,
    /** 编辑行业－一级 */
    EDIT_TYPE_TRADE_ONE,
    /** 编辑行业－二级 */
    EDIT_TYPE_TRADE_TWO,
    /** 编辑工作地 */
    EDIT_TYPE_LOCATION,

}
