/*
 * Fills the four view fields of ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder
 * from an item view and nulls them in unbind. Each id is looked up in source with findRequiredView
 * and then cast with castView; a missing view or a wrong type fails with the quoted field
 * description.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder$$ViewBinder<T extends ProfilePositionRecycleAdapter$ProfilePositionRecycleViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_company_logo, "field 'img_company_logo'");
    target.img_company_logo = finder.castView(view, R.id.img_company_logo, "field 'img_company_logo'");
    view = finder.findRequiredView(source, R.id.txt_position_name, "field 'txt_position_Name'");
    target.txt_position_Name = finder.castView(view, R.id.txt_position_name, "field 'txt_position_Name'");
    view = finder.findRequiredView(source, R.id.txt_company_name, "field 'txt_company_Name'");
    target.txt_company_Name = finder.castView(view, R.id.txt_company_name, "field 'txt_company_Name'");
    view = finder.findRequiredView(source, R.id.txt_state, "field 'txt_state'");
    target.txt_state = finder.castView(view, R.id.txt_state, "field 'txt_state'");
  }

  @Override
  public void unbind(T target) {
    target.img_company_logo = null;
    target.txt_position_Name = null;
    target.txt_company_Name = null;
    target.txt_state = null;
  }
}
