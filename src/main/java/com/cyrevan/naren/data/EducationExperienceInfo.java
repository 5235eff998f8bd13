/*
 * One education history entry: its own id, the school, degree and major with their ids, start and
 * end times, and an operation string, all empty by default.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class EducationExperienceInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public String education_id = "";

    public String schoolid = "";

    public String schoolname = "";

    public String start_time = "";

    public String end_time = "";

    public String major = "";

    public String degreeid = "";

    public String degree = "";

    public String operation = "";
}
