/*
 * A user's job preferences: income, distance, benefits, skills, values, interests, work type and
 * status, up to three wanted jobs, a trade and a work location.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class JobWillData implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "JOBWILLDATA";

	public String user_id = "";
	public String live_info = "";

	public String income ="";
	public String distance = "";
	public String benefit = "";
	public String skill = "";
	public String values = "";
	public String interest = "";
	public String workproperty = "";
	public String employ_status = "";
	/**
	 * Each code field pairs with a display-name field, such as job1 with job1_name; changing one
	 * without the other leaves them out of step.
	 */
	public String job1 = "";
	public String job1_name = "";
	public String job2 = "";
	public String job2_name = "";
	public String job3 = "";
	public String job3_name = "";
	public String trade = "";
	public String trade_name = "";
	
    public String worklocation = "";
    public String worklocation_text = "";//工作地点名称
}
