/*
 * One question turn in the interview chat: the question text or pictures, the possible answers,
 * and how the question must be answered. It also holds screen-only state that both fastjson and
 * Java serialization skip.
 */
package com.cyrevan.naren.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

/**
 * 
 * 会话单元
 */
public class ContentItem implements Transferable{
	
	private static final long serialVersionUID = 1L;
	public static String TAG="CONTENTITEM";
	
    /**
     * Answer type codes are strings compared against answertype. Its default empty string matches
     * none of them, not even ANSWERTYPE_NONE.
     */
    public static final String ANSWERTYPE_NONE = "-1";// 默认
    public static final String ANSWERTYPE_END_INTERVIEW = "0";// 结束面试
	public static final String ANSWERTYPE_SINGLE_CHOICE = "1";// 单选
	public static final String ANSWERTYPE_MULTI_CHOICE = "2";// 多选
	public static final String ANSWERTYPE_NUM_INPUT = "3";// 数字输入
	public static final String ANSWERTYPE_TEXT_INPUT = "4";// 文字输入
	public static final String ANSWERTYPE_INPUT = "5";// 混合输入
	public static final String ANSWERTYPE_BUTTON = "6";// 引导
	public static final String ANSWERTYPE_SINGLE_SEEK = "11";// 单选寻求
	public static final String ANSWERTYPE_MULTI_SEEK = "12";// 多选寻求
	public static final String ANSWERTYPE_SEND_ANSWER = "100";// 发送答案

	public String category="";// 问题种类ID
	public String timelimit="";// 问题时限(单位为秒)（0：代表无限时）
	public String questionid="";// 问题ID
	public String answertype="";// 1.单选 2.多选 3数字输入 4文字输入 5文字数字混合 6填充

	/**
	 * Both lists are null until assigned, so readers must check before iterating.
	 */
	public ArrayList<QuestionData> question_data;
	public ArrayList<AnswerData> answer_data;

	// 应用于显示，不参与序列化
	@JSONField(serialize=false)
	public transient String send_or_receive = ChatMessageInfo.MESSAGE_RECEIVE; // send:发出  receive:接收
	@JSONField(serialize=false)
	public transient boolean first_question=false;// 是否第一次问答
	@JSONField(serialize=false)
	public transient String tip= "";// 修改提示
	
	@JSONField(serialize=false)
	public transient boolean isAnswer = false;// 是否答过题
	
	/**
	 * startTime and endTime are longs that stay 0 until set. displayTime is an int of
	 * milliseconds, so it can hold at most about 24 days.
	 */
	@JSONField(serialize=false)
	public transient long startTime;// 问题开始时间
	@JSONField(serialize=false)
	public transient long endTime;//问题结束时间
	@JSONField(serialize=false)
	public transient int displayTime;//显示时间 毫秒
}
