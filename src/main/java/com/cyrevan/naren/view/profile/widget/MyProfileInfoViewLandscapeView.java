/*
 * A group of profile rows for trade, contact number, employment status and salary. getLayout
 * supplies the layout resource to BaseLinearLayout, and the @Bind fields and @OnClick methods are
 * wired through the generated binder. setProfileBaseData stores the user and trade list and shows
 * each value, or its hint when the value is empty. Tapping a row opens a picker dialog, or for the
 * phone row a mobile dialog, with a selection listener that wraps this view. setTradeInfo can
 * replace the trade list that currentTrade reads later.
 */
package com.cyrevan.naren.view.profile.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.TradeInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.dialog.MobileDialog;
import com.cyrevan.naren.ui.dialog.PickerDialogManager;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View,基本信息中行业、联系方式、在职状态、薪资选择部分
 */
public class MyProfileInfoViewLandscapeView extends BaseLinearLayout {
    /**
     * Set through setOnLandscapeViewRequestCallBack. It is package-private so that classes in this
     * package can reach it.
     */
    LandscapeViewListener landscapeViewRequestCallBack;

    /** 当前行业 */
    @Bind(R.id.currentTrade)
    TextView currentTrade;
    /** 联系方式 */
    @Bind(R.id.phone)
    TextView phone;
    /** 在职状态 */
    @Bind(R.id.postionState)
    TextView postionState;
    /** 当前薪资 */
    @Bind(R.id.currentSalary)
    TextView currentSalary;
    private UserInfo userInfo;
    /**
     * Null until setProfileBaseData or setTradeInfo is called; currentTrade refuses to open while
     * it is null.
     */
    private TradeListResponse tradeListResponse;

    public MyProfileInfoViewLandscapeView(Context context) {
        super(context);
    }

    public MyProfileInfoViewLandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.myprofile_info_view_landscapeview;
    }

    /**
     * 统一设置设置value
     *
     * @param value     value的值
     * @param tip       为空时的提示语句
     * @param textView  要操作的控件
     */
    private void setValueOrHint(String value,String tip,TextView textView){
        // A non-empty value is shown in light blue; otherwise the tip is shown in the hint color.
        if (StringUtils.isNotNull(value)){
            textView.setText(value);
            textView.setTextColor(context.getResources().getColor(R.color.light_blue));
        }else {
            textView.setText(tip);
            textView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color_hint));
        }
    }

    @OnClick(R.id.currentSalary_LL)
    void currentSalary() {
        // Salary options come from CommonDataUtils.monthlySalaryRange, and the choice goes to
        // SalarySelectListener.
        new PickerDialogManager(context).showPickerDialog(new SalarySelectListener(this), null, CommonDataUtils.monthlySalaryRange(), "", "", null, "", "",
                "当前薪资");
    }

    @OnClick(R.id.currentTrade_LL)
    void currentTrade() {
        if (tradeListResponse == null) {
            // context must be an Activity for this cast.
            SnackbarHelper.show((Activity) context, "当前行业数据为空");
            return;
        }
        List<TradeInfo> trades = tradeListResponse.trades;

        List<CommonItemData> listTradeIndustry = new ArrayList<CommonItemData>();
        // Each TradeInfo becomes a CommonItemData of trade number and name, in list order.
        for (int k = 0; k < trades.size(); k++) {
            listTradeIndustry.add(new CommonItemData(trades.get(k).trade_num, trades.get(k).trade_name));
        }
        new PickerDialogManager(context).showPickerDialog(new TradeSelectListener(this), null, listTradeIndustry, "", "", null, "", "",
                "当前行业");
    }

    @OnClick(R.id.phone_LL)
    void phone() {
        // context must be a BaseActivity for this cast.
        final MobileDialog mobileDialog = new MobileDialog((BaseActivity) context);
        mobileDialog.showMobileSmssDialog("联系方式", "取消", "确定", "modify_mobile");
        mobileDialog.setMobileDialogManagerCallBack(new PhoneSelectListener(this));
    }

    @OnClick(R.id.postionState_LL)
    void postionState() {
        new PickerDialogManager(context).showPickerDialog(new OnDutySelectListener(this), null, CommonDataUtils.postionState(), "", "", null, "", "",
                "在职状态");
    }

    public void setOnLandscapeViewRequestCallBack(LandscapeViewListener listener) {
        this.landscapeViewRequestCallBack = listener;
    }

    public void setProfileBaseData(UserInfo userInfo, TradeListResponse tradeListResponse) {
        this.userInfo = userInfo;
        this.tradeListResponse = tradeListResponse;
        setValueOrHint(userInfo.trade_name,"当前行业",currentTrade);
        // 隐藏中间四位
        String mobileForShow = userInfo.mobile;
        // Only an 11-digit number with mobile_verified "1" is shown, masked: "13812345678" becomes
        // "138" + "****" + "5678". Anything else becomes empty, so the hint shows.
        if (StringUtils.isNotNull(userInfo.mobile) && userInfo.mobile.length() == 11 && "1".equals(userInfo.mobile_verified)) {
            mobileForShow = userInfo.mobile.substring(0, 3) + "****" + userInfo.mobile.substring(7);
        }else{
            mobileForShow="";
        }
        setValueOrHint(mobileForShow,"联系方式",phone);
        setValueOrHint(userInfo.employ_property,"在职状态",postionState);
        // "0" and "0-0" count as no salary. The empty string is written back into the passed
        // UserInfo, so the caller's object changes. income must not be null.
        if (userInfo.income.equals("0") || userInfo.income.equals("0-0")) {
            userInfo.income = "";
        }
        setValueOrHint(userInfo.income,"当前薪资",currentSalary);
    }

    public void setTradeInfo(TradeListResponse tradeListResponse) {
        // Replaces only the list used by the trade picker; the displayed text is not refreshed.
        this.tradeListResponse = tradeListResponse;
    }
}
