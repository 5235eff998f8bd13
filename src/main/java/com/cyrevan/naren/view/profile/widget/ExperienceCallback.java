package com.cyrevan.naren.view.profile.widget;

/**
 * 信息修改的回调接口
 */
public interface ExperienceCallback {

	/**
	 * 工作经历添加或编辑监听
	 */
	public void onWorkExperience(String jsonString);
	
	/**
	 * 教育经历添加或编辑监听
	 */
	public void onEducationExperience(String jsonString);
	
	/**
	 * 删除教育经历
	 */
	public void onDeleteEducation(String json);
	
	/**
	 * 删除工作经历
	 */
	public void onDeleteWork(String json, String id);
}
