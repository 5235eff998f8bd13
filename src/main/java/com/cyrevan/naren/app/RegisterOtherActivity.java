/*
 * Collects a new user's sex and birth date, and optionally a head photo, during registration, and
 * sends them to the server. A tap on submit is checked, then confirmed in a dialog, which sets
 * pendingSave and sends a profile edit. A successful edit calls refresh(), and the profile that
 * comes back either finishes registration and moves on (pendingSave true) or only fills the form
 * (home-page mode). Camera or gallery pictures come back through onActivityResult and are uploaded
 * by postHeadImage, and a successful upload also calls refresh(). All server replies arrive in
 * onMsgSearchComplete or onNetError, which switch on the request type.
 */
package com.cyrevan.naren.app;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.JobWillActivity;
import com.cyrevan.naren.param.ProfileParam;
import com.cyrevan.naren.param.SubmitPhotoParam;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.DateTimeUtils;
import com.cyrevan.naren.utils.MyToast;
import com.cyrevan.naren.utils.StringUtil;

import java.util.Calendar;

public class RegisterOtherActivity extends BaseActivity{
	EditText birthInput;			    //生日  
	private String registerType;
	
	private Button submitButton;		//提交
	private TitleBar titleBar;  
	private ImageView sexManImage;		//男
	private ImageView sexWomanImage;	//女
	private ImageView headThumb;
	/**
	 * -1 means no choice yet, 1 male, 2 female; submitProfile maps 1 to "nan" and 2 to "nv".
	 */
	int sex = -1;					//性别
	/**
	 * Taken from the launch bundle and sent unchanged in submitProfile; it becomes null if the
	 * bundle lacks the "name" key.
	 */
	String name = "";
	private String touristTag;//游客模式
	
	/**
	 * True from the confirm tap until the edit fails or the follow-up profile reply is handled; it
	 * decides whether a SEARCH_PROFILE reply completes registration or only fills the form.
	 */
	boolean pendingSave = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_other);
       
        // On first creation the intent extras stand in for saved state, so both sources are read
        // under the same keys.
        if (savedInstanceState == null){
        	savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
        	name = savedInstanceState.getString("name");
        	registerType = savedInstanceState.getString("register_type_is_home_page");
        	touristTag = savedInstanceState.getString("touristtag");
		}
		
        titleBar = (TitleBar)findViewById(R.id.viewTitleBar);
        birthInput = (EditText)findViewById(R.id.txtBirth);
        submitButton = (Button)findViewById(R.id.btnSubmit);
        headThumb = (ImageView)findViewById(R.id.imgHeadThumb);
        sexManImage = (ImageView)findViewById(R.id.default_sex_man_image);
        sexWomanImage = (ImageView)findViewById(R.id.default_sex_woman_image);
        sexManImage.setBackgroundResource(R.drawable.default_sex_man);
        sexWomanImage.setBackgroundResource(R.drawable.default_sex_woman);
        	   
        submitButton.setOnClickListener(this);
        titleBar.backButton.setOnClickListener(this);
        birthInput.setOnClickListener(this);
        headThumb.setOnClickListener(this);
        sexWomanImage.setOnClickListener(this);
        sexManImage.setOnClickListener(this);
        
        	// Only in home-page mode is the existing profile loaded, so its sex and birth can
        	// prefill the form.
        	if(StringUtil.isNotNull(registerType) && registerType.equals("register_type_is_home_page")){
        		refresh();
        	}
    }
    
    /**
     * Fetches the current user's profile, using the same id as both subject and viewer and sending
     * the current location; it is used on start, after a successful edit and after a photo upload.
     */
    public void refresh(){
    	ProfileParam args = new ProfileParam();
    	args.user_id = BaseApplication.getContext().getCurrentUserId();
    	args.cur_user_id = BaseApplication.getContext().getCurrentUserId();
    	args.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
    	args.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		
		// Tag 0 must match the "case 0" in onMsgSearchComplete, or the reply is ignored.
		RequestSender.startRequest(args, 0, RequestType.SEARCH_PROFILE, mHandler, "user/getuserinfo2");
	}
    
    /**
     * 提交姓名、生日和性别
     */
    private void submitProfile() {
    	UserProfileEditParam args = new UserProfileEditParam();
    	args.user_id = BaseApplication.getContext().mUserInfo.user_id;
    	args.name = name;
    	// The text is in the picker's form, e.g. "1990年3月5日", and is passed through fixDateString
    	// before sending; if it is empty, birth is left unset.
    	String birth = birthInput.getText().toString().trim();
    	if (!TextUtils.isEmpty(birth)) {
    		args.birth = DateTimeUtils.fixDateString(birth);
    	}
    	// With sex still -1 the field is left unset, though onClick blocks submission in that
    	// case.
    	if (sex == 1) {
    		args.sex = "nan";
    	} else if (sex == 2) {
    		args.sex = "nv";
    	}
    	
    	RequestSender.startRequest(args, RequestType.PROFILE_EDIT, mHandler, "正在加载中...", "user/edituserinfo",
    			new RequestFlag[0]);
    }
    
    @Override
	public void onClick(View v) {
    	super.onClick(v);
		if (v.equals(submitButton)) {  
			// Sex is checked before birth, so a form missing both reports only the sex error; the
			// confirm dialog appears only when both are set.
			if (sex == -1){
				showAlertDialog(getResources().getString(R.string.notice_title),
						getResources().getString(R.string.sex_isempty));
			}else if(TextUtils.isEmpty(birthInput.getText().toString())){
				showAlertDialog(getResources().getString(R.string.notice_title),
						getResources().getString(R.string.birth_wrong));
			}else{
				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						 switch(which){
			              case DialogInterface.BUTTON_POSITIVE:
			            	  ((AlertDialog)dialog).dismiss();
			            	  // The flag must be set before the request, so that the profile fetch
			            	  // which follows a successful edit takes the navigation path.
			            	  pendingSave = true;
			            	  submitProfile();
			              	break;
			              case DialogInterface.BUTTON_NEGATIVE:
			            	  ((AlertDialog)dialog).dismiss();
			            	  break;    //"取消"按钮取消对话框 
						 }
					}
				};
				
				DialogUtils.showAlertDialog(this, clickListener, "提示", "确认提交后，生日和性别将不能修改！", "取消", "确定", 0);
			}
		} else if(v.equals(titleBar.backButton)){
			finish();
		} else if(v.equals(birthInput)){
			// Id 1 is built in onCreateDialog; Android's managed dialogs reuse the created
			// instance on later calls.
			showDialog(1);
		} else if(v.equals(headThumb)) {
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch(which){
					case DialogInterface.BUTTON_POSITIVE:
						((AlertDialog)dialog).dismiss();
						// 拍照，照片写入 photoUri
						photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new ContentValues());
						// The camera writes the full image to photoUri, a new empty MediaStore
						// row, so onPicFromCamera reads from that Uri and not from the result
						// intent; 101 and 102 are matched in onActivityResult.
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						startActivityForResult(cameraIntent, 101);
		              	break;
		              case DialogInterface.BUTTON_NEGATIVE:
		            	  ((AlertDialog)dialog).dismiss();
		            	  // 从相册选择
		            	  Intent galleryIntent = new Intent(Intent.ACTION_PICK);
		            	  galleryIntent.setType("image/*");
		            	  startActivityForResult(galleryIntent, 102);
		            	  break;
					}
				}
			};

			DialogUtils.showAlertDialogAddCancle(this, clickListener, 
					getResources().getString(R.string.update_photo_dialog_title_upload), 
					getResources().getString(R.string.update_photo_dialog_message), 
					getResources().getString(R.string.update_photo_dialog_take_photo), 
					getResources().getString(R.string.update_photo_dialog_pick_photo), 0);
		}else if(v.equals(sexWomanImage)){
			// Both backgrounds are reset on every tap, so only one image ever looks selected.
			sexWomanImage.setBackgroundResource(R.drawable.click_sex_woman);
			sexManImage.setBackgroundResource(R.drawable.default_sex_man);
			sex = 2;	//女
		}else if(v.equals(sexManImage)){
			sexWomanImage.setBackgroundResource(R.drawable.default_sex_woman);
			sexManImage.setBackgroundResource(R.drawable.click_sex_man);
			sex = 1;	//男
		}
	}
		
		
		

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 1:
        	// The picker always opens at 1985-01-01, whatever the text field already holds.
        	Calendar cal = DateTimeUtils.getCalendarByPattern("1985年01月01日", "yyyy年MM月dd日");
            return new DatePickerDialog(this, dateSetListener,
                            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH));
        case 2:
        	// Picking item 0 or 1 sets sex to 1 or 2 through CancelDateListener; the sex images
        	// are not changed here.
        	return new AlertDialog.Builder(RegisterOtherActivity.this)
        	.setTitle("请选择性别")
        	.setIcon(android.R.drawable.ic_dialog_info)
        	.setSingleChoiceItems(new String[]{"男","女"}, -1, new CancelDateListener())
        	.setNegativeButton("取消", null)
        	.show();
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new SetDateListener();
    
    
    
    private class SetDateListener implements DatePickerDialog.OnDateSetListener {
        private SetDateListener() {
        } 

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
        	// The picker's month is zero-based, hence +1: year 1990, month 2, day 5 gives
        	// "1990年3月5日", with no zero padding.
        	birthInput.setText(year + "年" + (month + 1) + "月" + day + "日");
        }
    }
    
    private class CancelDateListener implements DialogInterface.OnClickListener {
    	@Override
		public void onClick(DialogInterface dialog, int which) {
			 ((AlertDialog)dialog).dismiss();    //关闭dialog
			 // For a list tap, which is the item index (0 or 1); the dialog is dismissed first in
			 // every case.
			 switch(which){
             case DialogInterface.BUTTON_POSITIVE:
            	 
				break;
             case 0:
				sex = 1;	//男
				break;
             case 1:
            	sex = 2;	//女
				break;
             case DialogInterface.BUTTON_NEGATIVE://"取消"按钮取消对话框
            	break;    
			}
		}
    }
    
    @Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case SEARCH_PROFILE:
			// Only tag 0 is handled; the cast assumes the tag was sent as an Integer.
			switch ((Integer)msg.requestTag) {
			case 0: { // 资料更新
				ProfileResponse res = (ProfileResponse)msg.response;
				// A non-zero error code resets the head image to the upload placeholder.
				if (res.err_code == 0) {
					if (res.user != null) {
						if (StringUtil.isNotNull(res.user.headthumpic)) {
							BaseApplication.getContext().mCornerFb.display(headThumb, res.user.headthumpic);
						}
						// Finishing registration: the fetched user becomes the app's current user
						// and is saved to preferences before the next screen starts.
						if (pendingSave) {
							BaseApplication.getContext().mUserInfo = res.user;

							DataUtils.getInstance().putPreferences("user_id", res.user.user_id);
							DataUtils.getInstance().putPreferences("userInfo", res.user);
							// A "jobWillStatus" of "newRegister" sends the user to
							// JobWillActivity; otherwise a main tab screen opens, chosen by the
							// "IsViewPagerFrame" preference, and gets the user in its bundle.
							if (DataUtils.getInstance().getPreferences("jobWillStatus", "").equals("newRegister")) {//有心愿和无心愿的跳转
								startActivity(JobWillActivity.class, null);
							} else {
								Bundle data = new Bundle();
								data.putSerializable(UserInfo.TAG, BaseApplication.getContext().mUserInfo);
								if (DataUtils.getInstance().getPreferences("IsViewPagerFrame", false)) {
									startActivity(MainTabViewPagerActivity.class, data);
								} else {
									startActivity(MainTabActivity.class, data);
								}
								// A tourist launch also broadcasts "com.naren.tourist"; this runs
								// only on the main tab path.
								if (StringUtil.isNotNull(touristTag) && touristTag.equals("tourist")) {
									  Intent intent = new Intent("com.naren.tourist");
                            		sendBroadcast(intent);
								}
							}
							closeProgressEspecially();
							// Asks the name screen to close, then closes this one, and clears the
							// flag so a repeated reply does not navigate twice.
							Intent intent = new Intent("com.naren.finish.RegisterNameActivity");
                    		sendBroadcast(intent);
							finish();
							pendingSave = false;
						} else {
							// Prefill path: server values "nan" and "nv" match the codes
							// submitProfile sends.
							if(StringUtil.isNotNull(registerType) && registerType.equals("register_type_is_home_page")){
								if (StringUtil.isNotNull(res.user.sex)) {
									if("nan".equals(res.user.sex)){
										sexWomanImage.setBackgroundResource(R.drawable.default_sex_woman);
										sexManImage.setBackgroundResource(R.drawable.click_sex_man);

										sex = 1;	//男
									}else if("nv".equals(res.user.sex)){
										sexWomanImage.setBackgroundResource(R.drawable.click_sex_woman);
										sexManImage.setBackgroundResource(R.drawable.default_sex_man);
										
										sex = 2;	//女
									}
								}
								if (StringUtil.isNotNull(res.user.birth)) {
									// The server format is turned into the picker's format, e.g.
									// "1990-03-05 00:00:00" becomes "1990年03月05日".
									Calendar cal = DateTimeUtils.getCalendarByPattern(res.user.birth, "yyyy-MM-dd HH:mm:ss");
									birthInput.setText(DateTimeUtils.printCalendarByPattern(cal, "yyyy年MM月dd日"));
								}
							}
						}
					}
				} else {
					headThumb.setBackgroundResource(R.drawable.upload_picture_head);
				}
				break;
			}
			}
			break;
		case PROFILE_EDIT:
			ProfileEditResponse profileEditResponse = (ProfileEditResponse)msg.response;
			if (profileEditResponse != null && profileEditResponse.err_code == 0) {
				// Navigation happens only when this refresh returns while pendingSave is still
				// true.
				refresh();
			} else {
				// Clearing the flag stops a later refresh, such as one after a photo upload, from
				// navigating away.
				pendingSave = false;
				showAlertDialog(getString(R.string.notice_title), getString(R.string.state_loading_failed));
			}
			break;
		case SUBMIT_PHOTO:
			showAlertDialog(getString(R.string.notice_title), getString(R.string.upload_success));
			refresh();
			break;
		default:
			break;
		}
	}
    
    @Override
    public void onNetError(ResponseMessage msg, int error) {
		// The progress indicator is closed for every request type before the error is handled.
		closeProgressEspecially();
		switch (msg.requestType) {
		case SEARCH_PROFILE:
			showAlertDialog(getString(R.string.notice_title), getString(R.string.upload_fail));
			headThumb.setBackgroundResource(R.drawable.upload_picture_head);
			break;
		case PROFILE_EDIT:
			// A failed edit clears the flag so a later submit starts clean.
			pendingSave = false;
			showAlertDialog(getString(R.string.notice_title), getString(R.string.state_loading_failed));
			break;
		case SUBMIT_PHOTO:
			showAlertDialog(getString(R.string.notice_title), getString(R.string.upload_fail));
			headThumb.setBackgroundResource(R.drawable.upload_picture_head);
			break;
		default:
			super.onNetError(msg, error);
			break;
		}
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picker results are ignored, and super is skipped for them too.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				onPicFromCamera(data);
				break;
			case 102:
				onPicFromGallery(data);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
    
    /**
     * Set when the camera option is chosen and read in onPicFromCamera once the camera returns.
     */
    Uri photoUri;
    
    public void onPicFromCamera(Intent data) {
		try {
			ContentResolver cr = this.getContentResolver();
			// Any exception during decoding, such as an unreadable Uri, shows the same failure
			// dialog as a null bitmap.
			Bitmap mBitmap = MediaStore.Images.Media.getBitmap(cr, photoUri);
			if (mBitmap != null) {
				postHeadImage(mBitmap);
			} else {
				showAlertDialog(R.string.notice_title, getString(R.string.get_camera_photo_fail));
			}
		} catch (Exception e) {
			showAlertDialog(R.string.notice_title, getString(R.string.get_camera_photo_fail));
		}
	}
    
    public void onPicFromGallery(Intent data) {
		try {
			ContentResolver cr = this.getContentResolver();
			// The gallery returns the image Uri in the intent, so a null intent or Uri ends with a
			// toast and no upload.
			if (data == null) {
				MyToast.show(this, "选择的图片错误，请重试");
				return;
			}
			Uri uri = data.getData();
			if (uri == null) {
				MyToast.show(this, "选择的图片错误，请重试");
				return;
			}
			Bitmap mBitmap = MediaStore.Images.Media.getBitmap(cr, uri);
			if (mBitmap != null) {
				postHeadImage(mBitmap);
			} else {
				showAlertDialog(R.string.notice_title, getString(R.string.get_album_photo_fail));
			}
		} catch (Exception e) {
			e.printStackTrace();
			showAlertDialog(R.string.notice_title, getString(R.string.get_album_photo_fail));
		}
	}
    
    /**
	 * 上传用户照片
	 * 
	 * @param mBitmap
	 */
	public void postHeadImage(Bitmap mBitmap) {
		// Uploads the bitmap as an unlocked head picture; the SUBMIT_PHOTO reply shows success and
		// calls refresh(), which redisplays the new head image.
		SubmitPhotoParam args = new SubmitPhotoParam();
		args.user_id = BaseApplication.getContext().getCurrentUserId();
		args.pictype = "head";
		args.lockstate = "unlock";

		RequestSender.startUpload(args, RequestType.SUBMIT_PHOTO, mHandler, "正在加载中...", "user/uploadpicture",
				mBitmap, getCacheDir(), RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}
    

}
