/*
 * Screen that shows a customer service line with two numbers and lets the user call or copy either
 * one. loadData sets up the toolbar and the highlighted tip, builds the bottom dialog with
 * CallDialogCallback, and requests the service info; a successful response replaces the two
 * default numbers. Tapping a row shows the dialog and stores that row's number in selectedPhone,
 * which the callback reads when an item is chosen. loadData must therefore run before any row tap.
 */
package com.cyrevan.naren.view.home.fragment;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.ItemCallback;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.param.ServiveInfoParam;
import com.cyrevan.naren.response.ServiceInfoResponse;
import com.cyrevan.naren.ui.dialog.CustomDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;

/**
 * 拨打电话
 */
public class TelePhoneFragment extends BaseFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.telephone_tip)
    TextView telephone_tip;

    /**
     * Created in loadData; both row handlers assume it already exists.
     */
    private CustomDialog callDialog;
    /**
     * Default numbers, used until a service-info response supplies new ones and kept if the
     * request fails.
     */
    private String phoneOne = "13800000001";
    private String phoneTwo = "13800000002";
    /**
     * Package-visible so CallDialogCallback can read the number from the last row tap; empty until
     * a row is tapped.
     */
    String selectedPhone = "";

    /**
     * 回调
     */
    private ItemCallback dialogListener = new CallDialogCallback(this);

    private void requestServiceInfo() {
        ServiveInfoParam mParam = new ServiveInfoParam();
        // The attachment 0 passed here is the value that onMsgSearchComplete and onNetError switch
        // on to recognise this request.
        RequestStarter.startRequest(mParam, 0, RequestType.SERVERCE_INFO, handler, ApiUrl.URL_SERVICES_TELEPHONE);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.telephone_view, container, false);
        return v;
    }

    @OnClick(R.id.tv_telephone_one)
    void doTelephone() {
        callDialog.show();
        // Labels are applied after show(); the number below is stored in the same call, before the
        // user can pick an item on a later event.
        callDialog.setButtonText("呼叫", "复制客服电话", "取消");
        selectedPhone = phoneOne;
    }

    @OnClick(R.id.tv_telephone_two)
    void doTelephtwo() {
        callDialog.show();
        callDialog.setButtonText("呼叫", "复制客服电话", "取消");
        selectedPhone = phoneTwo;
    }

    @Override
    protected void loadData() {
        activity.initToolbar(toolbar, "电话");
        // %1$s becomes a red bold fragment, giving 拨打客服<font
        // color="red"><b>\t7*24\t</b></font>小时电话, which Html.fromHtml turns into styled text.
        String str = String.format("拨打客服%1$s小时电话", "<font color=\"red\"><b>"+"\t"+"7*24"+"\t"+"</b></font>");
        telephone_tip.setText(Html.fromHtml(str));
        // 弹窗初始化
        callDialog = new CustomDialog(activity);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setGravity(Gravity.BOTTOM);
        callDialog.setAnimationStyle(R.style.mystyle);
        callDialog.setCustomDialogListener(dialogListener);

        // 请求客服信息
        requestServiceInfo();

    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key) {
            case SERVERCE_INFO:
                // Only attachment 0, the one requestServiceInfo sends, is handled; any other value
                // matches no case.
                switch ((Integer) param.attachment) {
                    case 0:
                        ServiceInfoResponse serviceInfoResponse = (ServiceInfoResponse) param.response;
                        // Numbers change only when err_code is 0 and service_info is present;
                        // otherwise the previous values stay. The first two phone_number entries
                        // replace the row numbers, and the whole service_info object is saved to
                        // preferences.
                        if (serviceInfoResponse.err_code == 0) {
                            if (serviceInfoResponse.service_info != null){
                                String [] phoneNumber = serviceInfoResponse.service_info.phone_number;
                                phoneOne = phoneNumber[0];
                                phoneTwo = phoneNumber[1];
                                AppPreferences.getInstance().putPreferences("service_info",serviceInfoResponse.service_info);
                            }
                        }
                        break;
                }
                break;
        }
    }


    @Override
    public void onNetError(NetworkParam param, int errorType) {
        switch (param.key) {
            case SERVERCE_INFO:
                switch ((Integer) param.attachment) {
                    case 0:
                        // A failure of this request is dropped silently, leaving the current
                        // numbers; other attachments under the same key go to the base class
                        // handling.
                        break;
                    default:
                        super.onNetError(param, errorType);
                        break;
                }
                break;
            default:
                break;
        }
    }

}
