/*
 * A user's job intention: work property, a two-level trade, two job types each described by three
 * levels plus an id and a name, a location by province and city, and a salary.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class JobWillInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "JOBWILLINFO";

	public String user_id = "";
	
	public String job_property = "";
	public String job_trade_one = "";
	public String job_trade_two = "";
	
	public String job_trade_id = "";
	public String job_trade_name = "";
	
	public String job_type_one = "";
	public String job_type_two = "";
	public String job_type_three = "";
	
	public String job_type_id = "";
	public String job_type_name = "";
	
	/**
	 * The _2 fields repeat the structure of the first job type for a second choice.
	 */
	public String job_type_one_2 = "";
	public String job_type_two_2 = "";
	public String job_type_three_2 = "";
	
	public String job_type_id_2 = "";
	public String job_type_name_2 = "";
	
	public String job_location = "";	
    public String job_province = "";    
    public String job_city = "";
    
	public String job_location_id = "";	
	public String job_salary = "";
}
