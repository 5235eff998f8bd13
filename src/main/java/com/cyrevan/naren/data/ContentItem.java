/*
 * Represents one question step: its question and answer option lists, an answertype code taken
 * from the ANSWERTYPE constants, and transient fields for on-screen state such as timing, a tip
 * and whether it was answered.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class ContentItem implements JsonParseable {
    /**
     * Answer type codes are strings, not ints, so compare them with equals against answertype
     * rather than with ==.
     */
    public static final String ANSWERTYPE_SEND_ANSWER = "100";
    public static final String ANSWERTYPE_NONE = "-1";//用于统一处理
    public static final String ANSWERTYPE_END_INTERVIEW = "0";//用于处理结束考试
    public static final String ANSWERTYPE_SINGLE_CHOICE = "1";//单选
    public static final String ANSWERTYPE_MULTI_CHOICE = "2";//多选
    public static final String ANSWERTYPE_NUM_INPUT = "3";//输入数字
    public static final String ANSWERTYPE_TEXT_INPUT = "4";//输入文字
    public static final String ANSWERTYPE_INPUT = "5";//输入(不需要用)
    public static final String ANSWERTYPE_BUTTON = "6";
    public static final String ANSWERTYPE_SINGLE_SEEK = "11";
    public static final String ANSWERTYPE_MULTI_SEEK = "12";

    private static final long serialVersionUID = 1L;
    public static String TAG = "CONTENTITEM";
    public String category = "";
    public String timelimit = "";
    public String questionid = "";
    public ArrayList<QuestionData> question_data;
    public ArrayList<AnswerData> answer_data;

    public String answertype = "";

    /**
     * If this object goes through Java serialization, transient fields are skipped, so a restored
     * copy gets false, 0 or null, not the initial values shown here.
     */
    public transient String send_or_receive = ChatMessageInfo.MESSAGE_RECEIVE;

    public transient boolean first_question = false;        //是否为第一题

    public transient String tip = "";                                        //提示语

    public transient boolean isAnswer = false;

    public transient int displayTime; //题目已经出现了多久

    public transient long startTime; //开始时间

    public transient long endTime;
}
