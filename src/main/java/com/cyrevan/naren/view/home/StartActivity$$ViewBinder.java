/*
 * ButterKnife binder for the start screen: bind finds the register, login and customer-service
 * views, each required in the layout, and attaches a debounced listener that calls the matching
 * StartActivity method.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register, "method 'doRegister'");
    view.setOnClickListener(
      new StartActivityRegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login, "method 'doLogin'");
    view.setOnClickListener(
      new StartActivityLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.customer_service, "method 'doCustomerService'");
    view.setOnClickListener(
      new StartActivityServiceClickListener(this, target));
  }

  /**
   * No view is stored in a field, so there is nothing to clear; the listeners stay attached.
   */
  @Override public void unbind(T target) {
  }
}
