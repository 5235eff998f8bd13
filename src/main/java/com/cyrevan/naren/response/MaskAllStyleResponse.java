/*
 * Extends BaseResponse with one list of MaskStyleInfo entries, null until assigned.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.MaskStyleInfo;

import java.util.ArrayList;

/**
 * 获取用户涂鸦风格
 */
public class MaskAllStyleResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public ArrayList<MaskStyleInfo> styles;
}
