/*
 * Runs the import of a resume from an outside job site picked in a bottom sheet, keyed by the
 * source code "01", "02" or "03". A click on the import button closes the sheet and loads the
 * saved login. With credentials stored the sync starts at once; otherwise a login dialog collects
 * them for startSync. The started login reports to handleResult, which asks for a verification
 * code or new credentials, ends with a failure message, or uploads the returned HTML. sourceCode,
 * userInfo and loadingDialog are shared with the package's small callback and Runnable classes.
 */
package com.cyrevan.naren.view.resume.sync;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.UploadResumeRequest;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.model.SynresumeUserInfo;
import com.cyrevan.naren.ui.PickerView;
import com.cyrevan.naren.ui.dialog.LoadingDialog;
import com.cyrevan.naren.ui.dialog.SynresumeLoginDialog;
import com.cyrevan.naren.ui.dialog.SynresumeVCodeDialog;
import com.cyrevan.naren.ui.sweetsheet.widget.SheetCustomView;
import com.cyrevan.naren.ui.sweetsheet.widget.SweetSheetController;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CacheUtils;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ImageUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.resumesource.ResumeSite;
import com.cyrevan.naren.view.resumesource.task.SynResumeTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SynResumeController implements View.OnClickListener {

	private Activity							activity;
	/** sheetview **/
	private SheetCustomView sheetView;
	/** sheet控制 **/
	private SweetSheetController sheet;
	/** 简历源选择控件 **/
	private PickerView picker;

	/** 导入按钮 **/
	private TextView syncButton;
	/** 登录提示框 **/
	private SynresumeLoginDialog loginDialog;
	/** 验证码提示框 **/
	private SynresumeVCodeDialog vcodeDialog;
	/** 默认前程无忧 **/
	String sourceCode = "02";
	/** 用户信息 **/
	SynresumeUserInfo userInfo;
	/** 加载提示框 **/
	LoadingDialog loadingDialog;
	/**导入成功后的回调**/
	SyncCallback callback ; 

	/**
	 * Bound to the constructing thread's looper. pendingDismiss below holds the last dismiss
	 * posted on it, so that showLoadingDialog can cancel it.
	 */
	private Handler	 handler = new Handler();
	/** 待执行的关闭加载框任务 **/
	private Runnable pendingDismiss;
	
	/**
	 * 设置回调
	 * @param callback
	 */
	public void setSynResumeControllerCallBack(SyncCallback callback){
		this.callback = callback;
	}
	
	
	public SynResumeController(Activity activity, SheetCustomView sheetCustomView, SweetSheetController sheetController) {
		this.activity = activity;
		this.sheetView = sheetCustomView;
		this.sheet = sheetController;
		initView();
	}


	/**
	 * 初始化view
	 */
	private void initView() {
		View			contentView = LayoutInflater.from(activity).inflate(R.layout.syn_resume_view, null, false);
		sheetView.setCustomView(contentView);
		picker = (PickerView) contentView.findViewById(R.id.pickerView);
		syncButton = (TextView) contentView.findViewById(R.id.tvSynResume);
		syncButton.setOnClickListener(this);
		// Item ids become sourceCode through SourceSelectListenerImpl; until the user picks one,
		// the field keeps "02".
		picker.setData(buildSourceItems());
		picker.initAttribute(activity.getResources().getColor(R.color.light_blue), Typeface.createFromAsset(activity.getAssets(), "fonts/huawenxingkai.ttf"));
		picker.setOnSelectListener(new SourceSelectListenerImpl(this));
	}

	/**
	 * Handles code 2102 by opening a new red login dialog pre-filled with the current source's
	 * stored credentials. Its title is a fixed text for "01" and "02" and the result text for
	 * "03". For other codes the dialog is created and given RetryLoginCallbackImpl but not shown.
	 */
	private void showLoginError(final CookieManager cookieManager , final String cookies , final String result){
		loginDialog = new SynresumeLoginDialog(activity);
		if (sourceCode.equals("02")) {
			loginDialog.setTitle("用户名或者密码错误");
			loginDialog.setColor(activity.getResources().getColor(R.color.red));
			loginDialog.showDialog();
			loginDialog.setNamePwd(userInfo.jobUsername, userInfo.jobPsdword);
		} else if (sourceCode.equals("01")) {
			loginDialog.setTitle("用户名或者密码错误");
			loginDialog.setColor(activity.getResources().getColor(R.color.red));
			loginDialog.showDialog();
			loginDialog.setNamePwd(userInfo.zhaopinUsername, userInfo.zhaopinPsdword);
		}else if(sourceCode.equals("03")){
			loginDialog.setTitle(result);
			loginDialog.setColor(activity.getResources().getColor(R.color.red));
			loginDialog.showDialog();
			loginDialog.setNamePwd(userInfo.liepinUsername, userInfo.liepinPsdword);
		}
		loginDialog.setSynresumeLoginCallBack(new RetryLoginCallbackImpl(this, cookieManager, result, cookies));
	}

	/**
	 * @param cookieManager
	 * @param sourceKey
	 * @param sourceTag
	 * @param isRefresh
	 * 		是否重新输入验证码
	 */
	private void showVcodeDialog(final CookieManager cookieManager, final String sourceKey, final String sourceTag, boolean isRefresh) {
		// isRefresh only swaps the title and turns it red. For "01", sourceKey is appended to the
		// ZHILIAN_VCODE_PICTUREURL address. For "02", sourceKey is a base64 image written to a new
		// cache file, and the image is set only if writing succeeds. Other codes get the callback
		// but no shown dialog.
		vcodeDialog = new SynresumeVCodeDialog(activity);
		if (sourceCode.equals("01")) {
			if (isRefresh) {
				// 重新输入验证码
				vcodeDialog.setTitle("重新输入验证码");
				vcodeDialog.setColor(activity.getResources().getColor(R.color.red));
			}else{
				vcodeDialog.setTitle("智联招聘验证码");
			}
			vcodeDialog.showDialog();
			vcodeDialog.setImage_vcode(ResumeSite.ZHILIAN_VCODE_PICTUREURL.getValue() + sourceKey); // 显示验证码
		} else if (sourceCode.equals("02")) {
			if (isRefresh) {
				vcodeDialog.setTitle("重新输入验证码");
				vcodeDialog.setColor(activity.getResources().getColor(R.color.red));
			}else{
				vcodeDialog.setTitle("前程无忧验证码");
			}
			vcodeDialog.showDialog();
			CacheUtils.cleanCache(activity);
			String imagePath = activity.getCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
			if (ImageUtils.base64ToImage(sourceKey, imagePath)) {
				vcodeDialog.setImage_vcode(imagePath);
			}
		}
		vcodeDialog.setSynresumeVCodeCallBack(new VCodeCallbackImpl(this,cookieManager, sourceKey, sourceTag));

	}

	/**
	 * Chooses the next step from a login result code. 21001 and 2100 ask for a verification code,
	 * with 21001 using the retry title, and 2102 asks for credentials again. The listed failure
	 * codes end the sync with a message. loadingDialog must already exist, as startSync and
	 * VCodeCallbackImpl create it before a login starts.
	 */
	void handleResult(SynResumeResult result) {
		switch (result.code) {
			case 21001 : {
				// 需要验证码登录
				loadingDialog.dismiss();
				// result.result becomes sourceKey and result.cookies becomes sourceTag.
				showVcodeDialog(result.cookieManager, result.result, result.cookies, true);
			}
				break;
			case 21021 :
				// false: the credentials are emptied in memory only, so the next click reloads the
				// stored ones.
				this.onSyncState(SyncStatus.SYN_FAIL, "操作太频繁，请稍后重试", false);

				break;
			case 2100 : {
				loadingDialog.dismiss();
				showVcodeDialog(result.cookieManager, result.result, result.cookies, false);
			}

				break;
			case 2101 :
				this.onSyncState(SyncStatus.SYN_FAIL, "登录失败,请稍后重试", true);

				break;

			case 2102 : {
				loadingDialog.dismiss();
				showLoginError(result.cookieManager, result.cookies, result.result);
			}

				break;
			case 2302 :
				this.onSyncState(SyncStatus.SYN_FAIL, "您可能还没有创建简历", false);

				break;
			case 2103 :
			case 2104 :
			case 2105 :
			case 2106 :
			case 2108 :
				this.onSyncState(SyncStatus.SYN_FAIL, "导入失败,请稍后重试", true);

				break;
			case 2107 :
				this.onSyncState(SyncStatus.SYN_FAIL, "网络异常，请稍后重试", false);

				break;
			case 2109 :
				this.onSyncState(SyncStatus.SYN_FAIL, "请求超时，请稍后重试", false);

				break;
			case 2333 :
				this.onSyncState(SyncStatus.SYN_FAIL, "暂时不支持导入英文简历", false);

				break;
			default : {
				// Any code not listed takes result.result as resume HTML and uploads it.
				sendHtmlRequest(result.result);
			}
				break;
		}

	}


	/**
	 * Uses the same key loadSavedLogin reads, "syn_userInfo" plus the app user id, so each user
	 * keeps separate site logins.
	 */
	private void saveUserInfo(SynresumeUserInfo userInfo2) {
		AppPreferences.getInstance().putPreferences("syn_userInfo" + CommonDataUtils.getUserId(), userInfo2);
	}

	/**
	 * Ends the dialog's animation as success or failure and schedules follow-ups: the completion
	 * callback after 5 s, or the message after 2 s. The dismiss follows after 5 s in every case.
	 * The current source's credentials are always emptied in userInfo, and isClearpwd decides
	 * whether that change is saved.
	 */
	void onSyncState(SyncStatus syncStatus, String message, boolean isClearpwd) {
		switch (syncStatus) {
			case SYN_SUCCESS : {
				loadingDialog.stopLoadingOk();
				handler.postDelayed(new FinishSyncRunnable(this), 5000);
				break;
			}
			case SYN_FAIL : {
				loadingDialog.stopLoadingFailure();
				handler.postDelayed(new ShowMessageRunnable(this,message), 2000);
				break;
			}
			default :
				break;
		}
		// Kept so that a showLoadingDialog call within these 5 s can cancel it.
		pendingDismiss = new DismissLoadingRunnable(this);
		handler.postDelayed(pendingDismiss, 5000);
		clearCredentials(isClearpwd);
	}

	/**
	 * 显示登陆框
	 */
	private void showLoginDialog(String message) {
		loginDialog = new SynresumeLoginDialog(activity);
		loginDialog.setTitle(message);
		loginDialog.showDialog();
		loginDialog.setSynresumeLoginCallBack(new LoginCallbackImpl(this));

	}


	/**
	 * 开始导入
	 */
	final void startSync(String username, String password) {
		// Offline, only a toast appears and nothing is saved. Otherwise the dialog opens and the
		// credentials go into the current source's userInfo fields. "01" and "03" start a
		// WebLoginController and "02" a SynResumeTask, and then userInfo is saved. userInfo must
		// be loaded first by loadSavedLogin.
		if (!SystemHelper.detectAvailable(activity)) {
			ToastUtils.showCustom(activity, "网络异常，请稍后重试");
		} else {
			if (sourceCode.equals("01")) {
				showLoadingDialog("正在导入智联招聘简历...");
				
				userInfo.zhaopinUsername = username;
				userInfo.zhaopinPsdword = password;
				
				WebLoginController webLogin = new WebLoginController(activity, username, password, ResumeSite.ZHILIAN_SOURCE);
				webLogin.setOnWebViewControllerCallback(new HtmlResultCallbackImpl(this));
			} else if (sourceCode.equals("02")) {
				showLoadingDialog("正在导入前程无忧简历...");
				userInfo.jobUsername = username;
				userInfo.jobPsdword = password;
				SynResumeTask task = new SynResumeTask();
				task.setSoure(ResumeSite.WUYIJOB_SOURCE);
				// The third argument is empty here; doSyncLogin passes jobVcode in its place after
				// a code is entered.
				task.execute(new String[] { username, password, "" });
				task.setSynResumeAsynTaskCallBack(new ResumeResultCallbackImpl(this));
			}else if(sourceCode.equals("03")){
				showLoadingDialog("正在导入猎聘网简历...");
				userInfo.liepinUsername = username;
				userInfo.liepinPsdword = password;
				WebLoginController webLogin = new WebLoginController(activity, username, password, ResumeSite.LIEPIN_SOURCE);
				webLogin.setOnWebViewControllerCallback(new HtmlResultCallbackImpl(this));
			}

			// 保存用户信息
			saveUserInfo(userInfo);
		}

	}

	/**
	 * @param username
	 * @param password
	 * @param cookieManager
	 * @param sourceKey
	 * @param sourceTag
	 */
	final void doSyncLogin(String username, String password, CookieManager cookieManager, String sourceKey, String sourceTag) {
		// Logs in again after a verification code, called by VCodeCallbackImpl. "02" sends
		// sourceTag as the cookie along with jobVcode, "01" reuses the cookie manager with
		// zhaopinVkey and zhaopinVcode, and "03" sends only the credentials. Results go to
		// HtmlCallbackForwarder, and userInfo, entered code included, is saved.
		SynResumeTask task = new SynResumeTask();
		if (sourceCode.equals("02")) {
			userInfo.jobUsername = username;
			userInfo.jobPsdword = password;
			task.setSoure(ResumeSite.WUYIJOB_SOURCE);
			task.setIs51jobIndext(false);
			task.setCookie(sourceTag);
			task.execute(new String[] { username, password, userInfo.jobVcode });

		} else if (sourceCode.equals("01")) {
			userInfo.zhaopinUsername = username;
			userInfo.zhaopinPsdword = password;
			task.setSoure(ResumeSite.ZHILIAN_SOURCE);
			task.setCookieManager(cookieManager);
			task.execute(new String[] { username, password, userInfo.zhaopinVkey, userInfo.zhaopinVcode });
		}else if (sourceCode.equals("03")) {
			userInfo.liepinUsername = username;
			userInfo.liepinPsdword = password;
			task.setSoure(ResumeSite.LIEPIN_SOURCE);
			task.setCookieManager(cookieManager);
			task.execute(new String[] { username, password });
		}

		task.setSynResumeAsynTaskCallBack(new HtmlCallbackForwarder(this));

		// 保存用户信息
		saveUserInfo(userInfo);
	}

	/**
	 * 清空当前简历源的用户名和密码
	 * @param isClear
	 * 		是否保存清空后的用户信息
	 */
	private void clearCredentials(boolean isClear) {
		// Other sources' logins and the stored codes stay. With isClear false nothing is written,
		// so the next loadSavedLogin brings the stored values back.
		if (sourceCode.equals("01")) {
			userInfo.zhaopinUsername = "";
			userInfo.zhaopinPsdword = "";
		} else if (sourceCode.equals("02")) {
			userInfo.jobUsername = "";
			userInfo.jobPsdword = "";
		}else if(sourceCode.equals("03")){
			userInfo.liepinUsername = "";
			userInfo.liepinPsdword = "";
		}
		if (isClear) {
			saveUserInfo(userInfo);
		}
	}

	private List<CommonItemData> buildSourceItems() {
		List<CommonItemData> items = new ArrayList<CommonItemData>();
		items.add(new CommonItemData("01", "智联招聘"));
		items.add(new CommonItemData("02", "前程无忧"));
		items.add(new CommonItemData("03", "猎聘网"));
		return items;
	}

	/**
	 * Builds an UploadResumeRequest with the HTML and the current source's value; for example,
	 * "02" gives WUYIJOB_SOURCE, "j51". An unknown code sends an empty source.
	 * UploadResponseHandler is set after startRequest.
	 */
	private void sendHtmlRequest(String html) {
		UploadResumeRequest request = new UploadResumeRequest(activity);
		String source = "";
		if (sourceCode.equals("01")) {
			source = ResumeSite.ZHILIAN_SOURCE.getValue();
		} else if (sourceCode.equals("02")) {
			source = ResumeSite.WUYIJOB_SOURCE.getValue();
		}else if(sourceCode.equals("03")){
			source = ResumeSite.LIEPIN_SOURCE.getValue();
		}
		request.setSource(source);
		request.setHtml(html);
		request.startRequest();
		request.setMyObserverUpadteLinstener(new UploadResponseHandler(this));
	}
	
	
	private void loadSavedLogin() {
		// Reread on each click, so unsaved changes to userInfo are dropped; an empty object is
		// used when nothing is stored.
		userInfo = AppPreferences.getInstance().getPreferences("syn_userInfo" + CommonDataUtils.getUserId(), SynresumeUserInfo.class, null);
		if (userInfo == null) {
			userInfo = new SynresumeUserInfo();
		}
		if (sourceCode.equals("01")) {
			if (StringUtils.isNotNull(userInfo.zhaopinUsername) && StringUtils.isNotNull(userInfo.zhaopinPsdword)) {
				startSync(userInfo.zhaopinUsername, userInfo.zhaopinPsdword);
			} else {
				showLoginDialog("登录智联招聘");
			}
		} else if (sourceCode.equals("02")) {
			if (StringUtils.isNotNull(userInfo.jobUsername) && StringUtils.isNotNull(userInfo.jobPsdword)) {
				startSync(userInfo.jobUsername, userInfo.jobPsdword);
			} else {
				showLoginDialog("登录前程无忧");
			}
		}else if(sourceCode.equals("03")){
			if (StringUtils.isNotNull(userInfo.liepinUsername) && StringUtils.isNotNull(userInfo.liepinPsdword)) {
				startSync(userInfo.liepinUsername, userInfo.liepinPsdword);
			} else {
				showLoginDialog("登录猎聘网");
			}
		}
	}

	/**
	 * 显示加载提示框
	 * @param message
	 */
	final void showLoadingDialog(String message) {
		// DismissLoadingRunnable reads loadingDialog when it runs, so a pending one is cancelled
		// and the old dialog is closed now. Otherwise it would close the new dialog.
		if (pendingDismiss != null) {
			handler.removeCallbacks(pendingDismiss);
			pendingDismiss = null;
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setAnimationStyle(R.style.mystyle2);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(true);
		loadingDialog.setGravity(Gravity.CENTER);
		loadingDialog.show();
		loadingDialog.startLoading();
	}

	private void dismissSheet() {
		if (sheet != null && sheet.isShow()) {
			sheet.dismiss();
		}
	}


	@Override
	public void onClick(View v) {
		// Only the import button reacts: the sheet closes, then the stored login for sourceCode
		// decides between syncing at once and showing a login dialog.
		if (v.equals(syncButton)) {
			dismissSheet();
			loadSavedLogin();
		}

	}

}
