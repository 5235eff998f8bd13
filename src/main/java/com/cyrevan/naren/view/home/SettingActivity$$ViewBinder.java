/*
 * Binds the settings screen's views for ButterKnife: bind finds each required view in source,
 * stores it in the matching activity field, and attaches a debounced listener for each of the four
 * click methods. unbind clears only those fields, so it must run after bind and before the
 * activity's views are dropped. The listeners keep both this binder and the target activity.
 */
package com.cyrevan.naren.view.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted
    // description names the field or method in that error, so every id used here must exist in
    // setting_layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_each_complaint, "field 'rl_each_complaint' and method 'doEachComplat'");
    target.rl_each_complaint = finder.castView(view, R.id.rl_each_complaint, "field 'rl_each_complaint'");
    // Each listener gets the binder and the target; the click then calls the matching
    // package-private method on the activity.
    view.setOnClickListener(
      new SettingComplaintClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'doAbout'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
    view.setOnClickListener(
      new SettingAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'doLogout'");
    target.rl_logout = finder.castView(view, R.id.rl_logout, "field 'rl_logout'");
    view.setOnClickListener(
      new SettingLogoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view = finder.findRequiredView(source, R.id.iv_forget_password, "field 'iv_forget_password'");
    target.iv_forget_password = finder.castView(view, R.id.iv_forget_password, "field 'iv_forget_password'");
    // rl_forget_password is looked up only to attach its listener and is not stored in a field,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_forget_password, "method 'doForgetPwd'");
    view.setOnClickListener(
      new SettingForgetPwdClickListener(this, target));
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on their views and still hold
   * the activity.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rl_each_complaint = null;
    target.rl_about = null;
    target.rl_logout = null;
    target.tv_forget_password = null;
    target.iv_forget_password = null;
  }
}
