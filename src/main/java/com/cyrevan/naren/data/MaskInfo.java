/*
 * Describes one mask: name, file name and description as strings, plus mask and style ids. The ids
 * start at -1, so an unset id can be told apart from 0.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

/**
 * 面具信息
 */
public class MaskInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "MASKINFO";

    /**
     * 面具名
     */
    public String maskname = "";

    /**
     * 面具文件名
     */
    public String maskfilename = "";

    /**
     * 面具描述
     */
    public String maskdescription = "";

    /**
     * 面具编号
     */
    public int mask_id = -1;

    /**
     * 风格编号
     */
    public int style_id = -1;
}
