/*
 * Binds a PositionInfo into one PositionCommonRecycleAdapter row. The row shows a job position,
 * or, in company mode, a company with its scale. BaseRecycleAdapter.onBindViewHolder calls
 * populate, which loads the logo, applies the read state, attaches a fresh HolderClickListener to
 * the favorite icon, and fills the texts and icon according to the adapter's isCompany flag. The
 * view fields are filled during the super constructor, so they are ready before any populate call.
 */
package com.cyrevan.naren.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

public class PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder extends BaseRecycleViewHolder<PositionInfo> {

      @Bind(R.id.img_company_logo)

    ImageView img_company_logo ;

    @Bind(R.id.imgReadState)
     ImageView imgReadState ;

    @Bind(R.id.txt_position_name)
    TextView txt_position_Name;

    @Bind(R.id.txt_company_name)
    TextView txt_company_Name ;

    @Bind(R.id.img_postion_favorite)
    ImageView img_position_favorite;

    /**
     * Keeps the adapter with its concrete type, so that isCompany and favoriteCallback can be
     * read; the inherited adapter field has only the base type.
     */
    final PositionCommonRecycleAdapter adapter2;

    public PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder(PositionCommonRecycleAdapter adapter, View view) {
        super(adapter, view);
        adapter2 = adapter;
    }


    private void loadLogo(String picname){
        if (StringUtils.isNotNull(picname)) {
            // Requests the thumbnail name, so picname "abc" is loaded as "abc_thum". The else
            // branch sets the placeholder explicitly, so a recycled row never keeps the previous
            // row's logo.
            BaseApplication.getContext().displayBitmapCache.display(img_company_logo, picname+"_thum", false);
        } else {
            img_company_logo.setImageResource(R.mipmap.postion_company_logo);
        }
    }

    /**
     * "1" hides the unread marker and dims the title; "0" shows it with the normal color. Any
     * other value changes nothing, so a recycled row keeps its previous look. state must not be
     * null, since equals is called on it.
     */
    private void applyReadState(Context context, String state){
        if(state.equals("1")){
            imgReadState.setVisibility(View.GONE);
            txt_position_Name.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
        }else if(state.equals("0")){
            imgReadState.setVisibility(View.VISIBLE);
            txt_position_Name.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
        }
    }

    private void setCompanyName(String companyName){
        txt_company_Name.setText( companyName);
    }

    private void setPositionName(String positionName){
        txt_position_Name.setText(positionName);
    }

    private void setFavoriteClickListener(View.OnClickListener listener){
        img_position_favorite.setOnClickListener(listener);
    }


    private void setSubscriptionIcon(String collected){
        // Any value other than "1", including "0", shows the not-subscribed icon. collected must
        // not be null.
        if(collected.equals("1")){
            img_position_favorite.setImageResource(R.drawable.subscription_already_selector);
        }else{
            img_position_favorite.setImageResource(R.drawable.subscription_no_selector);
        }
    }

    private void setFavoriteIcon(String collected){
        // Same rule as the subscription icon: only "1" counts as collected.
        if(collected.equals("1")){
            img_position_favorite.setImageResource(R.drawable.favorite_already_selector);
        }else{
            img_position_favorite.setImageResource(R.drawable.favorite_no_selector);
        }
    }

    @Override
    public void populate(PositionInfo info) {
        super.populate(info);
        loadLogo(info.picname);
        applyReadState(adapter.context,info.readstate);
        // A new listener on every bind captures the current item, so a recycled holder reports the
        // item it is showing now.
        setFavoriteClickListener(new HolderClickListener(this, info));
        if(adapter2.isCompany){
            setPositionName(info.unit_name);
            // In company mode, the title view shows unit_name and the second line shows a label
            // followed by the text DisplayTextUtils derives from info.scale.
            setCompanyName("规模："+DisplayTextUtils.getUnitScaleText(adapter.context,info.scale));
            setSubscriptionIcon(info.collected);
        }else{
            setPositionName(info.position_name);
            setCompanyName(info.unit_name);
            setFavoriteIcon(info.collected);
        }
    }
}
