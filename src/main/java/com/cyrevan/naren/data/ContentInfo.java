/*
 * Describes a group of questionnaire items, with its ids, level, count, creation time and publish
 * flag all kept as strings; group_data lists the ContentItem entries and stays null until filled.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class ContentInfo implements JsonParseable {
    public static final String TAG = "CONTENTINFO";

    private static final long serialVersionUID = 1L;

    public String group_name = "";

    public String groupid = "";

    public String questionnaire_id = "";

    public String level = "";

    public String count = "";

    public String create_time = "";

    public String ispublish = "";

    public ArrayList<ContentItem> group_data;
}
