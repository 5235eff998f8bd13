/*
 * Static builders that create, style and show the app's confirm, edit, toast-style, date-picker
 * and profile dialogs, then connect their buttons to small listener classes in this package. The
 * ButtonDialog builders share one shape: set the animation, cancel rules and gravity, call show(),
 * look up views through getCurrentView() where needed, and finish with initOnClickButton, which
 * takes a listener and three label/colour pairs. The profile and date builders chain together. A
 * tap on the birthday field opens showDateTimePickDialog, and DateSureHandler checks the confirmed
 * date before writing it back into the birthday TextView.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.utils.DatePickerHelper;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 使用这个封装AlertDialog多样的实现 加入所有view都可以通用
 */
public class AlertDialogs {

    /**
     * 不带关闭按钮的dialog，dialogstyle为"更新"时不可取消
     *
     * @param context
     * @param callback
     * @param deteilString 标题文字
     * @param left
     * @param right
     * @param dialogstyle
     */
    public static void showAlertDialog(Context context, final ConfirmDialogListener callback, String deteilString, String left, String right, String dialogstyle, int deleteGoneOrVisa) {
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view);
        build.setAnimationStyle(R.style.mystyle2);
        // Only the literal "更新" as dialogstyle makes this dialog non-cancelable. A touch outside
        // the dialog never cancels it.
        if ("更新".equals(dialogstyle)) {
            build.setCancelable(false);
        }
        build.setCanceledOnTouchOutside(false);
        build.setGravity(Gravity.CENTER);
        build.show();
        // The close icon is hidden here, so the two buttons are the only exits apart from
        // cancelling.
        build.getCurrentView().findViewById(R.id.dialog_cancle).setVisibility(View.GONE);
        TextView desc_title = (TextView) build.getCurrentView().findViewById(R.id.desc_title);
        // deleteGoneOrVisa is passed straight to setVisibility, so callers pass a View visibility
        // constant such as View.GONE to hide the title text.
        desc_title.setVisibility(deleteGoneOrVisa);
        desc_title.setText(deteilString);
        desc_title.setTextColor(context.getResources().getColor(R.color.nomal_text_color));

        // DialogTwoButtonListener sends isLL clicks to rightButtonCallBack and noLL clicks to
        // leftButtonCallBack. dialogstyle fills the third text slot, in light blue.
        build.initOnClickButton(new DialogTwoButtonListener(build, callback), left, context.getResources().getColor(R.color.black),
                right, context.getResources().getColor(R.color.nomal_text_color), dialogstyle, context.getResources().getColor(R.color.light_blue));
    }

    /**
     * 包括取消按钮 两个按钮的dialog
     *
     * @param context
     * @param callback
     * @param deteilString 标题文字
     * @param left
     * @param right
     * @param dialogstyle
     */
    public static void showAlertDialogAddCancle(Context context, final ConfirmDialogListener callback, String deteilString, String left, String right, String dialogstyle, int deleteGoneOrVisa) {
        // Uses the same layout as showAlertDialog, but setCancelable is never called here,
        // whatever dialogstyle is, and the close icon stays visible.
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view);
        build.setAnimationStyle(R.style.mystyle2);
        build.setCanceledOnTouchOutside(false);
        build.setGravity(Gravity.CENTER);
        build.show();

        TextView desc_title = (TextView) build.getCurrentView().findViewById(R.id.desc_title);
        desc_title.setVisibility(deleteGoneOrVisa);
        desc_title.setText(deteilString);
        desc_title.setTextColor(context.getResources().getColor(R.color.nomal_text_color));

        ImageView title2 = (ImageView) build.getCurrentView().findViewById(R.id.dialog_cancle);
        // Tapping the close icon only dismisses the dialog. Neither callback method runs, so the
        // caller is not told about this exit.
        title2.setOnClickListener(new CancelDismissListener(build));

        build.initOnClickButton(new AddCancelClickListener(build, callback), left, context.getResources().getColor(R.color.black),
                right, context.getResources().getColor(R.color.nomal_text_color), dialogstyle, context.getResources().getColor(R.color.light_blue));
    }

    /**
     * 带自定义内容view的dialog
     *
     * @param context
     * @param callback
     * @param deteilString 标题文字
     * @param left
     * @param right
     * @param dialogstyle
     */
    public static void showAlertDialogAddView(Context context, final ConfirmDialogListener callback, String deteilString, String left, String right, String dialogstyle, int deleteGoneOrVisa, View v) {
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view_add_view);
        build.setAnimationStyle(R.style.mystyle2);
        build.setCanceledOnTouchOutside(false);
        build.setGravity(Gravity.CENTER);
        build.show();
        TextView desc_title = (TextView) build.getCurrentView().findViewById(R.id.desc_title);
        desc_title.setVisibility(deleteGoneOrVisa);
        desc_title.setText(deteilString);
        desc_title.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
        LinearLayout lishEvalulate = (LinearLayout) build.getCurrentView().findViewById(R.id.desc_view);
        // The container is cleared first so that the caller's view v is its only child, stretched
        // to full width and wrapped in height.
        lishEvalulate.removeAllViews();
        lishEvalulate.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The first text slot gets an empty string; right and dialogstyle fill the other two.
        build.initOnClickButton(new AddCancelClickListener(build, callback), "", context.getResources().getColor(R.color.black),
                right, context.getResources().getColor(R.color.nomal_text_color), dialogstyle, context.getResources().getColor(R.color.light_blue));
    }

    //显示自定义编辑页面
    public static void showAlertDialogEditView(Context context, final EditDialogCallback callback, String deteilString, String left, String right, int deleteGoneOrVisa, String tag, String content) {
        // Unlike the confirm dialogs, this one closes on an outside touch. EditViewClickListener
        // receives the EditText along with the dialog and the EditDialogCallback.
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view_edit_view);
        build.setAnimationStyle(R.style.mystyle2);
        build.setCanceledOnTouchOutside(true);
        build.setGravity(Gravity.CENTER);
        build.show();
        TextView desc_title = (TextView) build.getCurrentView().findViewById(R.id.desc_title);
        desc_title.setVisibility(deleteGoneOrVisa);
        desc_title.setText(deteilString);
        desc_title.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
        EditText edt = (EditText) build.getCurrentView().findViewById(R.id.edtContent);
        TextInputLayout edtHint = (TextInputLayout) build.getCurrentView().findViewById(R.id.edtPhoneTextInputLayout);
        // Moves the cursor to the end of the field's starting text. Each recognised tag below does
        // this again after setting its own content.
        edt.setSelection(edt.getText().toString().length());

        // tag must be non-null because equals is called on it. "evaluate" limits input to 200
        // characters, "phone" to 11 with a phone keyboard on one line, and "forgetpwd" uses an
        // e-mail text type with no length limit. Any other tag sets neither a hint nor the
        // content.
        if (tag.equals("evaluate")) {
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            edtHint.setHint("请输入您的自我评价(200字)");
            edt.setText(content);
            edt.setSelection(edt.getText().length());

        } else if (tag.equals("phone")) {
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            edt.setInputType(InputType.TYPE_CLASS_PHONE);
            edt.setLines(1);
            edtHint.setHint("请输入您的联系方式");
            edt.setText(content);
            edt.setSelection(edt.getText().length());
        } else if (tag.equals("forgetpwd")) {
            edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            edt.setLines(1);
            edtHint.setHint("请输入您在星帆使用过的邮箱");
            edt.setText(content);
            edt.setSelection(edt.getText().length());
        }

        // The label/colour pairs here are an empty label, then left in light blue, then right in
        // white. The other builders use the left, right, dialogstyle order instead.
        build.initOnClickButton(new EditViewClickListener(build, callback, edt), "", context.getResources().getColor(R.color.nomal_text_color),
                left, context.getResources().getColor(R.color.light_blue), right, context.getResources().getColor(R.color.white));
    }

    /**
     * Same shape as showAlertDialogAddCancle, but on the subscription layout, with
     * SubscriptionCancelListener on the close icon and SubscriptionClickListener on the buttons.
     */
    public static void showAlertDialogSubscription(Context context, final ConfirmDialogListener callback, String deteilString, String left, String right, String dialogstyle, int deleteGoneOrVisa) {
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view_subscription);
        build.setAnimationStyle(R.style.mystyle2);
        build.setCanceledOnTouchOutside(false);
        build.setGravity(Gravity.CENTER);
        build.show();
        TextView desc_title = (TextView) build.getCurrentView().findViewById(R.id.desc_title);
        desc_title.setVisibility(deleteGoneOrVisa);
        desc_title.setText(deteilString);
        desc_title.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
        ImageView title2 = (ImageView) build.getCurrentView().findViewById(R.id.dialog_cancle);
        title2.setOnClickListener(new SubscriptionCancelListener(build));
        build.initOnClickButton(new SubscriptionClickListener(build, callback), left, context.getResources().getColor(R.color.black),
                right, context.getResources().getColor(R.color.nomal_text_color), dialogstyle, context.getResources().getColor(R.color.light_blue));
    }

    //自定义中间toast
    public static void showAlertDialogToastAddSuser(Context context, final ConfirmDialogListener callback, String left, String right) {
        // No views are looked up or filled in here. ToastClickListener reacts only to noLL,
        // calling rightButtonCallBack, and the third slot gets an empty label with colour
        // 0xffffffff.
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view_toast);
        build.setAnimationStyle(R.style.mystyle2);
        build.setCanceledOnTouchOutside(false);
        build.setGravity(Gravity.CENTER);
        build.show();
        build.initOnClickButton(new ToastClickListener(build, callback), left, context.getResources().getColor(R.color.black),
                right, context.getResources().getColor(R.color.light_blue), "", 0xffffffff);
    }

    public static void showAlertDialogToastAddSuserAddTitle(Context context, final ConfirmDialogListener callback, String deteilString, String left, String right) {
        final ButtonDialog build = new ButtonDialog(context, R.layout.custom_aler_view_toast_addtitle);
        build.setCanceledOnTouchOutside(false);
        // This check tests right, not a dialogstyle argument: a right label of "更新" makes the
        // dialog non-cancelable.
        if ("更新".equals(right)) {
            build.setCancelable(false);
        }
        build.setAnimationStyle(R.style.mystyle2);
        build.setGravity(Gravity.CENTER);
        build.show();
        // The title's visibility is left as the layout sets it; only its text is replaced.
        TextView deteil = (TextView) build.getCurrentView().findViewById(R.id.desc_title);
        deteil.setText(deteilString);
        build.initOnClickButton(new TitleToastClickListener(build, callback), left, context.getResources().getColor(R.color.black),
                right, context.getResources().getColor(R.color.light_blue), "", 0xffffffff);
    }

    /**
     * @param datetime "yyyy年MM月dd日"
     */
    public static void showDateTimePickDialog(Context context, String datetime, TextView mTextView, final DatePickerCallback datePickerCallback) {
        final DatePickDialog otherDialog = new DatePickDialog(context, R.layout.custom_aler_view_datetimepick_view);
        otherDialog.setCanceledOnTouchOutside(true);
        otherDialog.setGravity(Gravity.BOTTOM);
        otherDialog.setAnimationStyle(R.style.mystyle);
        otherDialog.show();
        DatePicker dp = otherDialog.getDatepicker();
        // The helper is seeded from datetime, so the string must follow the "yyyy年MM月dd日" pattern.
        // DateFieldClickListener removes spaces from the field text so that it fits.
        DatePickerHelper dateTimePicKDialog = new DatePickerHelper(datetime);
        dateTimePicKDialog.init(dp, otherDialog);
        // Each date change refreshes the dialog's day, month and year labels through
        // DatePickChangeListener.
        dateTimePicKDialog.setOnMyDateChangedListener(new DatePickChangeListener(mTextView, otherDialog));
        // The sure button only forwards to datePickerCallback with this dialog and helper. Closing
        // the dialog is left to that callback.
        otherDialog.setSureOnClickListener(new SureClickListener(datePickerCallback, otherDialog, dateTimePicKDialog));
    }

    //基本资料中姓名、生日、性别选择
    public static void showNameAgeSexDialog(final Context context, final UserInfo data, final NameAgeSexCallback nameAgeSexCallback) {
        final GenderDialog genderDialog = new GenderDialog(context);
        genderDialog.setCanceledOnTouchOutside(false);
        genderDialog.setGravity(Gravity.CENTER);
        genderDialog.setAnimationStyle(R.style.mystyle2);
        genderDialog.show();

        final TextView bir = genderDialog.getTv_birthday();
        final EditText name = genderDialog.getEdit_name();
        // data must be non-null because its fields are read directly. The displayed birthday is
        // data.birth converted between the "yyyy-MM-dd" pattern and the spaced "yyyy年  MM月  dd日"
        // pattern.
        String birthday = DateUtils.prttenTime("yyyy年  MM月  dd日", "yyyy-MM-dd", data.birth);
        if (StringUtils.isNotNull(birthday)) {
            bir.setText(birthday);
        } else {
            // This placeholder must match the exact string DateFieldClickListener checks for. If
            // it differs, a tap would hand the placeholder to the picker as if it were a date.
            bir.setText("____   __   __");
        }
        if (StringUtils.isNotNull(data.name)) {
            name.setText(data.name);
            name.setSelection(name.getText().length());
        }
        // Only "nan" or "nv" preselects a gender button; any other value, null included,
        // preselects nothing.
        if ("nan".equals(data.sex)) {
            genderDialog.setManBtnPressed();
        } else if ("nv".equals(data.sex)) {
            genderDialog.setWomanBtnPressed();
        }

        genderDialog.setManBtnLinsener();

        genderDialog.setWomanBtnLinsener();

        genderDialog.setRightBtnLinsener();

        // Tapping the birthday field opens the date picker, seeded from the field's current text.
        genderDialog.setBirthdayLinsener(new DateFieldClickListener(bir, context));

        // The forwarder allows nameAgeSexCallback to be null, in which case results are dropped
        // instead of throwing.
        genderDialog.setOnNameAgeSexDialogCallback(new DataCallbackForwarder(nameAgeSexCallback));

    }

}
