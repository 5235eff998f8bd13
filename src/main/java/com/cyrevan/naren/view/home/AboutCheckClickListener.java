/*
 * Calls the About screen's doCheck once per debounced click, as ButterKnife's
 * DebouncingOnClickListener drops rapid repeats; the stored binder is not read here.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCheckClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;
  final AboutActivity activity;

  AboutCheckClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doCheck();
  }
}
