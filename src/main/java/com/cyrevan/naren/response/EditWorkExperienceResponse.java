/*
 * Extends BaseResponse with a list of WorkExperienceInfo entries.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.WorkExperienceInfo;

import java.util.ArrayList;

/**
 * @Title: EditWorkExperienceResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 工作经历 返回
 */
public class EditWorkExperienceResponse extends BaseResponse{
    private static final long serialVersionUID = 1L;
    /**
     * Left null, not empty, when nothing fills it, so check before iterating.
     */
    public ArrayList<WorkExperienceInfo> experiences;
}
