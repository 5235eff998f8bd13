/*
 * Binds a PositionInfo into one ProfilePositionRecycleAdapter row: logo, company name, position
 * name and a state badge. populate runs from BaseRecycleAdapter.onBindViewHolder and ends with
 * applyState. applyState compares info.state with each PositionState2 entry's state in turn and
 * shows the matching entry's value text over that entry's background image. Because holders are
 * recycled, every call first makes the badge visible again and restores its original text colors,
 * since some branches hide the badge or recolor it.
 */
package com.cyrevan.naren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.PositionState2;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

public class ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder extends BaseRecycleViewHolder<PositionInfo> {

        @Bind(R.id.img_company_logo)
    ImageView img_company_logo ;
        @Bind(R.id.txt_position_name)
    TextView txt_position_Name;

        @Bind(R.id.txt_company_name)
    TextView txt_company_Name ;

        @Bind(R.id.txt_state)
    TextView txt_state ;

    final ProfilePositionRecycleAdapter adapter2;

    /**
     * Captured on the first applyState call, before any branch changes the badge, so they hold the
     * inflated layout's own values.
     */
    private ColorStateList defaultStateColors;
    private Drawable defaultStateBackground;

    public ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder(ProfilePositionRecycleAdapter adapter, View view) {
        super(adapter, view);
        adapter2 = adapter;
    }

    private void loadLogo(String picname){
        if (StringUtils.isNotNull(picname)) {
            // Unlike the common row holder, picname is used unchanged, without a thumbnail suffix.
            BaseApplication.getContext().displayBitmapCache.display(img_company_logo, picname, false);
        } else {
            img_company_logo.setImageResource(R.mipmap.postion_company_logo);
        }
    }

    private void setCompanyName(String companyName){
        txt_company_Name.setText( companyName);
    }

    private void setPositionName(String positionName){
        txt_position_Name.setText(positionName);
    }

    private void applyState(Context context, String state) {
        // Reset first, because the delete state and unknown states hide the badge and a recycled
        // row would otherwise stay hidden.
        txt_state.setVisibility(View.VISIBLE);
        if (defaultStateColors == null) {
            defaultStateColors = txt_state.getTextColors();
            defaultStateBackground = txt_state.getBackground();
        }
        txt_state.setTextColor(defaultStateColors);
        // The first matching entry wins. state must not be null, since equals is called on it.
        if (state.equals(PositionState2.POSITION_STATE_INTERVIEW.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_INTERVIEW.getValue());
            txt_state.setBackgroundResource(R.mipmap.interview);
        } else if (state.equals(PositionState2.POSITION_STATE_NOFIT.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_NOFIT.getValue());
            txt_state.setBackgroundResource(R.mipmap.nofit);
        } else if (state.equals(PositionState2.POSITION_STATE_DELETE.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_DELETE.getValue());
            txt_state.setBackgroundResource(R.mipmap.interview);
            // Text and background are set, but the badge is then hidden, so deleted items show no
            // badge.
            txt_state.setVisibility(View.GONE);
        } else if (state.equals(PositionState2.POSITION_STATE_DENY.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_DENY.getValue());
            txt_state.setBackgroundResource(R.mipmap.deny);
        } else if (state.equals(PositionState2.POSITION_STATE_WAITRESPONSE.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_WAITRESPONSE.getValue());
            txt_state.setBackgroundResource(R.mipmap.waitresponse);
        } else if (state.equals(PositionState2.POSITION_STATE_APPOINTMENT.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_APPOINTMENT.getValue());
            txt_state.setBackgroundResource(R.mipmap.finished);
        } else if (state.equals(PositionState2.POSITION_STATE_CANCEL.getState())) {
            txt_state.setText(PositionState2.POSITION_STATE_CANCEL.getValue());
            txt_state.setBackgroundResource(R.mipmap.cancel);
        } else if (state.equals(PositionState2.POSITION_STATE_FINISHED.getState())){
            txt_state.setText(PositionState2.POSITION_STATE_FINISHED.getValue());
            // The finished state puts back the layout's own background and dims the text; the next
            // bind restores the color at the top.
            txt_state.setBackgroundDrawable(defaultStateBackground);
            txt_state.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
        } else {
            // An unrecognised state hides the badge.
            txt_state.setVisibility(View.GONE);
        }
    }

    @Override
    public void populate(PositionInfo info){
        super.populate(info);
        loadLogo(info.picname);
        setCompanyName(info.unit_name);
        setPositionName(info.position_name);
        applyState(adapter.context,info.state);
    }
}
