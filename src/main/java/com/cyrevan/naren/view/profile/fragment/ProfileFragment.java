/*
 * Shows and edits the signed-in user's own profile: head, tags, details, education and work
 * experience, self-evaluation and five job-intention rows. Previously stored user and
 * job-intention values are drawn first. Requests started through RequestStarter then report back
 * to onMsgSearchComplete, keyed by RequestType, which stores each response and redraws through
 * setDatas and setRequirementInfo. Most successful edits, uploads and deletes are followed by
 * requestProfile, so the screen is redrawn from the server's copy. Helper listener objects are
 * constructed with a reference to this fragment, and a broadcast receiver registered in initData
 * triggers reloads until onDestroy unregisters it.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.controller.CityListController;
import com.cyrevan.naren.controller.PositionTypeController;
import com.cyrevan.naren.controller.TradeListRequest;
import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.CityInfo;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.JobWillData;
import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.model.TradeInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.DealWithPositionParam;
import com.cyrevan.naren.param.DeleteWorkExperienceParam;
import com.cyrevan.naren.param.EditEducationExperienceParam;
import com.cyrevan.naren.param.EditMobileParam;
import com.cyrevan.naren.param.EditWorkExperienceParam;
import com.cyrevan.naren.param.JobWillEditParam;
import com.cyrevan.naren.param.JobWillGetParam;
import com.cyrevan.naren.param.ProfileParam;
import com.cyrevan.naren.param.SubmitPhotoParam;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.DealWithPositionResponse;
import com.cyrevan.naren.response.DeleteWorkExperienceResponse;
import com.cyrevan.naren.response.EditEducationExperienceResponse;
import com.cyrevan.naren.response.EditWorkExperienceResponse;
import com.cyrevan.naren.response.JobWillGetResponse;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.PhotoPickDialog;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.dialog.MakeResumeDialog;
import com.cyrevan.naren.ui.dialog.PickerDialogManager;
import com.cyrevan.naren.ui.sweetsheet.SweetSheetManager;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ImageUtils;
import com.cyrevan.naren.utils.PinyinUtils;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.position.InterViewActivity;
import com.cyrevan.naren.view.profile.ProfilePersonalInformationActivity;
import com.cyrevan.naren.view.profile.widget.ExperienceCallback;
import com.cyrevan.naren.view.profile.widget.LandscapeViewListener;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewCommonView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewEvaluateView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewExperienceView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewHeadView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewLandscapeView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewTagView;
import com.cyrevan.naren.view.profile.widget.ProfileEditListener;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment {
	/**
	 * Built by loadCommonData from PositionTypeController. While it is null, doRequirePositiontype
	 * shows a snackbar instead of the picker.
	 */
	private List<PositionTypeInfo> positionTypes;
	//所有城市数据
	private CityListResponse cityListResponse;
	
	/**
	 * Read by onPicFromCamera for the captured image's URI. This class never assigns it, so it has
	 * to be set before a 101 result arrives.
	 */
	PhotoPickDialog imageCapture;
	/**
	 * The three NotLoaded flags start true so that the first setDatas fills the evaluation and
	 * experience views. setDatas clears them, and a "synresume" broadcast sets them back to true
	 * so those sections are rebuilt on the next profile response.
	 */
	boolean workExperienceNotLoaded=true;
	boolean educationExperienceNotLoaded=true;
	boolean evaluateNotLoaded=true;
	boolean needRefresh=false;

	@Bind(R.id.rlmain)
	RelativeLayout rlmain;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.collapsingToolbarLayout)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@Bind(R.id.profileInfoHeadView)
	MyProfileInfoViewHeadView profileInfoHeadView;
	@Bind(R.id.profileInfoTagView)
	MyProfileInfoViewTagView profileInfoTagView;
	@Bind(R.id.profileInfoLandscapeView)
	MyProfileInfoViewLandscapeView profileInfoLandscapeView;
	@Bind(R.id.profileInfoEducationExperienceView)
	MyProfileInfoViewExperienceView profileInfoEducationExperienceView;
	@Bind(R.id.profileInfoWorkExperienceView)
	MyProfileInfoViewExperienceView profileInfoWorkExperienceView;
	@Bind(R.id.profileInfoEvaluateView)
	MyProfileInfoViewEvaluateView profileInfoEvaluateView;
	@Bind(R.id.profileInfoRequirementTradeView)
	MyProfileInfoViewCommonView profileInfoRequirementTradeView;
	@Bind(R.id.profileInfoRequirementPositiontypeView)
	MyProfileInfoViewCommonView profileInfoRequirementPositiontypeView;
	@Bind(R.id.profileInfoRequirementWorkLocalView)
	MyProfileInfoViewCommonView profileInfoRequirementWorkLocalView;
	@Bind(R.id.profileInfoRequirementSalaryView)
	MyProfileInfoViewCommonView profileInfoRequirementSalaryView;
	@Bind(R.id.profileInfoRequirementAvailabletimeView)
	MyProfileInfoViewCommonView profileInfoRequirementAvailabletimeView;

	UserInfo userInfo;
	/**
	 * Kept so that onDestroy unregisters the same instance that registerRefreshReceiver
	 * registered.
	 */
	private ProfileFragment$ProfileRefreshReceiver profileRefreshReceiver;

	//申请资料
	UserProfileEditParam profileEditParam;
	//修改手机号码
	EditMobileParam editMobileParam;
	//应聘意向
	JobWillEditParam jobWillEditParam;
	//获取应聘意向
	JobWillGetResponse jobWillGetResponse;
	//所有贸易类型数据
	private TradeListResponse tradeListResponse;
	//用户信息
	private ProfileResponse profileResponse;
	//当前工作地id
	String workLocationId="";
	//当前工作城市名称
	String workCity="";
	//当前上级城市名称
	String workArea="";
	//省级单位名称
	String workProvince="";
	/**
	 * Separate from the inherited handler, which RequestStarter uses for network results. This one
	 * only posts the delayed runnables from loadProfile and loadJobWill, on the looper of the
	 * thread that created the fragment.
	 */
	private Handler handler4 = new Handler();

	/**
	 * Caller tag read from the arguments in initData. The value "RegisterActivity" triggers the
	 * make-resume dialog, and the tag is passed on to the personal information screen.
	 */
	String from="";
	/**
	 * Each callback is created once per fragment with a reference back to it. initListeners hands
	 * them to the widgets, and the experience callback is shared by the work and education views.
	 */
	private ExperienceCallback experienceCallback = new ExperienceChangeListener(this);
	private LandscapeViewListener landscapeCallback = new ProfileFieldChangeListener(this);
	private ProfileEditListener headCallback = new PhotoAndNameClickListener(this);

	private void  registerRefreshReceiver() {
		profileRefreshReceiver = new ProfileFragment$ProfileRefreshReceiver(this);
		IntentFilter filter = new IntentFilter("com.cyrevan.naren.profile");
		// The receiver is registered on the host activity, so onDestroy must unregister it through
		// that same activity.
		activity.registerReceiver(profileRefreshReceiver, filter);
	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
		return inflater.inflate(R.layout.myprofile_info_design, viewGroup, false);
	}

	@OnClick(R.id.profileInfoTagView)
	void doTagView() {

		// The fragment's own arguments bundle is reused to carry "from" into the started activity.
		arguments.putString("from",from);
		activity.startActivity(ProfilePersonalInformationActivity.class, arguments);
	}

	public String getFrom() {
		return from;
	}

	@OnClick(R.id.person_vocation_fitness)
	void dofitness() {
		// Does nothing until userInfo is loaded. The "interview_finish" flag is keyed by user id,
		// so only the account that already finished is blocked. Otherwise the position request is
		// sent, and its DEAL_WITH_POSITION result reaches showInterview.
		if ( userInfo!= null) {
			boolean ifFinishInterview=AppPreferences.getInstance().getPreferences("interview_finish"+CommonDataUtils.getUserId(),false);

			if (ifFinishInterview) {
				ToastUtils.showCustom(activity,"您已经参与过职业匹配的测评，请耐心等待新的机会");
				return;
			} else {
				dealWithPosition();
			}
		}
	}

	/**
	 * Uploads the bitmap as the head picture, with a blocking, cancelable progress message; the
	 * cache directory is passed along with the bitmap. A SUBMIT_PHOTO result reloads the profile,
	 * and a network failure shows the upload-failure toast in onNetError.
	 */
	private void uploadHeadPhoto(Bitmap pic) {
		SubmitPhotoParam param = new SubmitPhotoParam();
		param.user_id = CommonDataUtils.getUserId();
		param.pictype = "head";
		param.lockstate="unlock";
		RequestStarter.startUpload(param, RequestType.SUBMIT_PHOTO, handler, "正在上传...", ApiUrl.URL_SUBMIT_PHOTO, pic,
				activity.getCacheDir(), RequestOptions.BLOCK,RequestOptions.CANCELABLE);
	}

	/**
	 * Sends work-experience JSON already built by the caller. No user_id is set on this param,
	 * unlike the education and delete requests. Success reloads the profile; failure toasts the
	 * server's err_msg.
	 */
	void editWorkExperience(String json)
	{
		EditWorkExperienceParam param = new EditWorkExperienceParam();
		param.json=json;
		RequestStarter.startRequest(param, RequestType.EDIT_WORK_EXPERIENCE, handler, "正在加载中...",
				ApiUrl.URL_EDIT_WORK_EXPERIENCE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	/**
	 * Sends the caller's params string with the current user id. Success triggers requestProfile,
	 * and failure toasts the server's err_msg.
	 */
	void editEducationExperience(String params)
	{
		EditEducationExperienceParam param = new EditEducationExperienceParam();
		param.params=params;
		param.user_id= CommonDataUtils.getUserId();
		RequestStarter.startRequest(param, RequestType.EDIT_EDUCATION_EXPERIENCE, handler, "正在加载中...",
				ApiUrl.URL_EDIT_EDUCATION_EXPERIENCE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	/**
	 * Deletes by experience id for the current user. The response is checked for null before
	 * err_code, but the toast branch still reads err_msg.
	 */
	void deleteWorkExperience(String experience_id)
	{
		DeleteWorkExperienceParam param = new DeleteWorkExperienceParam();
		param.experience_id=experience_id;
		param.user_id= CommonDataUtils.getUserId();
		RequestStarter.startRequest(param, RequestType.DELETE_WORK_EXPERIENCE, handler, "正在加载中...",
				ApiUrl.URL_DELETE_WORK_EXPERIENCE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	@OnClick(R.id.profileInfoRequirementTradeView)
	void doRequireTrade() {
		// loadCommonData fills tradeListResponse. Until then a snackbar is shown instead of the
		// picker.
		if (tradeListResponse == null) {
			SnackbarHelper.show(activity, "期望行业数据为空");
		} else {
			List<TradeInfo> trades = tradeListResponse.trades;
			List<CommonItemData> items = new ArrayList<>();
			// Each trade becomes one picker item from its number and name; a trade with trade_num
			// "3" and trade_name "IT" gives CommonItemData("3", "IT").
			for (int i = 0; i < trades.size(); i++) {
				items.add(new CommonItemData(trades.get(i).trade_num, trades.get(i).trade_name));
			}
			new PickerDialogManager(activity).showPickerDialog(new TradeSelectListener(this), null,
					items,  "",  "" , null, "", "",  "期望行业");
		}
	}

	@OnClick(R.id.profileInfoRequirementPositiontypeView)
	void doRequirePositiontype() {
		if (positionTypes == null) {
			SnackbarHelper.show(activity, "期望职业数据为空");
		} else {
			new PickerDialogManager(activity).showPickerlinkagePostionTypeDialog(new JobSelectListener(this), null,
                    positionTypes,  "", "" ,  "", "", "期望职业");
		}
	}

	@OnClick(R.id.profileInfoRequirementWorkLocalView)
	void doRequireWorkLocal() {
		if (cityListResponse == null) {
			SnackbarHelper.show(activity, "期望工作地数据为空");
		} else {
			ArrayList<CityInfo> citys = cityListResponse.citys;
			String str = "";
			// Prefills the picker from the last job-intention response. Without one, the previous
			// workProvince, workCity and workLocationId values are used, which start out empty.
			if (jobWillGetResponse != null && jobWillGetResponse.requireinfo != null) {
				str = jobWillGetResponse.requireinfo.worklocation_text;
				workLocationId = jobWillGetResponse.requireinfo.worklocation;
			}
			// worklocation_text is split on "-" into province and city: "Guangdong-Shenzhen" gives
			// workProvince "Guangdong" and workCity "Shenzhen".
			if (StringUtils.isNotNull(str)) {
				String[] temp = str.split("-");
				workProvince = temp[0];
				workCity = temp[1];
			}

			new PickerDialogManager(activity).showPickerlinkageDialog(new WorkLocationSelectListener(this), null,
                    citys, workProvince, workArea, workCity, workLocationId, "期望工作地");
		}
	}

	@OnClick(R.id.profileInfoRequirementSalaryView)
	void doRequireSalary() {
		// The salary and start-time options come from fixed CommonDataUtils lists, so these two
		// pickers need no loaded data and have no null check.
		new PickerDialogManager(activity).showPickerDialog(new IncomeSelectListener(this), null,
				CommonDataUtils.monthlySalaryRange(), "", "", null, "", "","期望薪资");
	}

	@OnClick(R.id.profileInfoRequirementAvailabletimeView)
	void doRequireAvailabletime() {
		new PickerDialogManager(activity).showPickerDialog(new EmployStatusSelectListener(this), null,
				CommonDataUtils.availabletime(), "", "", null, "", "","到岗时间");
	}

	@Override
	protected void initData() {
		// setHasOptionsMenu(true) is what makes onCreateOptionsMenu run for this fragment. The
		// three edit params are created here, before any listener can write into them. getString
		// returns null when "from" is absent, and showMakeResumeDialog checks for that.
		setHasOptionsMenu(true);
		from=arguments.getString("from");

		profileEditParam = new UserProfileEditParam();
		editMobileParam = new EditMobileParam();
		jobWillEditParam = new JobWillEditParam();
		registerRefreshReceiver();
	}

	@Override
	protected void loadData() {
		loadProfile();
		showMakeResumeDialog();
		activity.initToolbar(toolbar, "");
		toolbar.setNavigationOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 101 goes to the camera handler and 102 to the gallery handler, and other
		// codes are ignored. resultCode is not read, so each handler decides from the data it
		// finds whether to upload or show a failure toast.
		switch (requestCode) {
		case 101:
			onPicFromCamera(intent);
			break;
		case 102:

			onPicFromGallery(intent);
			break;


		}
	}

	@Override
	protected void initListeners() {
		// The work and education views share one experience callback, so that callback has to tell
		// the two sources apart by itself.
		profileInfoHeadView.setOnHeadViewRequestCallBack(headCallback);
		profileInfoLandscapeView.setOnLandscapeViewRequestCallBack(landscapeCallback);
		profileInfoWorkExperienceView.setOnExperienceRequestCallBack(experienceCallback);
		profileInfoEducationExperienceView.setOnExperienceRequestCallBack(experienceCallback);
		profileInfoEvaluateView.setMyOnEvaluateLinstener(new DescriptionEvaluateListener(this));
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first removes items added to this menu before the fragment's callback runs, so
		// only menu_profile's items remain.
		menu.clear();
		inflater.inflate(R.menu.menu_profile, menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initData has registered the
		// receiver.
		if (profileRefreshReceiver != null) {
			activity.unregisterReceiver(profileRefreshReceiver);
		}
	}



	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		switch (param.key) {
		case SEARCH_PROFILE:
			// attachment is the Integer 0 that requestProfile passes to startRequest. Only 0 is
			// handled, so results with any other tag are dropped.
			switch ((Integer) param.attachment) {
			case 0:
				handleProfileResponse(param);
				break;
			}
			break;
		case PROFILE_EDIT:
			ProfileEditResponse profileEditResponse = (ProfileEditResponse) param.response;
			if (profileEditResponse.err_code == 0) {
				requestProfile();
			} else {
				ToastUtils.showCustom(activity, "编辑失败");
			}
			break;
		case MODIFY_MOBILE:
			BaseResponse baseResponse = param.response;
			// Code 401 shows the server's err_msg in a two-button dialog handled by
			// ForceMobileDialogListener, without reloading. Any other code reloads the profile,
			// and code 0 also stores the new number under a per-user "phone" key.
			if (baseResponse.err_code == 401) {
				AlertDialogs.showAlertDialog(activity, new ForceMobileDialogListener(this), "提示", baseResponse.err_msg, "放弃绑定 ",
						"强制绑定", 0);
			} else {
				if (baseResponse.err_code == 0) {
					AppPreferences.getInstance().putPreferences("phone" + CommonDataUtils.getUserId(), editMobileParam.newmobile);
				}
				requestProfile();
			}
			break;
		case SUBMIT_PHOTO:
			requestProfile();
			break;
		case EDIT_JOBWILL:
			requestJobWill();
			break;
		case GET_JOBWILL:
			jobWillGetResponse = (JobWillGetResponse) param.response;
			// A successful job intention is stored three times: on the application object, under
			// "job_will_data", and under "job_will" plus the user id, which loadJobWill later
			// reads as a cache. The per-user copy is skipped while userInfo is still null.
			if (jobWillGetResponse != null && jobWillGetResponse.err_code == 0) {
				JobWillData jobWillData = jobWillGetResponse.requireinfo;
				//保存应聘意向
				BaseApplication.getContext().jobWillData = jobWillData;
				AppPreferences.getInstance().putPreferences("job_will_data", jobWillData);
				//保存用户应聘意向
				if (userInfo!=null) {
					AppPreferences.getInstance().putPreferences("job_will" + userInfo.user_id, jobWillGetResponse);
				}
				setRequirementInfo(jobWillGetResponse.requireinfo);
			}
			break;

		case DELETE_WORK_EXPERIENCE:

			DeleteWorkExperienceResponse deleteWorkExperienceResponse=(DeleteWorkExperienceResponse)param.response;
			if (deleteWorkExperienceResponse != null && deleteWorkExperienceResponse.err_code == 0) {
				requestProfile();
			} else {
				ToastUtils.showCustom(activity, deleteWorkExperienceResponse.err_msg);
			}
			break;
		case EDIT_WORK_EXPERIENCE:
			EditWorkExperienceResponse editWorkExperienceResponse = (EditWorkExperienceResponse) param.response;
			if (editWorkExperienceResponse.err_code == 0) {
				requestProfile();
			} else {
				ToastUtils.showCustom(activity, editWorkExperienceResponse.err_msg);
			}
			break;
		case EDIT_EDUCATION_EXPERIENCE:
			EditEducationExperienceResponse editEducationExperienceResponse=(EditEducationExperienceResponse)param.response;
			if (editEducationExperienceResponse.err_code == 0) {
				requestProfile();
			} else {
				ToastUtils.showCustom(activity, editEducationExperienceResponse.err_msg);
			}
			break;
		case DEAL_WITH_POSITION:
			showInterview(param);
			break;
		}
	}

	@Override
	public void onNetError(NetworkParam param, int errorCode) {
		// SEARCH_PROFILE failures are silent, SUBMIT_PHOTO gets its own toast, and every other key
		// falls back to the base fragment's handling.
		switch (param.key) {
		case SEARCH_PROFILE:
			break;
		case SUBMIT_PHOTO:
			ToastUtils.showCustom(activity, getString(R.string.upload_fail));
			break;
		default:
			super.onNetError(param, errorCode);
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b;
		switch (item.getItemId()) {
		case R.id.btnSynResume:
			syncResume();
			b = true;
			break;
		default:
			b = super.onOptionsItemSelected(item);
			break;
		}
		return b;
	}

	/**
	 * Both image handlers scale the picture with ImageUtils.getFixSizeBitmap and pass a non-null
	 * bitmap to uploadHeadPhoto.
	 */
	public void onPicFromCamera(Intent intent) {
		try {
			// The camera image is read from imageCapture's URI, not from the returned intent. Any
			// exception shows the same failure toast.
			Bitmap pic = ImageUtils.getFixSizeBitmap(activity.getContentResolver(), imageCapture.getImageUri());
			if (pic != null) {
				uploadHeadPhoto(pic);
			} else {
				ToastUtils.showCustom(activity, activity.getString(R.string.get_album_photo_fail));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showCustom(activity, activity.getString(R.string.get_album_photo_fail));
		}
	}

	public void onPicFromGallery(Intent intent) {
		try {
			// A null intent and a null data URI both show the same retry toast. A null bitmap or
			// any exception shows the album-failure message.
			if (intent == null) {
				ToastUtils.showCustom(activity, "选择的图片错误，请重试");
			} else {
				Uri uri = intent.getData();
				if (uri == null) {
					ToastUtils.showCustom(activity, "选择的图片错误，请重试");
				} else {
					Bitmap pic = ImageUtils.getFixSizeBitmap(activity.getContentResolver(), uri);
					if (pic != null) {
						uploadHeadPhoto(pic);
					} else {
						ToastUtils.showCustom(activity, activity.getString(R.string.get_album_photo_fail));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showCustom(activity, activity.getString(R.string.get_album_photo_fail));
		}
	}

	public void setDatas(UserInfo user) {
		// The title, head, tags and landscape view are redrawn on every profile response. The
		// evaluation, education and work views are filled only while their NotLoaded flag is true,
		// so after the first load they keep their own state until the refresh receiver resets the
		// flags.
		setTitleName(user);
		profileInfoHeadView.setProfileBaseData(user);
		profileInfoTagView.setTagView(user);
		profileInfoLandscapeView.setProfileBaseData(user, tradeListResponse);
		if (evaluateNotLoaded) {
			evaluateNotLoaded = false;
			profileInfoEvaluateView.setProfileBaseData(user);
		}
		if (educationExperienceNotLoaded) {
			educationExperienceNotLoaded = false;
			profileInfoEducationExperienceView.setUser(user);
			profileInfoEducationExperienceView.setIsMyProfile(true);
			// The education view gets type 2 here and the work view gets type 1 below. Both are
			// marked as the user's own profile, and their edit labels are set to "添加".
			profileInfoEducationExperienceView.setType(2);
			profileInfoEducationExperienceView.setExperienceData();
			profileInfoEducationExperienceView.getTvedit().setText("添加");
			profileInfoEducationExperienceView.setCancleHide();
		}
		if (workExperienceNotLoaded) {
			workExperienceNotLoaded = false;
			profileInfoWorkExperienceView.setUser(user);
			profileInfoWorkExperienceView.setIsMyProfile(true);
			profileInfoWorkExperienceView.setType(1);
			profileInfoWorkExperienceView.setExperienceData();
			profileInfoWorkExperienceView.getTvedit().setText("添加");
			profileInfoWorkExperienceView.setCancleHide();
		}
	}

	void setRequirementInfo(JobWillData jobWillData) {
		// A null jobWillData leaves the rows unchanged. Each view is null-checked, so a response
		// arriving after unbind has nulled the fields is ignored.
		if (jobWillData != null) {
			String tradeName =jobWillData.trade_name;
			String job1_name = jobWillData.job1_name;
			String worklocation_text =jobWillData.worklocation_text;
			String strIncome = jobWillData.income;
			String employStatus = jobWillData.employ_status;
			if (profileInfoRequirementTradeView != null) {
				profileInfoRequirementTradeView.setProfileInfoAndData("期望行业", tradeName, false);
			}
			if (profileInfoRequirementPositiontypeView != null) {
				profileInfoRequirementPositiontypeView.setProfileInfoAndData("期望职业", job1_name, false);
			}
			if (profileInfoRequirementWorkLocalView != null) {
				profileInfoRequirementWorkLocalView.setProfileInfoAndData("期望地点", worklocation_text, false);
			}
			if (profileInfoRequirementSalaryView != null) {
				profileInfoRequirementSalaryView.setProfileInfoAndData("期望薪资", strIncome, false);
			}
			if (profileInfoRequirementAvailabletimeView != null) {
				profileInfoRequirementAvailabletimeView.setProfileInfoAndData("到岗时间", employStatus, false);
			}
		}
	}
	private void setTitleName(UserInfo user) {
		// For a non-empty name N, the title is N followed by a space and PinyinUtils.spell(N). An
		// empty name, as judged by StringUtils.isNotNull, clears the title.
		if (StringUtils.isNotNull(user.name)) {
			collapsingToolbarLayout.setTitle(user.name + " " + PinyinUtils.spell(user.name));
		} else {
			collapsingToolbarLayout.setTitle("");
		}
	}
	private void handleProfileResponse(NetworkParam param) {
		profileResponse = (ProfileResponse) param.response;
		// On err_code 0 with a user present, the user becomes userInfo and is stored under
		// "userInfo", "user_id" and "funcstate" before setDatas redraws. Code 0 without a user
		// changes nothing, and any other code shows the activity's error dialog.
		if (profileResponse.err_code == 0) {
			if (profileResponse.user != null) {
				userInfo = profileResponse.user;
				//保存自己信息
				AppPreferences.getInstance().putPreferences("userInfo", profileResponse.user);
				AppPreferences.getInstance().putPreferences("user_id", profileResponse.user.user_id);
				AppPreferences.getInstance().putPreferences("funcstate", profileResponse.user.funcstate);
				setDatas(userInfo);
			}
		} else {
			activity.showErrorDialog(param);
		}
	}

	private void showInterview(NetworkParam networkParam) {
		DealWithPositionResponse positionResponse=(DealWithPositionResponse)networkParam.response;
		// Only err_code 0 opens InterViewActivity. The bundle carries start flags, a position id
		// and a UserInfo filled locally with fixed values; any other code does nothing.
		if(positionResponse.err_code==0){//操作成功
			Bundle bd = new Bundle();
			bd.putBoolean("showStartInterView", true);
			bd.putBoolean("tryPostion", true);
			bd.putString("PositionID", "1005");
			UserInfo userInfo = new UserInfo();
			userInfo.unit_id="80";
			userInfo.user_id="410553";
			userInfo.name="示例公司";
			userInfo.boletype="2";
			userInfo.isaudited="1";
			bd.putString("user_id", userInfo.user_id);
			bd.putSerializable(UserInfo.TAG, userInfo);
			activity.startActivity(InterViewActivity.class, bd);
		}

	}

	private void showMakeResumeDialog() {
		// Runs only when the fragment was opened with from equal to "RegisterActivity". The dialog
		// is anchored to rlmain, so rlmain must already be bound, and the dialog can't be
		// dismissed by back or an outside touch.
		if (from != null && "RegisterActivity".equals(from)) {
			MakeResumeDialog makeResumeDialog = new MakeResumeDialog(activity, rlmain);
			makeResumeDialog.setAnimationStyle(R.style.mystyle2);
			makeResumeDialog.setCanceledOnTouchOutside(false);
			makeResumeDialog.setGravity(Gravity.CENTER);
			makeResumeDialog.setCancelable(false);
			makeResumeDialog.setMySweetSheetListener(new ShowSweetSheetListener(this));
			makeResumeDialog.show();

		}
	}

	final void syncResume() {
		// Shows a sweet sheet over rlmain, and SweetSheetItemListener handles the chosen item.
		SweetSheetManager.getInstance().setSweetSheetCommonView(rlmain,new SweetSheetItemListener(this));
	}

	/**
	 * Each controller is first asked for data it already holds. A network request starts only for
	 * the pieces that are still null, and the fields here are assigned only at this point.
	 */
	final void loadCommonData() {
		// 加载期望行业数据
		TradeListRequest tradeListRequest = new TradeListRequest(activity);
		tradeListResponse = tradeListRequest.getmTradeListResponse();

		// 加载期望职业数据
		PositionTypeController positionTypeController = new PositionTypeController(activity);
		positionTypes = positionTypeController.getRecombinePositionTypeList(positionTypeController.getmPositionTypeListResponse());

		// 加载工作地数据
		CityListController cityListController = new CityListController(activity);
		cityListResponse = cityListController.getmCityListResponse();

		if (tradeListResponse == null) {
			tradeListRequest.startRequest();
		}
		if (positionTypes == null) {
			positionTypeController.startRequest();
		}
		if (cityListResponse == null) {
			cityListController.startRequest();
		}
	}


	private void loadProfile() {
		// With no stored user, it loads the picker data and requests the profile. With a stored
		// user, it draws the title and head at once and leaves the rest to RefreshRunnable 300 ms
		// later.
		userInfo = CommonDataUtils.getUser();
		if (userInfo == null) {
			loadCommonData();
			requestProfile();
		} else {
			setTitleName(userInfo);
			profileInfoHeadView.setProfileBaseData(userInfo);
			handler4.postDelayed(new RefreshRunnable(this), 300);
		}
	}

	final void loadJobWill() {
		// userInfo must be non-null, because the cache key is "job_will" plus userInfo.user_id. A
		// cached response is drawn by RequireInfoRunnable after 1000 ms; without one the server is
		// asked, and the GET_JOBWILL result fills the cache.
		jobWillGetResponse = AppPreferences.getInstance().getPreferences("job_will" + userInfo.user_id, JobWillGetResponse.class, null);
		if (jobWillGetResponse != null) {
			handler4.postDelayed(new RequireInfoRunnable(this), 1000);
		} else {
			requestJobWill();
		}
	}

	private void dealWithPosition(){

		DealWithPositionParam param=new DealWithPositionParam();
		param.user_id=CommonDataUtils.getUserId();
		param.position_id="1005";
		param.operation= "1";
		RequestStarter.startRequest(param, RequestType.DEAL_WITH_POSITION, handler, "正在加载中...",
				ApiUrl.URL_DEAL_WITH_POSITION, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	final void requestProfile() {
		// The current user is both the profile subject and the viewer, and the application's
		// location is sent as strings. The Integer 0 attachment is the tag onMsgSearchComplete
		// expects; no progress text or blocking options are passed, unlike the edit requests.
		ProfileParam param = new ProfileParam();
		param.user_id = CommonDataUtils.getUserId();
		param.cur_user_id = CommonDataUtils.getUserId();
		param.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		param.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		RequestStarter.startRequest(param, Integer.valueOf(0), RequestType.SEARCH_PROFILE, handler, ApiUrl.URL_PROFILE);
	}

	final void editProfile() {
		// Sends whatever has been written into profileEditParam. The same object is reused across
		// edits, so fields set by an earlier edit are sent again.
		profileEditParam.user_auth_id = CommonDataUtils.getUserId();
		RequestStarter.startRequest(profileEditParam, RequestType.PROFILE_EDIT, handler, "正在加载中...",
				ApiUrl.URL_EDIT_PROFILE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	final void modifyMobile() {
		// editMobileParam.newmobile must be set beforehand; onMsgSearchComplete stores it locally
		// when err_code is 0.
		editMobileParam.user_auth_id = CommonDataUtils.getUserId();
		RequestStarter.startRequest(editMobileParam, RequestType.MODIFY_MOBILE, handler, "正在加载中...",
				ApiUrl.MODIFY_MOBILE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	final void requestJobWill() {
		JobWillGetParam param = new JobWillGetParam();
		param.user_id = CommonDataUtils.getUserId();
		RequestStarter.startRequest(param, Integer.valueOf(0), RequestType.GET_JOBWILL, handler,
				ApiUrl.URL_GET_JOBWILL);
	}

	final void editJobWill() {
		// Like the profile edits, the one jobWillEditParam object is reused, and an EDIT_JOBWILL
		// result triggers requestJobWill so the rows are redrawn from the server's copy.
		jobWillEditParam.user_id = CommonDataUtils.getUserId();
		RequestStarter.startRequest(jobWillEditParam, RequestType.EDIT_JOBWILL, handler, "正在加载中...",
				ApiUrl.URL_EDIT_JOBWILL, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

}
