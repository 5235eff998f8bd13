package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

/**
 * @Title: DeleteWorkExperienceResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 删除工作经历 返回
 */
public class DeleteWorkExperienceResponse extends BaseResponse{
    /**
     * Adds no fields; everything it carries comes from BaseResponse.
     */
    private static final long serialVersionUID = 1L;

}
