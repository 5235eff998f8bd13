/*
 * Connects the two buttons of the photo pick dialog to the fragment. The gallery button requests
 * any image with code 102. The camera button creates an empty MediaStore entry, stores its URI in
 * fragment.cameraUri and asks the camera to write there, with code 101.
 * PhotoGridFragment.onActivityResult turns either result into an upload.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.cyrevan.naren.callback.PhotoPickCallback;
import com.cyrevan.naren.utils.ToastUtils;

class PhotoPickerListener implements PhotoPickCallback {

    final PhotoGridFragment fragment;

    PhotoPickerListener(PhotoGridFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void btnPickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent,
                102);
    }

    @Override
    public void btnTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        fragment.cameraUri = fragment.activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // If no entry can be created, the camera is not started.
        if (fragment.cameraUri == null) {
            ToastUtils.showCustom(fragment.activity, "相机无法创建保存照片的文件");
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri);
            fragment.startActivityForResult(intent,101);
        }
    }
}
