/*
 * Wires RegisterActivity's layout views to its fields and click handlers through ButterKnife. bind
 * looks up each required id in source, casts it to the field's type and stores it on the target.
 * Clickable views also get a debouncing listener that forwards to the named activity method.
 * unbind clears the stored view fields. A missing id or a view of an unexpected type makes bind
 * fail, so it must run after the register layout is set.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevan.naren.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions are used only in the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'"), R.id.edtPhone, "field 'edtPhone'");
    target.edtPhoneTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.edtPhoneTextInputLayout, "field 'edtPhoneTextInputLayout'"), R.id.edtPhoneTextInputLayout, "field 'edtPhoneTextInputLayout'");
    target.edtAuthcode = finder.castView(finder.findRequiredView(source, R.id.edtAuthcode, "field 'edtAuthcode'"), R.id.edtAuthcode, "field 'edtAuthcode'");
    target.edtAuthcodeTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.edtAuthcodeTextInputLayout, "field 'edtAuthcodeTextInputLayout'"), R.id.edtAuthcodeTextInputLayout, "field 'edtAuthcodeTextInputLayout'");
    target.edtPsw = finder.castView(finder.findRequiredView(source, R.id.edtPsw, "field 'edtPsw'"), R.id.edtPsw, "field 'edtPsw'");
    target.edtPswTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.edtPswTextInputLayout, "field 'edtPswTextInputLayout'"), R.id.edtPswTextInputLayout, "field 'edtPswTextInputLayout'");
    // The phone field's clear button is stored as name_delete, and its click calls doPhone, so the
    // field name and the handler name differ here.
    View nameDeleteView = finder.findRequiredView(source, R.id.name_delete, "field 'name_delete' and method 'doPhone'");
    target.name_delete = finder.castView(nameDeleteView, R.id.name_delete, "field 'name_delete'");
    nameDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doPhone();
      }
    });
    // The auth-code button is both stored, so the activity can hand it to its auth-code
    // controller, and wired to doGetAuthcode.
    View authCodeView = finder.findRequiredView(source, R.id.bt_authcode, "field 'bt_authcode' and method 'doGetAuthcode'");
    target.bt_authcode = finder.castView(authCodeView, R.id.bt_authcode, "field 'bt_authcode'");
    // The debouncing listener ignores a repeat tap that arrives before its reset runs on the main
    // thread, so a double tap requests one code, not two.
    authCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doGetAuthcode();
      }
    });
    View pwdDeleteView = finder.findRequiredView(source, R.id.pwd_delete, "field 'pwd_delete' and method 'doDeletePwd'");
    target.pwd_delete = finder.castView(pwdDeleteView, R.id.pwd_delete, "field 'pwd_delete'");
    pwdDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doDeletePwd();
      }
    });
    // The same view serves as the btshowpsw field and as the trigger for doShowPwd, which toggles
    // how the password field displays.
    View showPwdView = finder.findRequiredView(source, R.id.btshowpsw, "field 'btshowpsw' and method 'doShowPwd'");
    target.btshowpsw = finder.castView(showPwdView, R.id.btshowpsw, "field 'btshowpsw'");
    showPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doShowPwd();
      }
    });
    ((View) finder.findRequiredView(source, R.id.imgLeftBtn, "method 'doBack'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doBack();
      }
    });
    ((View) finder.findRequiredView(source, R.id.btnRegister, "method 'doRegister'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doRegister();
      }
    });
    ((View) finder.findRequiredView(source, R.id.btnLogin, "method 'doLogin'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doLogin();
      }
    });
  }

  /**
   * Clears the ten stored view fields. imgLeftBtn, btnRegister and btnLogin were never stored, and
   * every listener set in bind stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtPhoneTextInputLayout = null;
    target.edtAuthcode = null;
    target.edtAuthcodeTextInputLayout = null;
    target.edtPsw = null;
    target.edtPswTextInputLayout = null;
    target.name_delete = null;
    target.bt_authcode = null;
    target.pwd_delete = null;
    target.btshowpsw = null;
  }
}
