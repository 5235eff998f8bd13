/*
 * Base class for screens. onCreate builds a Handler whose callback is a NetworkMessageHandler made
 * around this activity, pushes the activity onto the application's activity stack, merges the
 * launch extras with any saved state, and then runs the subclass hooks in a fixed order. A loading
 * dialog is reference-counted: onNetStart adds one and onNetEnd or onNetCancel removes one, and
 * only requests with followRedirect set take part. onDestroy undoes the setup: it unbinds the
 * views, detaches the callback, force-closes the dialog, pops the stack entry and cancels the
 * tasks tied to this activity's handler.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyrevan.naren.R;
import com.cyrevan.naren.http.NetworkMessageHandler;
import com.cyrevan.naren.http.NetworkListener;
import com.cyrevan.naren.http.NetTaskManager;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.ui.LoadingDialog;
import com.cyrevan.naren.ui.RevealBackgroundView;
import com.cyrevan.naren.ui.dialog.AlertDialogs;

public abstract class BaseActivity extends AppCompatActivity
        implements View.OnClickListener, NetworkListener {
    /**
     * A Handler built this way uses the looper of the calling thread. Since onCreate runs on the
     * main thread, messages for this activity are handled there.
     */
    private Handler createHandler(Handler.Callback callback) {
        return new Handler(callback);
    }

    /**
     * A null bundle still sends an empty Intent as the result data. finish() follows setResult, so
     * the caller receives resultCode when this screen closes.
     */
    public void backForResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, if activityClass is already in the task, the activities above
     * it are finished and the existing instance gets onNewIntent instead of a new one being
     * created. This activity is not finished here unless it sits above the target.
     */
    public void backToActivity(Class<? extends Activity> activityClass, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Subclasses must set their content view here. onCreate calls this before ButterKnife.bind, so
     * the bound views already exist when binding runs.
     */
    protected abstract void initContentView();

    public void cancelNetWorkByType(int type) {
        NetTaskManager.getInstance().cancelTaskByType(type);
    }

    public void cancelNetWorkByUrl(String url) {
        NetTaskManager.getInstance().cancelTaskByUrl(url);
    }

    /**
     * Decrements the outstanding-progress count and dismisses the dialog only when the count
     * reaches zero. For example, two onShowProgress calls give a count of 2, the first close
     * leaves it at 1 with the dialog still showing, and the second close dismisses it. With no
     * dialog, the count is simply reset to 0.
     */
    public void closeProgress() {
        if (this.progressDialog == null) {
            this.progressCount = 0;
            return;
        }

        this.progressCount = (this.progressCount - 1);
        if (this.progressCount <= 0) {
            this.progressCount = 0;
            if (this.progressDialog != null)
                this.progressDialog.dismiss();
            this.progressDialog = null;
        }

    }

    /**
     * Dismisses the dialog whatever the count is. When a dialog exists, progressCount is left as
     * it was, so the next onShowProgress adds to that value.
     */
    public void closeProgressEspecially() {
        if (this.progressDialog == null) {
            this.progressCount = 0;
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();

            this.progressDialog = null;
        }

    }

    /**
     * Empty hook. onCreate calls initViews, initData, initListeners and initEvents in that order,
     * after initContentView and view binding.
     */
    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    /**
     * Adds fragment to fragment_container and shows it, unless the container holds one already, as
     * it does when a recreated screen got its fragment back.
     */
    protected void addFragmentOnce(Fragment fragment) {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
                    .show(fragment).commit();
        }
    }

    /**
     * Resets the count to 0 and dismisses at once. onDestroy uses this so the dialog does not
     * outlive the activity's window.
     */
    public void forceCloseProgress() {
        if (this.progressDialog == null) {
            this.progressCount = 0;
            return;
        }
        this.progressCount = 0;
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }


    protected void initData() {
    }

    /**
     * With resolveRefs true, a reference is followed to its final value. So data holds the colour
     * itself when the theme's colorPrimary points to a colour.
     */
    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary,
                typedValue, true);
        return typedValue.data;
    }

    /**
     * The default status bar colour is the theme primary colour. getStatusBarDrawable returns null
     * unless a subclass overrides it.
     */
    public int getStatusBarColor() {
        return getColorPrimary();
    }

    public Drawable getStatusBarDrawable() {
        return null;
    }

    /**
     * The result is also stored in messageCallback so that onDestroy can call removeListener. An
     * override that does not assign the field leaves it null, and onDestroy then skips that step.
     */
    protected Handler.Callback createMessageCallback() {
        return messageCallback = new NetworkMessageHandler(this);
    }

    /**
     * A null toolbar is ignored. The navigation listener is set last so that it is the one in
     * effect, and tapping the up arrow then simply finishes this activity.
     */
    public void initToolbar(Toolbar toolbar, String title) {
        if (toolbar == null)
            return;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(title);
        toolbar.collapseActionView();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = BaseActivity.this;
        this.application = ((BaseApplication) getApplication());
        // requests are started with this handler (RetryDialogCallback passes it to
        // RequestStarter), and onDestroy cancels every task tied to it.
        this.handler = createHandler(createMessageCallback());
        this.application.getActivityManager().pushActivity(this.activity);
        // After this block intentExtras is never null, so subclasses can read it without checking.
        this.intentExtras = getIntent().getExtras();
        if (this.intentExtras == null) {
            this.intentExtras = new Bundle();
        }
        // On re-creation the saved state is laid over the launch extras.
        if (savedInstanceState != null) {
            this.intentExtras.putAll(savedInstanceState);
        }
        // initContentView must run before ButterKnife.bind, and the hooks after it, so that the
        // bound fields are set when initViews runs.
        initContentView();
        ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate. The message callback is detached, any dialog is closed, the
        // activity is popped from the stack, and tasks started on this handler are cancelled so
        // their results no longer arrive here.
        ButterKnife.unbind(this);
        if (this.messageCallback != null) {
            this.messageCallback.removeListener();
        }
        forceCloseProgress();
        this.application.getActivityManager().popActivity(this.activity);
        NetTaskManager.getInstance().cancelTaskByHandler(this.handler);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam networkParam) {
    }

    @Override
    public void onNetCancel() {
        closeProgress();
    }

    /**
     * Only followRedirect requests close progress. This matches onNetStart, which only counts
     * those requests, so the count stays balanced.
     */
    @Override
    public void onNetEnd(NetworkParam networkParam) {
        if (networkParam.followRedirect) {
            closeProgress();
        }
    }

    /**
     * The progress dialog is not closed here. Both buttons of the retry dialog call closeProgress,
     * and requests without followRedirect get no dialog at all.
     */
    @Override
    public void onNetError(NetworkParam networkParam, int errorCode) {
        showErrorDialog(networkParam);
    }

    public void onNetProgressCancel() {
        cancelNetWorkByType(0);
    }

    /**
     * 网络请求开始监听方法
     *
     * @param networkParam
     */
    @Override
    public void onNetStart(NetworkParam networkParam) {
        if (networkParam.followRedirect) {
            onShowProgress(networkParam, networkParam.tag);
        }
    }

    /**
     * getInt returns 0 when the key is missing, so only an explicit 1000 under "intent_to"
     * finishes this instance when it is brought back with a new Intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if ((bundle != null)
                && (1000 == bundle.getInt("intent_to")))
            finish();
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns early while finishing, so no dialog is attached to a closing window. Only the first
     * call creates and shows the dialog, and every call raises progressCount by one. When this
     * activity is hosted inside a parent activity, the parent's window is the one made active.
     */
    public void onShowProgress(NetworkParam networkParam,
                               String message) {
        if (isFinishing()) {
            return;
        }
        /* 如果窗口不存在，创建之 */
        if (this.progressDialog == null) {
            Activity hostActivity = null;
            if (getParent() != null)
                hostActivity = getParent();
            else
                hostActivity = this;
            Window window = null;
            if (hostActivity == null)
                window = getWindow();
            else
                window = hostActivity.getWindow();
            if (window != null) {
                window.makeActive();
            }
            this.progressDialog = new LoadingDialog(this);
            this.progressDialog.show();
            // The text is the request's tag when it is non-empty. A null request uses message
            // instead. A request with an empty tag keeps the dialog's default text.
            if (networkParam != null) {
                if ((networkParam.tag != null) && (networkParam.tag.length() > 0))
                    this.progressDialog.setMessage(networkParam.tag);
            } else {
                this.progressDialog.setMessage(message);
            }
            this.progressCount = (1 + this.progressCount);
            return;
        }
        this.progressCount = (1 + this.progressCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Posting with no delay defers the keyboard call until after the message the main thread is
     * handling now, for example after the current layout or focus change has been applied.
     */
    public void setInputPanelShow(boolean show, EditText editText) {
        Handler handler = new Handler();
        InputPanelRunnable runnable = new InputPanelRunnable(this, show, editText);
        handler.postDelayed(runnable, 0L);
    }

    /**
     * STATE_VISIBLE asks for the keyboard when the window gains focus. ALWAYS_HIDDEN keeps it
     * hidden even when an input field takes focus.
     */
    public void setInputState(boolean visible) {
        if (visible) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * start_location is read from intentExtras, so it may come from the launch extras or from
     * saved state. If present, the reveal starts on the first pre-draw, once the view has a size.
     * If absent, the view jumps straight to its finished frame. contentView is made visible first,
     * and RevealStateListener hides the reveal view on state 2.
     */
    public void setupRevealBackground(RevealBackgroundView revealBackgroundView, View contentView, int color) {
        contentView.setVisibility(View.VISIBLE);
        revealBackgroundView.setFillPaintColor(color);
        revealBackgroundView.setOnStateChangeListener(new RevealStateListener(this, contentView, revealBackgroundView));
        int[] arrayOfInt = this.intentExtras.getIntArray("start_location");
        if (arrayOfInt != null) {
            revealBackgroundView.getViewTreeObserver().addOnPreDrawListener(new RevealPreDrawListener(this, revealBackgroundView, arrayOfInt));
            return;
        }
        revealBackgroundView.setToFinishedFrame();
    }

    /**
     * Only followRedirect requests show the dialog. The right button resubmits the same request
     * through RetryDialogCallback.
     */
    public void showErrorDialog(NetworkParam param) {
        if (param.followRedirect)
            AlertDialogs.showAlertDialog(this, new RetryDialogCallback(this, param),
                    getString(R.string.notice_title),
                    getString(R.string.network_failed), getString(R.string.cancel),
                    getString(R.string.retry), 0);
    }

    public void startActivity(
            Class<? extends Activity> activityClass, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, activityClass);
        startActivity(intent);
    }

    public void startActivity(
            Class<? extends Activity> activityClass, Bundle bundle, int flags) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, activityClass);
        intent.setFlags(flags);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NO_HISTORY keeps the started activity off the back stack once the user leaves
     * it. This activity finishes itself right after starting it.
     */
    public void startActivityClearPrevious(Class<? extends Activity> activityClass,
                                           Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    public void startActivityForResult(Class<? extends Activity> activityClass,
                                       Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, activityClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Holds the launch extras merged with any saved state, and is never null after onCreate.
     */
    protected Bundle intentExtras;
    private NetworkMessageHandler messageCallback;
    protected LoadingDialog progressDialog = null;
    /**
     * Number of outstanding followRedirect requests showing progress. The dialog is dismissed when
     * it drops to 0.
     */
    protected int progressCount = 0;
    public BaseActivity activity;
    public BaseApplication application;
    public Handler handler;
}
