/*
 * Pairs a list of SkillInfo with a ver string that starts empty, not null.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.SkillInfo;

import java.util.ArrayList;

public class SkillListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public String ver="";
	public ArrayList<SkillInfo> skills;
}
