/*
 * A personal-evaluation block whose single text view shows the saved description or a centred
 * hint, and which opens an edit dialog when tapped. setProfileBaseData caches the description, so
 * doEdit can pass the current text to the dialog.
 */
package com.cyrevan.naren.view.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseLinearLayout;

/**
 * 编辑--个人评价
 */
public class MyProfileInfoViewEvaluateView extends BaseLinearLayout {
    EvaluateListener evaluateListener;

    /**
     * Package-private so the generated ViewBinder can assign it directly in bind.
     */
    @Bind(R.id.tv_edit)
    TextView tv_edit;

    /**
     * Starts empty, so doEdit passes a string even before any data is set; setProfileBaseData
     * overwrites it with the user's value unchanged.
     */
    private String description="";


    public MyProfileInfoViewEvaluateView(Context context) {
        super(context);
    }

    public MyProfileInfoViewEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @OnClick(R.id.tv_edit)
    void doEdit(){
        int resId=0;
        // The dialog gets an adapter wrapping this view, along with the cached description.
        AlertDialogs.showAlertDialogEditView(context,
                new EvaluateCallbackAdapter(this), "填写资料", "取消", "确定", resId,"evaluate",description);
    }
    @Override
    protected int getLayout() {
        return R.layout.myprofile_info_view_evaluateview;
    }

    /*
   * 设置个人评价的回调
   */
    public void setMyOnEvaluateLinstener(EvaluateListener evaluateLinstener) {
        this.evaluateListener = evaluateLinstener;
    }

    /**
     * 设置控件的数据
     */
    public void setProfileBaseData(UserInfo user_info) {
        this.description=user_info.description;
        // A filled description is shown left-aligned in sub-text colour; an empty one is replaced
        // by the hint, centred and in the hint colour.
        if (StringUtils.isNotNull(user_info.description)) {
            tv_edit.setText(user_info.description);
            tv_edit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
            tv_edit.setGravity(Gravity.LEFT);

        } else {
            tv_edit.setText("请填写您的个人评价");
            tv_edit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color_hint));
            tv_edit.setGravity(Gravity.CENTER);
        }
    }

}
