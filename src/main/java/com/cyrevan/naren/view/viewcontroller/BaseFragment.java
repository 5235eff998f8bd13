/*
 * Fragment base that sets itself up in a fixed order in onCreateView. It treats the host as a
 * BaseActivity and builds a Handler over a DefaultNetworkHandler tied to this fragment. It merges
 * the intent extras and saved state into arguments, inflates the subclass view and binds
 * ButterKnife. It then calls initData, initViews, initListeners and loadData. Network events go on
 * to the activity, at most one loading dialog exists, and onDestroy detaches the listener and
 * cancels the handler's tasks.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevan.naren.http.DefaultNetworkHandler;
import com.cyrevan.naren.http.NetTaskManager;
import com.cyrevan.naren.http.NetworkListener;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.ui.LoadingDialog;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,NetworkListener  {

	public BaseActivity activity;
	protected Handler handler;
	protected Bundle arguments;
	protected LoadingDialog progressDialog = null;
	protected View rootView;
	private DefaultNetworkHandler netCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container,Bundle savedInstanceState) {
		// The cast throws ClassCastException if the host activity is not a BaseActivity.
		activity = (BaseActivity) getActivity();
		handler = new Handler(createNetCallback());
		
		// Saved state is laid over the intent extras. After the next check, arguments is
		// never null; it is an empty Bundle at worst.
		arguments = activity.getIntent().getExtras();
		if (arguments == null) {
			arguments = new Bundle();
		}
		if (savedInstanceState != null) {
			// A saved key overwrites an extra with the same key: extras {id=1} plus saved {id=2}
			// give id=2.
			arguments.putAll(savedInstanceState);
		}
		rootView = inflateView(inflater, container);
		// Binding comes after inflation and before the init hooks, so those hooks see bound views;
		// onDestroyView undoes it.
		ButterKnife.bind(this, rootView);
		// Data is set up before the views, so initViews can read fields filled from arguments.
		initData();
		initViews(rootView);
		initListeners();
		loadData();
		return rootView;
	}
	
	/**
	 * 生成Handle的回调方法。
	 */
	protected Handler.Callback createNetCallback() {
		netCallback = new DefaultNetworkHandler(this);
		return netCallback;
	}
	
	/**
	 * 返回加载Fragment所需的View
	 */
	protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 初始化View的回调。
	 */
	protected void initViews(View v) {

	}

	/**
	 * 关闭跃动的进度条.
	 * 这里采用强制关闭的方法.
	 */
	public void closeProgressEspecially() {
		if (progressDialog != null && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * 返回Fragment的Handler
	 */
	public Handler getHandler() {
		return handler;
	}
	
	@Override
	public void onClick(View v) {

	}
	
	/**
	 * 初始化一些数据
	 */
	protected void initData() {
		
	}
	
	/**
	 * 加载数据
	 */
	protected void loadData() {
		
	}
	
	/**
	 * 初始化事件监听
	 */
	protected void initListeners() {
		
	}
	
	/**
	 * 显示跃动的进度条
	 */
	public void onShowProgress(String title) {
		// A repeat call while the dialog is up is ignored, including its new title.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(activity);
			progressDialog.show();
			progressDialog.setMessage(title);
			progressDialog.setOnCancelListener(new FragmentCancelListener(this));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();		
		if (netCallback != null) {
			netCallback.removeListener();
		}
		NetTaskManager.getInstance().cancelTaskByHandler(handler);
	}
	
	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		
	}

	@Override
	public void onNetCancel() {
		activity.onNetCancel();
	}

	@Override
	public void onNetEnd(NetworkParam param) {
		activity.onNetEnd(param);
	}

	@Override
	public void onNetError(NetworkParam param, int errType) {
		activity.onNetError(param, errType);
	}

	@Override
	public void onNetStart(NetworkParam param) {
		activity.onNetStart(param);
	}
	
}
