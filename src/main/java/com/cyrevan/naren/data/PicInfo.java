/*
 * One picture entry with its name, id and a lockstate flag string, all empty by default.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class PicInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "PICINFO";

    public String pic = "";

    public String lockstate = "";

    public String pic_id = "";
}
