/*
 * Groups the preview data for a mask: file paths and a URL, the mask image and id, a MaskPosition
 * for the face and MaskFileInfo coordinates.
 */
package com.cyrevan.naren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevan.naren.utils.JsonParseable;

/**
 * 面具预览信息
 */
public class MaskPreviewInfo implements Parcelable, JsonParseable {
    private static final long serialVersionUID = 1L;
    public static String TAG = "MASKPREVIEWINFO";

    public String des_file_path;

    public String des_file_path_large;

    public String des_file_url;

    public String mask_img;

    public MaskPosition face_position;

    public MaskFileInfo mask_info;

    public String mask_file_path;

    public String mask_id;

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
