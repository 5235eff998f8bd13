/*
 * Turns the photo-pick dialog's two choices into activity requests started from PhotoTabFragment,
 * whose onActivityResult matches the codes: 102 for a gallery pick, 101 for a camera shot.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.cyrevan.naren.callback.PhotoPickCallback;
import com.cyrevan.naren.utils.ToastUtils;

/**
 * 照片事件处理器
 */
class PhotoActionHandler implements PhotoPickCallback {

	final PhotoTabFragment page;

	PhotoActionHandler(PhotoTabFragment page) {
		this.page = page;
	}

	@Override
	public void btnPickPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		page.startActivityForResult(intent, 102);
	}

	@Override
	public void btnTakePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ContentValues values = new ContentValues();
		// The empty MediaStore row gives the camera a target URI; it is kept on the fragment
		// because onActivityResult decodes the camera image from this field, not from the result
		// intent.
		page.cameraImageUri = page.activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (null == page.cameraImageUri) {
			ToastUtils.showCustom(page.activity, "\u76f8\u673a\u65e0\u6cd5\u521b\u5efa\u4fdd\u5b58\u7167\u7247\u7684\u6587\u4ef6");
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, page.cameraImageUri);
			page.startActivityForResult(intent, 101);
		}
	}

}
