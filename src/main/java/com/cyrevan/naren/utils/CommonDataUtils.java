/*
 * Shared static helpers for the app's screens. They build fixed id/label option lists for pickers,
 * read the cached user record and its stored email and phone overrides from AppPreferences, show
 * login/register prompts, open a date picker for end-date fields, and toggle password visibility.
 * All the user helpers read the same "userInfo" preference entry, and getEmail and getPhone also
 * read a per-user key made by appending user_id to "email" or "phone". The dialog helpers pass
 * control to callback classes in this package: LoginRegisterCallbackImpl or LoginRegisterCallback
 * open the login or register screen, and DatePickCallback writes the chosen date back into the
 * given TextView.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonDataUtils
{

    /**
     * Flattens a two-level position tree into the list of its second-level entries, in parent
     * order and then child order; the top-level entries themselves are left out. Each child is
     * copied into a new PositionTypeInfo with its number, name and own son list, so the returned
     * items are new objects that still share the grandchild lists. A null response gives null
     * rather than an empty list. Example: parent A with sons [a1, a2] and parent B with son [b1]
     * yield [a1, a2, b1].
     */
    public static List<PositionTypeInfo> RecombinePositionTypeList(
            PositionTypeListResponse postionTypeList)
    {
        List<PositionTypeInfo> postions = new ArrayList<PositionTypeInfo>();
        if (postionTypeList == null) {
            return null;
        } else {
            ArrayList<PositionTypeInfo> positionlist = postionTypeList.positions;
            for (int k = 0; k < positionlist.size(); k++) {
                ArrayList<PositionTypeInfo> son = positionlist.get(k).son;
                for (int j = 0; j < son.size(); j++) {
                    PositionTypeInfo info = new PositionTypeInfo();
                    info.position_num = son.get(j).position_num;
                    info.position_name = son.get(j).position_name;
                    info.son = son.get(j).son;
                    postions.add(info);
                }
            }
        }
        return postions;

    }

    /**
     * Background and text colour are resource ids resolved through context, and canClick sets both
     * clickable and enabled so the two always match.
     */
    private static void applyButtonStyle(Context context, TextView btnPwd, int btnshow_bg,
                                         String text, int color, boolean canClick)
    {
        btnPwd.setBackgroundDrawable(context.getResources().getDrawable(btnshow_bg));
        btnPwd.setText(text);
        btnPwd.setTextColor(context.getResources().getColor(color));
        btnPwd.setClickable(canClick);
        btnPwd.setEnabled(canClick);
    }

    /**
     * A new list is built on every call, so callers may change it; the ids "1" to "5" follow list
     * order, so an item's position is its id minus one.
     */
    public static List<CommonItemData> availabletime()
    {
        List<CommonItemData> availabletimes = new ArrayList<CommonItemData>();
        CommonItemData itemData1 = new CommonItemData("1", "一个月内到岗");
        CommonItemData itemData2 = new CommonItemData("2", "可立即上岗");
        CommonItemData itemData3 = new CommonItemData("3", "无跳槽打算");
        CommonItemData itemData4 = new CommonItemData("4", "另议");
        CommonItemData itemData5 = new CommonItemData("5", "其他");
        availabletimes.add(itemData1);
        availabletimes.add(itemData2);
        availabletimes.add(itemData3);
        availabletimes.add(itemData4);
        availabletimes.add(itemData5);
        return availabletimes;
    }

    /**
     * A value saved under "email" plus user_id takes precedence, and only when it is empty does
     * the email field of the cached UserInfo come back. Unlike getUser, the cached user is read
     * with no null fallback, so a user must have been stored before this is called.
     */
    public static String getEmail()
    {
        UserInfo user = AppPreferences.getInstance().getPreferences("userInfo", UserInfo.class, null);
        String innerEmail = AppPreferences.getInstance().getPreferences("email" + user.user_id, "");
        if (TextUtils.isEmpty(innerEmail)) {
            return user.email;
        } else {
            return innerEmail;
        }
    }

    /**
     * Same lookup as getEmail, using the "phone" plus user_id key and falling back to the cached
     * user's mobile field.
     */
    public static String getPhone()
    {
        UserInfo user = AppPreferences.getInstance().getPreferences("userInfo", UserInfo.class, null);
        String innerPhone = AppPreferences.getInstance().getPreferences("phone" + user.user_id, "");
        if (TextUtils.isEmpty(innerPhone)) {
            return user.mobile;
        } else {
            return innerPhone;
        }
    }

    /**
     * Never returns null: when no "userInfo" entry is cached, a blank UserInfo is returned, so
     * callers can read its fields without checking the user first.
     */
    public static UserInfo getUser()
    {
        UserInfo user = AppPreferences.getInstance().getPreferences(
                "userInfo", UserInfo.class, null);
        return user == null ? new UserInfo() : user;
    }

    /**
     * Gives an empty string instead of null when there is no user id, so callers can pass the
     * result straight into strings or requests.
     */
    public static String getUserId()
    {
        String userId = "";
        UserInfo userInfo = getUser();
        if (null != userInfo && StringUtils.isNotNull(userInfo.user_id)) {
            userId = userInfo.user_id;
        }
        return userId;
    }

    /**
     * True only when the cached user has a non-empty mobile number and mobile_verified is exactly
     * "1"; any other verification value, null included, counts as unverified.
     */
    public static boolean isHasMobile()
    {
        String strMobile;
        String strMobileVerified;
        UserInfo userInfo = getUser();

        strMobile = userInfo.mobile;
        strMobileVerified = userInfo.mobile_verified;

        /**
         * 判断手机号码是否存在且已验证
         */
        if (StringUtils.isNotNull(strMobile) && "1".equals(strMobileVerified)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the subscription prompt, whose message comes from the subscription_message string
     * resource; LoginRegisterCallbackImpl sends the left button to login and the right button to
     * registration.
     */
    public static void isSubscription(BaseActivity activity)
    {
        AlertDialogs.showAlertDialogSubscription(activity, new LoginRegisterCallbackImpl(activity),
                "订阅", activity.getResources().getString(R.string.subscription_message),
                "立即登录", "注册", 0);
    }

    /**
     * The last entry, id "10", is the keep-private choice rather than a band, so the ids rise with
     * the amount only from "1" to "9".
     */
    public static List<CommonItemData> monthlySalaryRange()
    {
        List<CommonItemData> monthlySalaryRanges = new ArrayList<CommonItemData>();
        CommonItemData itemData1 = new CommonItemData("1", "1000元以下/月");
        CommonItemData itemData2 = new CommonItemData("2", "1000-2000元/月");
        CommonItemData itemData3 = new CommonItemData("3", "2001-4000元/月");
        CommonItemData itemData4 = new CommonItemData("4", "4001-6000元/月");
        CommonItemData itemData5 = new CommonItemData("5", "6001-8000元/月");
        CommonItemData itemData6 = new CommonItemData("6", "8001-10000元/月");
        CommonItemData itemData7 = new CommonItemData("7", "10001-15000元/月");
        CommonItemData itemData8 = new CommonItemData("8", "15001-25000元/月");
        CommonItemData itemData9 = new CommonItemData("9", "25000元以上/月");
        CommonItemData itemData10 = new CommonItemData("10", "保密");
        monthlySalaryRanges.add(itemData1);
        monthlySalaryRanges.add(itemData2);
        monthlySalaryRanges.add(itemData3);
        monthlySalaryRanges.add(itemData4);
        monthlySalaryRanges.add(itemData5);
        monthlySalaryRanges.add(itemData6);
        monthlySalaryRanges.add(itemData7);
        monthlySalaryRanges.add(itemData8);
        monthlySalaryRanges.add(itemData9);
        monthlySalaryRanges.add(itemData10);
        return monthlySalaryRanges;
    }

    /**
     * Employment status choices with ids "1" to "6" in list order, built fresh on each call.
     */
    public static List<CommonItemData> postionState()
    {
        List<CommonItemData> postionStates = new ArrayList<CommonItemData>();
        CommonItemData itemData1 = new CommonItemData("1", "全职中");
        CommonItemData itemData2 = new CommonItemData("2", "兼职中");
        CommonItemData itemData3 = new CommonItemData("3", "已离职");
        CommonItemData itemData4 = new CommonItemData("4", "退休");
        CommonItemData itemData5 = new CommonItemData("5", "应届生");
        CommonItemData itemData6 = new CommonItemData("6", "其他");

        postionStates.add(itemData1);
        postionStates.add(itemData2);
        postionStates.add(itemData3);
        postionStates.add(itemData4);
        postionStates.add(itemData5);
        postionStates.add(itemData6);
        return postionStates;
    }

    /**
     * Prompts a logged-out user with an empty title; LoginRegisterCallback sends the left button
     * to the login screen and the right button to registration.
     */
    public static void showAlertDialogSubscription(BaseActivity activity)
    {
        AlertDialogs.showAlertDialogAddCancle(activity,
                new LoginRegisterCallback(activity), ""
                , "您尚未登录，是否立即登录？", "立即登录", "注册", 8);
    }

    /**
     * Opens a date picker for an end-date field. orderEndTime is the field's current text and now
     * is a fallback start value; orderCallback is passed on as DatePickCallback's markToday, which
     * writes a pick of today back as "至今".
     */
    public static void showDatePicker(final Context context, final TextView ordertime,
                                      String orderEndTime, String now, String text,
                                      final boolean orderCallback)
    {
        // Example: with orderEndTime empty or "未填写" and now "至今", orderEndTime becomes "至今" and
        // the ternary below starts the picker on today's date from DateHelper. If orderEndTime
        // holds a real date string, it overwrites now and that date is shown. In every other case
        // now is passed on unchanged.
        if (!StringUtils.isNotNull(orderEndTime)) {
            if ("至今".equals(now)) {
                orderEndTime = "至今";
                now = "";
            }
        } else {
            if ("未填写".equals(orderEndTime)) {
                if ("至今".equals(now)) {
                    orderEndTime = "至今";
                    now = "";
                }
            } else {
                now = orderEndTime;
            }
        }

        // prttenTime gets the same input and output pattern, so the start value must already be
        // text in the yyyy年MM月dd日 form.
        AlertDialogs
                .showDateTimePickDialog(
                        context,
                        DateUtils
                                .prttenTime(
                                        "yyyy年MM月dd日",
                                        "yyyy年MM月dd日",
                                        "至今".equals(orderEndTime) ? DateHelper
                                                .getDateNoTime(new Date()) : now), null,
                        new DatePickCallback(orderCallback, ordertime, context));
    }

    /**
     * The button's own label is the only visibility state. A label containing "显示" reveals the
     * text and relabels the button "隐藏密码"; a label containing "隐藏" masks it and relabels it
     * "显示密码". A label with neither word changes nothing except the cursor position.
     */
    public static void showPwd(Context context, TextView btnPwd, EditText etPwd)
    {
        if (btnPwd.getText().toString().contains("显示")) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            applyButtonStyle(context, btnPwd, R.drawable.btn_bg_selector_gray, "隐藏密码",
                    R.color.white, true);
        } else if (btnPwd.getText().toString().contains("隐藏")) {
            applyButtonStyle(context, btnPwd, R.drawable.btn_bg_selector, "显示密码",
                    R.color.white, true);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the transformation has been swapped, and
        // also when neither branch ran.
        etPwd.setSelection(etPwd.getText().length());
    }

}
