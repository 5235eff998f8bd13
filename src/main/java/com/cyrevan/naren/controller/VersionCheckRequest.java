/*
 * Asks the server whether a newer app version exists, sending the app version, user id, device
 * model, Android version and screen size. The reply arrives in update, which parses it into
 * ResultInfo. It then either shows a forced or optional update dialog or tells the registered
 * UpdateListener that the app is current or the check failed. Choosing update calls startDownload,
 * which runs a download controller and routes its results to the same listener through
 * DownloadListenerAdapter. Every listener call is skipped when no listener is set.
 */
package com.cyrevan.naren.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseRequest;
import com.cyrevan.naren.http.request.HttpLoader;
import com.cyrevan.naren.model.ResultInfo;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.List;
import java.util.Observable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VersionCheckRequest extends BaseRequest {
    private boolean showProgressDialog = false;
    /**
     * Package-visible so the dialog listeners and DownloadListenerAdapter reach the same listener.
     */
    UpdateListener listener2;

    public VersionCheckRequest(Context context) {
        super(context);
    }

    /**
     * Builds a new controller on each call, so each dialog confirmation starts its own download.
     */
    final void startDownload(String url, boolean force) {
        AppDownloadController downloadController = new AppDownloadController(
                context);
        downloadController.setbForce(force);
        downloadController.setUrl(url);
        downloadController.startRequest();
        downloadController.setmDownloadAppRequestLinstener(new DownloadListenerAdapter(this));
    }

    /**
     * Must be set before startRequest, which copies it onto the underlying request.
     */
    public void setIsIsShowProgressDialog(boolean isShow) {
        showProgressDialog = isShow;
    }

    public void setmUpdateAppRequestLinstener(UpdateListener listener) {
        this.listener2 = listener;
    }

    @Override
    public void startRequest() {
        request.setIsShowProgressDialog(showProgressDialog);
        String model = "";
        String versionRelease = "";
        String screen = "";

        model = SystemHelper.getDeviceModel();
        versionRelease = SystemHelper.getAndroidVersion();
        // Screen size is sent as width*height, e.g. "1080*1920".
        screen = String.valueOf(BaseApplication.getContext().getScreenWidth()) + "*"
                + String.valueOf(BaseApplication.getContext().getScreenHeight());

        final List<NameValuePair> params = getCommonParams();
        params.add(new BasicNameValuePair("version", appVersion));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("device_model", model));
        params.add(new BasicNameValuePair("android_version",
                versionRelease));
        params.add(new BasicNameValuePair("device_screen", screen));
        params.add(new BasicNameValuePair("origin", "naren"));

        request.setHttpPostType(11);
        request.startHttpThread(context, buildUrl(ApiUrl.URL_CHECKVERSION.getValue()),params,1);

    }

    @Override
    public void update(Observable observable, Object data) {
        // Casts the observable to HttpLoader; a failure anywhere in parsing or handling below ends
        // in the catch.
        final String httpResult = ((HttpLoader) observable).getHttpResult();
        try {
            ResultInfo resultInfo = JSON.parseObject(httpResult,
                    ResultInfo.class);
            int error = resultInfo.getErr_Code();
            // Entered when err_code is nonzero or a system block is present; otherwise the
            // listener hears onAlreadyUpdated.
            if (error != 0 || resultInfo.getSystem() != null) {
                final String downloadUrl = resultInfo.getSystem().getDownload();

                final boolean forceUpdate = resultInfo.getSystem()
                        .getForceUpdate();
                // The news field is parsed as a JSON array and its entries are joined with no
                // separator, e.g. ["a","b"] gives "ab", before the prompt text is appended.
                JSONArray newCons = JSON.parseArray(resultInfo.getSystem()
                        .getNews());
                StringBuilder newList = new StringBuilder();
                for (Object obj : newCons) {
                    newList.append(obj.toString());
                }
                StringBuilder message;
                // A dialog appears only for err_code 0 with a system block; a nonzero code reports
                // onFailUpdateApp instead.
                if (error == 0 && resultInfo.getSystem() != null) {
                    // A forced update gets a one-button dialog that starts a forced download;
                    // otherwise a cancel/update choice is shown.
                    if (forceUpdate) {
                        message = newList.append("立刻更新！");
                        AlertDialogs.showAlertDialogToastAddSuserAddTitle(context, new ForceUpdateDialogListener(this, downloadUrl), "有新版本更新了！",
                                message.toString(), "更新");
                    } else {
                        message = newList.append("是否立刻更新？");
                        AlertDialogs.showAlertDialog(
                                context,
                                new OptionalUpdateDialogListener(this, downloadUrl),
                                "有新版本更新了！",
                                message.toString(),
                                "取消",
                                "更新", 0);
                    }
                } else {
                    if (listener2 != null)
                        listener2.onFailUpdateApp();
                }
            } else {
                if (listener2 != null)
                    listener2.onAlreadyUpdated();
            }
        } catch (Exception e) {
            // Any exception while parsing or preparing the dialog is reported as a failed update
            // check.
            if (listener2 != null)
                listener2.onFailUpdateApp();
        }
    }
}
