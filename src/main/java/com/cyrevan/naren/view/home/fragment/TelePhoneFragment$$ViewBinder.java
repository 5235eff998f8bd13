/*
 * Wires TelePhoneFragment to its inflated layout: bind looks up the toolbar and tip views into the
 * fragment's fields and puts click listeners on the two phone rows that forward to doTelephone and
 * doTelephtwo. unbind clears only the two view fields; the listeners stay on their views.
 */
package com.cyrevan.naren.view.home.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevan.naren.R;

public class TelePhoneFragment$$ViewBinder<T extends TelePhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.telephone_tip, "field 'telephone_tip'");
    target.telephone_tip = finder.castView(view, R.id.telephone_tip, "field 'telephone_tip'");
    view = finder.findRequiredView(source, R.id.tv_telephone_one, "method 'doTelephone'");
    view.setOnClickListener(new TelePhoneOneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_telephone_two, "method 'doTelephtwo'");
    view.setOnClickListener(new TelePhoneTwoClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.telephone_tip = null;
  }
}
