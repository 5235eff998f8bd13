/*
 * Fills MyResumeFragment's head image, name, both count badges and the settings row from the
 * layout. It wires five rows to the fragment's click methods through small listener classes that
 * hold this binder and the target. unbind clears only the five fields.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

/**
 * Binds the fields and entry clicks of MyResumeFragment. The settings row is not bound here; the
 * fragment sets its listener in initListeners.
 */
public class MyResumeFragment$$ViewBinder<T extends MyResumeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_my_head, "field 'img_my_head'");
    target.img_my_head = finder.castView(view, R.id.img_my_head, "field 'img_my_head'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_message_count, "field 'tv_message_count'");
    target.tv_message_count = finder.castView(view, R.id.tv_message_count, "field 'tv_message_count'");
    view = finder.findRequiredView(source, R.id.tv_follow_count, "field 'tv_follow_count'");
    target.tv_follow_count = finder.castView(view, R.id.tv_follow_count, "field 'tv_follow_count'");
    // The settings row is kept as a plain View, so no cast is needed. The fragment's initListeners
    // calls setOnClickListener on this field, so bind must fill it first.
    view = finder.findRequiredView(source, R.id.rl_my_setting, "field 'rl_my_setting'");
    target.rl_my_setting = view;
    // For click rows the description names the method, so a missing view reports which handler
    // lost its view. The view is fetched but not stored on the target.
    view = finder.findRequiredView(source, R.id.rl_my_profile, "method 'toMyProfileInfo'");
    view.setOnClickListener(new MyResumeProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_my_contacts, "method 'toContactsFollow'");
    view.setOnClickListener(new MyResumeContactsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_my_message, "method 'toMessage'");
    view.setOnClickListener(new MyResumeMessageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_my_photo, "method 'toPhoto'");
    view.setOnClickListener(new MyResumePhotoClickListener(this, target));
    // Only this listener is also given the finder. The method it leads to, toSubscription, takes
    // the clicked view as a TextView parameter.
    view = finder.findRequiredView(source, R.id.tv_my_subscription, "method 'toSubscription'");
    view.setOnClickListener(new MyResumeSubscriptionClickListener(this, target, finder));
  }

  /**
   * Only the field references are cleared. Listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.img_my_head = null;
    target.tv_my_name = null;
    target.tv_message_count = null;
    target.tv_follow_count = null;
    target.rl_my_setting = null;
  }
}
