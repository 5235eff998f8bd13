/*
 * Text and picture fields of one question, all strings that start empty; ContentItem holds a list
 * of them.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class QuestionData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public String txt = "";
    public String pic_id = "";
    public String pic = "";
}
