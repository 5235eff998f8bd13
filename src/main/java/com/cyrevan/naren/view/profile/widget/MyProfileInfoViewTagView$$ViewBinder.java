/*
 * Binds the target's viewTag field to the TagViewGroup with id viewTag found in the source, and
 * clears the field on unbind.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.TagViewGroup;

public class MyProfileInfoViewTagView$$ViewBinder<T extends MyProfileInfoViewTagView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the field description goes into the
    // message.
    view = finder.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.viewTag = finder.<TagViewGroup>castView(view, R.id.viewTag, "field 'viewTag'");
  }

  @Override public void unbind(T target) {
    // After unbind, setTagView on the target fails because viewTag is null.
    target.viewTag = null;
  }
}
