/*
 * Fills the five view fields of PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder from
 * an item view, and clears them again. bind looks up each id in source through the ButterKnife
 * Finder; findRequiredView fails with the quoted field description when the view is absent, and
 * castView fails with it when the view has the wrong type. unbind nulls the same fields, so the
 * holder stops referencing the views.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder$$ViewBinder<T extends PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_company_logo, "field 'img_company_logo'");
    target.img_company_logo = finder.castView(view, R.id.img_company_logo, "field 'img_company_logo'");
    view = finder.findRequiredView(source, R.id.imgReadState, "field 'imgReadState'");
    target.imgReadState = finder.castView(view, R.id.imgReadState, "field 'imgReadState'");
    view = finder.findRequiredView(source, R.id.txt_position_name, "field 'txt_position_Name'");
    target.txt_position_Name = finder.castView(view, R.id.txt_position_name, "field 'txt_position_Name'");
    view = finder.findRequiredView(source, R.id.txt_company_name, "field 'txt_company_Name'");
    target.txt_company_Name = finder.castView(view, R.id.txt_company_name, "field 'txt_company_Name'");
    // The favorite field comes from R.id.img_postion_favorite, the same id used by the @Bind
    // annotation and by PositionListAdapter.
    view = finder.findRequiredView(source, R.id.img_postion_favorite, "field 'img_position_favorite'");
    target.img_position_favorite = finder.castView(view, R.id.img_postion_favorite, "field 'img_position_favorite'");
  }

  @Override
  public void unbind(T target) {
    target.img_company_logo = null;
    target.imgReadState = null;
    target.txt_position_Name = null;
    target.txt_company_Name = null;
    target.img_position_favorite = null;
  }
}
