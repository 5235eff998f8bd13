package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

/**
 * @Title: EditEducationExperienceResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 修改教育经历返回
 */
public class EditEducationExperienceResponse extends BaseResponse{
    /**
     * Adds no fields; everything it carries comes from BaseResponse.
     */
    private static final long serialVersionUID = 1L;

}
