/*
 * The result of applying a mask to a face photo: the mask id and file, the paths and address of
 * the generated images, the mask rectangle and the detected face position.
 */
package com.cyrevan.naren.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevan.naren.http.Transferable;

public class MaskPreviewInfo implements Parcelable,Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "MASKPREVIEWINFO";

	public String mask_id;// 脸谱的id
	public String mask_file_path;//脸谱文件路径
	public String mask_img;// 脸谱生成的照片
	public String des_file_url;// 脸谱生成的地址(小）
	public String des_file_path_large;// 脸谱生成的图片保存的路径(大）
	public String des_file_path;// 脸谱生成的图片保存的路径(小）
	public MaskFileInfo mask_info;// 脸谱的信息
	public MaskPosition face_position;//抓取到的脸部位置

	/**
	 * Returning 0 means the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
	
}
