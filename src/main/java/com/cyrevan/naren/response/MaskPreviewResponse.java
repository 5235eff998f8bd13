/*
 * Holds source image strings and a list of MaskPreviewInfo entries.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.MaskPreviewInfo;

import java.util.ArrayList;

public class MaskPreviewResponse extends BaseResponse {
    /**
     * Unlike the TAG constants in most sibling responses, this one is not final and can be
     * reassigned.
     */
    public static String TAG = "MASKPREVIEWRESPONSE";

    private static final long serialVersionUID = 1L;

    public String user_id;

    public String src_img_path;

    public String src_img_url;

    public String pic_type;

    public String pic_id;

    public ArrayList<MaskPreviewInfo> masks;
}
