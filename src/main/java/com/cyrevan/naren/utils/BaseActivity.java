/*
 * Base activity that registers itself with the application on creation, builds a Handler from an
 * activity callback, and answers network lifecycle callbacks by showing and hiding one shared
 * loading dialog. The dialog is reference counted. onNetStart calls onShowProgress for messages
 * with showDialog set, which creates the dialog once and raises progressClient for each caller.
 * onNetEnd, onNetCancel and the error dialog buttons call closeProgress to lower the count.
 * onDestroy removes the registration, detaches the handler callback and cancels tasks tied to
 * mHandler, so subclasses overriding onCreate or onDestroy must call super.
 */
package com.cyrevan.naren.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.cyrevan.naren.R;
import com.cyrevan.naren.request.DeviceInfo;
import com.cyrevan.naren.request.NetworkListener;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.ui.FollowView;
import com.cyrevan.naren.ui.dialog.DialogCallback;
import com.cyrevan.naren.ui.dialog.DialogUtils;

public class BaseActivity extends Activity implements View.OnClickListener,NetworkListener {
    /**
     * Created in onCreate from genHandlerCallback, so it is null before then; onDestroy uses it as
     * the key to cancel pending tasks, and a retried request is sent to it.
     */
    public Handler mHandler;
    protected FollowView progressDialog = null;
    /**
     * Number of outstanding show requests for the loading dialog; the dialog is dismissed only
     * when closeProgress brings this to zero. Example: two requests start, giving 2; the first
     * ends, giving 1, and the dialog stays; the second ends, giving 0, and the dialog is
     * dismissed.
     */
    protected int progressClient = 0;
    public BaseActivity mActivity;

    /**
     * setResult must come before finish so the result and optional extras reach the caller.
     */
    public void backForResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Brings an existing instance of cls to the top and clears activities above it; with
     * SINGLE_TOP that instance gets the intent through onNewIntent instead of being recreated.
     * This activity itself is not finished here.
     */
    public void backToActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 取消当前请求通过类型
     *
     * @param type
     */
    public void cancelNetWorkByType(int type) {
        DeviceInfo manager = DeviceInfo.getInstance();
        manager.cancelTaskByType(type);
    }

    /**
     * 取消当前请求通过URL
     *
     * @param url
     */
    public void cancelNetWorkByUrl(String url) {
        DeviceInfo manager = DeviceInfo.getInstance();
        manager.cancelTaskByUrl(url);
    }

    /**
     * 关闭加载中对话框
     */
    public void closeProgress() {
        // With no dialog the counter is reset, so stray close calls cannot drive it negative.
        if (progressDialog == null) {
            progressClient = 0;
            return;
        } else {
            progressClient--;
            // Clamped at zero so extra close calls leave the counter consistent.
            if (progressClient <= 0) {
                progressClient = 0;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
    }

    /**
     * Dismisses the dialog whatever the count is, but unlike forceCloseProgress it leaves
     * progressClient unchanged when a dialog existed, so the next onShowProgress creates a new
     * dialog while the count continues from its old value.
     */
    public void closeProgressEspecially() {
        if (progressDialog == null) {
            progressClient = 0;
            return;
        } else {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 强制关闭加载中对话框
     */
    public void forceCloseProgress() {
        if (progressDialog == null) {
            progressClient = 0;
            return;
        } else {
            // Ignores the count and discards every pending show request at once.
            progressClient = 0;
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private Handler genHandler(Handler.Callback callback) {
        return new Handler(callback);
    }

    private HandlerCallbacks.ActivityCallback handlerCallback;

    /**
     * Stores the callback in handlerCallback so onDestroy can detach it; an override that does not
     * assign handlerCallback skips that detach step.
     */
    protected Handler.Callback genHandlerCallback() {
        handlerCallback = new HandlerCallbacks.ActivityCallback(this);
        return handlerCallback;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = genHandler(genHandlerCallback());
        Application application = getApplication();
        // Registration is keyed by the concrete class, so a second live instance of the same class
        // replaces the first entry.
        if (application instanceof BaseApplication) {
            ((BaseApplication) application).setActiveContext(getClass(), this);
        }
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 将当前的context从全局对象中去掉
        Application application = getApplication();
        if (application instanceof BaseApplication) {
            ((BaseApplication) application).resetActiveContext(getClass());
        }
        if (handlerCallback != null) {
            handlerCallback.removeListener();
        }
        // 取消消息队列
        DeviceInfo manager = DeviceInfo.getInstance();
        // Cancels queued tasks that would otherwise deliver results to this handler after the
        // activity is gone.
        manager.cancelTaskByHandler(mHandler);

    }

    @Override
    public void onMsgSearchComplete(ResponseMessage message) {
    }

    @Override
    public void onNetCancel() {
        closeProgress();
    }

    @Override
    public void onNetEnd(ResponseMessage message) {
        // Only messages that opened the dialog in onNetStart close it, which keeps show and close
        // calls paired.
        if (message.showDialog) {
            closeProgress();
        }
    }

    @Override
    public void onNetError(ResponseMessage message, int requestProgress) {
        showErrorDialog(message);
    }

    public void onNetProgressCancel() {
        this.cancelNetWorkByType(0);
    }

    @Override
    public void onNetStart(ResponseMessage message) {
        if (message.showDialog) {
            onShowProgress(message, "");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An extra intent_to of 1000 finishes this activity. getInt returns 0 when the key is
        // absent, so ordinary intents are unaffected.
        if(extras!=null&&1000==extras.getInt("intent_to")){
            finish();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataUtils.getInstance();
        DataUtils.baiduOnPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataUtils.getInstance();
        DataUtils.baiduOnResume(this);
    }

    public void onShowProgress(ResponseMessage resultCallBack, String messages) {
        // Skipped while finishing, so no dialog is attached to a closing window and the count does
        // not rise.
        if (!isFinishing()) {
            if (progressDialog == null) {
                Activity activity = null;
                // An embedded activity makes its parent's window active instead of its own.
                if (getParent() != null)
                    activity = getParent();
                else
                    activity = this;
                Window window = (activity == null ? this : activity).getWindow();
                if (window != null)
                    window.makeActive();
                progressDialog = new FollowView(this);
                progressDialog.show();
                // With a message, its progressMessage is shown only if non-empty and the messages
                // argument is ignored; without a message, messages is shown.
                if(resultCallBack!=null){
                    if (resultCallBack.progressMessage != null
                            && resultCallBack.progressMessage.length() > 0) {
                        progressDialog.setMessage(resultCallBack.progressMessage);
                    }
                }else{
                    progressDialog.setMessage(messages);
                }
                progressClient++;
            } else {
                // An existing dialog is reused and only the count rises.
                progressClient++;
            }
        }
    }

    /**
     * 显示提示对话框
     */
    public void showAlertDialog(int title, int message) {
        showAlertDialog(this.getString(title), this.getString(message));
    }

    public void showAlertDialog(int title, String message) {
        showAlertDialog(this.getString(title), message);
    }

    public void showAlertDialog(String message) {
        DialogUtils.showAlertDialogToast(this, message, getString(R.string.sure));
    }

    /**
     * The int overloads resolve their resource ids and end here; title is not passed on, so only
     * the message and a confirm button appear.
     */
    public void showAlertDialog(String title, String message) {
        DialogUtils.showAlertDialogToast(this, message, getString(R.string.sure));
    }

    public void showErrorDialog(final ResponseMessage message) {
        if (message.showDialog) {
            DialogCallback callback = new DialogCallback() {
                @Override
                public void leftButtonCallBack() {
                    // Retry releases the count held by the failed request first, then resends the
                    // same message with mHandler as the target.
                    closeProgress();
                    RequestSender.startRequest(message, mHandler);
                }

                @Override
                public void rightButtonCallBack() {
                    closeProgress();
                }
            };
            DialogUtils.showAlertDialog(this, callback, getString(R.string.notice_title), getString(R.string.network_failed),
                    getString(R.string.retry), getString(R.string.cancel), 0);
        }
    }

    /**
     * 打开和关闭界面全局设置
     */

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * 设置跳转到其他的Activity
     *
     * @param cls
     * @param flag
     */
    public void startActivity(Class<? extends Activity> cls, Bundle bundle,
                              int flag) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        intent.setFlags(flag);
        startActivity(intent);
    }

    /**
     * Starts cls in a new task with CLEAR_TOP and then finishes this activity; NO_HISTORY also
     * removes the started activity once the user leaves it.
     */
    public void startActivityClearPrevious(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * Results arrive in onActivityResult tagged with requestCode.
     */
    public void startActivityForResult(Class<? extends Activity> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }
}
