/*
 * Bottom-sheet style dialog with take-photo, pick-photo and cancel buttons, wired only when the
 * layout is R.layout.photo_dialog. A click either hands off to the PhotoPickCallback (when type is
 * "1") or starts an intent for result on the host activity, then dismisses. Camera requests use
 * code 101 and gallery requests use 102. The host's onActivityResult reads the camera output
 * location back through getImageUri.
 */
package com.cyrevan.naren.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.PhotoPickCallback;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;

/**
 * 拍照选图
 *
 */
public class PhotoPickDialog extends Dialog implements View.OnClickListener {

	private Button cancelButton;
	private Button pickPhotoButton;
	private Button takePhotoButton;
	private Activity activity;
	private int layoutId;// 用来确定是那个对话框的布局
	private Window window;
	private PhotoPickCallback listener;
	private String type;
	private Uri imageUri;

	/**
	 * 点击图库
	 */
	private void pickPhotoFromGallery() {
		Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
		localIntent.setType("image/*");
		this.activity
				.startActivityForResult(localIntent, 102);
	}

	/**
	 * 点击拍照
	 */
	private void takePhotoWithCamera() {
		Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		ContentValues values = new ContentValues();
		// Inserts an empty MediaStore image row first so the camera has a destination; the Uri is
		// kept in the field because the result intent for 101 does not carry it back.
		imageUri = activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// A null Uri means no row could be created, so the user gets a toast and the camera is
		// never launched.
		if (imageUri == null)
			ToastUtils.showCustom(activity, "相机无法创建保存照片的文件");
		else {
			// "output" is the MediaStore.EXTRA_OUTPUT key, telling the camera app to write the
			// full-size image to imageUri.
			localIntent.putExtra("output", imageUri);
			this.activity.startActivityForResult(localIntent, 101);
		}
	}

	public PhotoPickDialog(Context context, int layoutId) {
		super(context, R.style.MyDialogStyle);
		// The context must be an Activity, otherwise this cast throws ClassCastException; results
		// are delivered to that activity.
		this.activity = (Activity) context;
		this.layoutId = layoutId;
		setContentView(this.layoutId);
	}

	/**
	 * 获取摄像头获取照片保存到到处uri
	 */
	public Uri getImageUri() {
		return imageUri;
	}

	@Override
	public void onClick(View v) {
		if (layoutId == R.layout.photo_dialog) {
			if (v.getId() == R.id.btnCancel) {
				dismiss();
			} else if (v.getId() == R.id.btnTakePhoto) {
				// Only the exact string "1" routes to the callback; null or any other type makes
				// the dialog launch the intent itself.
				if (StringUtils.isNotNull(type) && "1".equals(type)) {
					if (listener != null) {
						listener.btnTakePhoto();
					}
				} else {
					takePhotoWithCamera();
				}
				dismiss();
			} else if (v.getId() == R.id.btnPickPhoto) {
				if (StringUtils.isNotNull(type) && "1".equals(type)) {
					if (listener != null) {
						listener.btnPickPhoto();
					}
				} else {
					pickPhotoFromGallery();
				}
				dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (layoutId == R.layout.photo_dialog) {
			takePhotoButton = (Button) findViewById(R.id.btnTakePhoto);
			pickPhotoButton = (Button) findViewById(R.id.btnPickPhoto);
			cancelButton = (Button) findViewById(R.id.btnCancel);
			takePhotoButton.setOnClickListener(this);
			pickPhotoButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}
		this.setCanceledOnTouchOutside(true);
	}

	public void setMakeListener(PhotoPickCallback paramMakeLister) {
		listener = paramMakeLister;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Width fills the screen and height wraps content. x and y act as offsets from the edge given
	 * by gravity, e.g. Gravity.BOTTOM with y 0 sits flush at the bottom.
	 */
	public void showDialog(int x, int y, int gravity) {
		window = getWindow();
		window.setWindowAnimations(R.style.mystyle);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = x;
		params.y = y;
		params.gravity = gravity;
		window.setAttributes(params);
		this.show();
	}
}
