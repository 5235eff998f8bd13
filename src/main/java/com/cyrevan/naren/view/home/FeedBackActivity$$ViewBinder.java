/*
 * A ButterKnife binder for FeedBackActivity. bind assigns the title bar and the text field from
 * source and throws if either id is missing. unbind sets both fields back to null.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.TitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.viewTitleBar, "field 'viewTitleBar'"), R.id.viewTitleBar, "field 'viewTitleBar'");
    target.materialEditText = finder.castView((View) finder.findRequiredView(source, R.id.label_edit_text, "field 'materialEditText'"), R.id.label_edit_text, "field 'materialEditText'");
  }

  @Override public void unbind(T target) {
    target.viewTitleBar = null;
    target.materialEditText = null;
  }
}
