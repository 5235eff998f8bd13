/*
 * Holds the login names, passwords and verification codes for three outside job sites, grouped by
 * field prefix. They are plain public strings that all start empty, and the class has no logic of
 * its own.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class SynresumeUserInfo implements Transferable{
	
	/**
	 * 智联招聘用户名
	 */
	public String zhaopinUsername = "";
	/**
	 * 智联招聘密码
	 */
	public String zhaopinPsdword = "";
	/**
	 * 验证码
	 */
	public String zhaopinVcode = "";
	public String zhaopinVkey = "";
	
	
	/**
	 * 51job用户名
	 */
	public String jobUsername = "";
	/**
	 * 51job密码
	 */
	public String jobPsdword = "";
	/**
	 * 验证码
	 */
	public String jobVcode = "";
	
	
	/**
	 * 猎聘用户名
	 */
	public String liepinUsername = "";
	/**
	 * 猎聘密码
	 */
	public String liepinPsdword = "";
}
