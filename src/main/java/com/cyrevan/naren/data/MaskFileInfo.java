/*
 * Four string coordinates, lx, ly, rx and ry, each null until set; nothing here parses them as
 * numbers.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class MaskFileInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "MASKFILEINFO";

    public String lx;

    public String ly;

    public String rx;

    public String ry;
}
