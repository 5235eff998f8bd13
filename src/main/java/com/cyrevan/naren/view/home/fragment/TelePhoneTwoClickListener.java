/*
 * Click listener for the second phone row that forwards to TelePhoneFragment.doTelephtwo; as a
 * DebouncingOnClickListener it ignores further clicks that arrive before the previous one has
 * settled.
 */
package com.cyrevan.naren.view.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TelePhoneTwoClickListener extends DebouncingOnClickListener {
  final TelePhoneFragment$$ViewBinder binder;
  final TelePhoneFragment fragment;
  TelePhoneTwoClickListener(TelePhoneFragment$$ViewBinder binder, TelePhoneFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  @Override
  public void doClick(View view) {
    fragment.doTelephtwo();
  }
}
