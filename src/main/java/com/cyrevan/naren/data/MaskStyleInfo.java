/*
 * Describes a mask style: its id, name and description, its MaskInfo entries, and the mask ids as
 * one string. The masks list starts empty rather than null, and style_id starts at -1.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

/**
 * 面具风格信息
 */
public class MaskStyleInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "MASKSTYLEINFO";

    /**
     * 风格编号
     */
    public int style_id = -1;

    /**
     * 面具数组
     */
    public ArrayList<MaskInfo> masks = new ArrayList<MaskInfo>();

    /**
     * 风格描述
     */
    public String style_description = "";

    /**
     * 风格名
     */
    public String style_name = "";

    /**
     * 面具编号列表
     */
    public String mask_id_list = "";
}
