/*
 * Android screen that pages through the photos of one of three lists (enterprise, personal or a
 * passed-in list), picked by `type`, and lets the owner change a photo's lock state or delete it.
 * Saved state or Intent extras supply the lists, type and start position; `updateView` then picks
 * `currentPic`, the title and the pager contents. An edit goes out from `editPhoto`. On success,
 * `onMsgSearchComplete` reloads the matching list, clamps `position` and redraws. If the list
 * comes back empty, the screen closes.
 */
package com.cyrevan.naren.sociality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.PicInfo;
import com.cyrevan.naren.param.EditPhotoParam;
import com.cyrevan.naren.param.PhotoListParam;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.PhotoListResponse;
import com.cyrevan.naren.ui.FocusedTextView;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.ui.jazzyViewpager.TransitionEffect;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;

public class ViewPagerActivity extends BaseActivity {
	HackyViewPager viewPager;
	FocusedTextView titleText;
	PhotoListResponse shelfResponse;
	PhotoListResponse enterpriseResponse;
	/**
	 * Selects the list in use: 0 is enterpriseResponse, 1 is shelfResponse, 2 is picResponse; at
	 * -1 no list branch below matches.
	 */
	int type = -1;
	/**
	 * Index into the list of the current type; it is clamped to the list's last index after each
	 * reload.
	 */
	int position = -1;
	PicInfo currentPic;

	private LinearLayout leftButton;
	private LinearLayout rightButton;
	LinearLayout lockButton;
	/**
	 * When true, the right button and the lock indicator stay hidden.
	 */
	boolean isOtherPeople;

	PhotoListResponse picResponse;

	/**
	 * Rebuilds the whole screen from `type` and `position`. The title shows the 1-based position
	 * over the list size, so position 2 in a list of 5 gives "3/5".
	 */
	private void updateView() {
		if (isOtherPeople)
			rightButton.setVisibility(View.GONE);
		else
			rightButton.setVisibility(View.VISIBLE);
		if (type == 0) {
			if (enterpriseResponse != null && enterpriseResponse.pictures.size() > position)
				currentPic = enterpriseResponse.pictures.get(position);
			titleText.setText("企业 " + (position + 1) + "/" + enterpriseResponse.pictures.size());
		} else if (type == 1) {
			if (shelfResponse != null && shelfResponse.pictures.size() > position)
				currentPic = shelfResponse.pictures.get(position);
			titleText.setText("个人 " + (position + 1) + "/" + shelfResponse.pictures.size());
		} else if (type == 2) {
			if (picResponse != null && picResponse.pictures.size() > position)
				currentPic = picResponse.pictures.get(position);
			titleText.setText((position + 1) + "/" + picResponse.pictures.size());
		}
		// The lock indicator appears only for the user's own picture whose lockstate equals "1",
		// ignoring case.
		if (!isOtherPeople && currentPic.lockstate.equalsIgnoreCase("1")) {
			lockButton.setVisibility(View.VISIBLE);
		} else {
			lockButton.setVisibility(View.GONE);
		}
		viewPager.setTransitionEffect(TransitionEffect.CubeOut);
		viewPager.setPageMargin(200);
		// A fresh adapter is set on every call, so after a reload the pages reflect the new list
		// before the pager jumps to `position`.
		viewPager.setAdapter(new PicPagerAdapter(this, (byte) 0));
		viewPager.setCurrentItem(position);
	}

	// Points currentPic at the picture with the given index in the list of the current type.
	static void selectPicture(ViewPagerActivity activity, int index) {
		if (activity.type == 0) {
			// An index at or beyond the list size leaves currentPic pointing at whatever it held
			// before.
			if (activity.enterpriseResponse != null && activity.enterpriseResponse.pictures.size() > index)
				activity.currentPic = activity.enterpriseResponse.pictures.get(index);
		} else if (activity.type == 1) {
			if (activity.shelfResponse != null && activity.shelfResponse.pictures.size() > index)
				activity.currentPic = activity.shelfResponse.pictures.get(index);
		} else if (activity.type == 2 && activity.picResponse != null && activity.picResponse.pictures.size() > index) {
			activity.currentPic = activity.picResponse.pictures.get(index);
		}
	}

	/**
	 * Sends the caller's dealtype for `info` as an edit request; the reply comes back through
	 * onMsgSearchComplete as EDIT_PHOTO.
	 */
	static void editPhoto(ViewPagerActivity activity, String dealtype, PicInfo info) {
		activity.onShowProgress(null, "正在加载中...");
		EditPhotoParam param = new EditPhotoParam();
		param.dealtype = dealtype;
		// Type 0 maps to "enterprise", while types 1 and 2 both map to "self".
		if (activity.type == 0) {
			param.pictype = "enterprise";
		} else if (activity.type == 1) {
			param.pictype = "self";
		} else if (activity.type == 2) {
			param.pictype = "self";
		}
		param.user_id = BaseApplication.getContext().getUserId_2();
		param.picid = info.pic_id;
		RequestSender.startRequest(param, RequestType.EDIT_PHOTO, activity.mHandler, "正在加载中...",
				"user/editpicture1");
	}

	static void showEditDialog(ViewPagerActivity activity) {
		// Re-reads currentPic from `position` with the same bounds guards as selectPicture, so the
		// dialog acts on the page shown.
		if (activity.type == 0) {
			if (activity.enterpriseResponse != null && activity.enterpriseResponse.pictures.size() > activity.position)
				activity.currentPic = activity.enterpriseResponse.pictures.get(activity.position);
		} else if (activity.type == 1) {
			if (activity.shelfResponse != null && activity.shelfResponse.pictures.size() > activity.position)
				activity.currentPic = activity.shelfResponse.pictures.get(activity.position);
		} else if (activity.type == 2 && activity.picResponse != null
				&& activity.picResponse.pictures.size() > activity.position) {
			activity.currentPic = activity.picResponse.pictures.get(activity.position);
		}
		// The first option switches the lock state, so its label shows the state it switches to
		String lockOption = activity.currentPic.lockstate.equals("0") ? "企业可见" : "全部可见";
		// The listener gets the activity so it can act on whichever option is chosen.
		DialogUtils.showAlertDialogAddCancle(activity.mActivity, new EditPhotoDialogListener(activity), "编辑图片",
				"可以设置图片权限以及删除图片", lockOption, "删除图片", 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		// A saved state wins over the launching Intent's extras; both are read with the same keys.
		if (savedInstanceState == null)
			savedInstanceState = getIntent().getExtras();
		if (savedInstanceState != null) {
			picResponse = (PhotoListResponse) savedInstanceState.getSerializable("picResponse");
			shelfResponse = (PhotoListResponse) savedInstanceState.getSerializable("HRSHELF");
			enterpriseResponse = (PhotoListResponse) savedInstanceState.getSerializable("HRENTERPRISE");
			type = savedInstanceState.getInt("TYPE");
			// The key is read as "POSTION", so the launching Intent must use that exact spelling.
			position = savedInstanceState.getInt("POSTION");
			isOtherPeople = savedInstanceState.getBoolean("isotherpeople");
		}
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		leftButton = (LinearLayout) findViewById(R.id.llLeftBtn);
		rightButton = (LinearLayout) findViewById(R.id.llRightBtn);
		titleText = (FocusedTextView) findViewById(R.id.txtTitle);
		lockButton = (LinearLayout) findViewById(R.id.pic_lock_buttom);
		// The page, previous and next listeners all hold this activity and work on its fields.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		leftButton.setOnClickListener(new PrevClickListener(this));
		rightButton.setOnClickListener(new NextClickListener(this));

		// Runs only after the views are found and the fields restored, since it uses both.
		updateView();
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case EDIT_PHOTO:
			if (msg.response.err_code == 0) {
				// After a successful edit, this asks for the first page ("0", 36 per page) of all
				// lock states with the same pictype.
				PhotoListParam param2 = new PhotoListParam();
				param2.lockstate = "all";
				param2.user_id = BaseApplication.getContext().getUserId_2();
				param2.countofpage = String.valueOf(36);
				param2.page_index = "0";
				if (type == 0) {
					param2.pictype = "enterprise";
				} else if (type == 1) {
					param2.pictype = "self";
				} else if (type == 2) {
					param2.pictype = "self";
				}
				// The tag 0 routes the reply into case 0 of the PHOTO_LIST branch below.
				RequestSender.startRequest(param2, 0, RequestType.PHOTO_LIST,
						mHandler, "user/getuserpiclist");
			} else {
				// Closes the progress shown by editPhoto, since no reload follows a failed edit.
				closeProgressEspecially();
				showAlertDialog("操作失败");
			}
			break;
		case PHOTO_LIST:
			// Only tag 0, the reload started after an edit, is handled; other tags are ignored.
			switch ((Integer) msg.tag) {
			case 0:
				if (type == 0) {
					enterpriseResponse = (PhotoListResponse) msg.response;
					closeProgressEspecially();
					if (enterpriseResponse.err_code == 0) {
						// Broadcasts "com.naren.photo" so receivers listening for it can refresh
						// their photo data.
						sendBroadcast(new Intent("com.naren.photo"));
						if (enterpriseResponse.pictures.size() > 0) {
							// Deleting the last of 5 pictures at position 4 leaves 4 pictures, so
							// position becomes min(4, 3) = 3.
							position = Math.min(position, enterpriseResponse.pictures.size() - 1);
							updateView();
						} else {
							// An empty list leaves nothing to page through, so the activity
							// finishes.
							finish();
						}
					} else {
						showAlertDialog("操作失败");
					}
				} else if (type == 1) {
					shelfResponse = (PhotoListResponse) msg.response;
					closeProgressEspecially();
					if (shelfResponse.err_code == 0) {
						sendBroadcast(new Intent("com.naren.photo"));
						if (shelfResponse.pictures.size() > 0) {
							position = Math.min(position, shelfResponse.pictures.size() - 1);
							updateView();
						} else {
							finish();
						}
					} else {
						showAlertDialog("操作失败");
					}
				} else if (type == 2) {
					picResponse = (PhotoListResponse) msg.response;

					closeProgressEspecially();
					if (picResponse.err_code == 0) {
						sendBroadcast(new Intent("com.naren.photo"));
						if (picResponse.pictures.size() > 0) {
							position = Math.min(position, picResponse.pictures.size() - 1);
							updateView();
						} else {
							finish();
						}
					} else {
						showAlertDialog("操作失败");
					}
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

}
