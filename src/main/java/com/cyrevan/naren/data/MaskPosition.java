/*
 * x and y coordinates with a status, all strings and null until set; MaskPreviewInfo holds one as
 * face_position.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class MaskPosition implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "MASKPOSITION";

    /**
     * x坐标
     */
    public String x;

    /**
     * y坐标
     */
    public String y;

    /**
     * 状态
     */
    public String status;
}
