/*
 * Notification settings for messages, follows, visits, likes and matches, each a string flag that
 * starts empty.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 通知设置
 */
public class Notification implements Transferable{
	private static final long serialVersionUID = 1L;
	
	public String messagenotification = "";// 消息通知
	public String follownotification= "";// 关注通知
	public String visitornotification= "";// 访问通知
	public String lovenotification= "";// 喜欢通知
	public String matchnotification= "";// 匹配通知
}
