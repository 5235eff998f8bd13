/*
 * Wires LoginActivity's layout views to its fields and click handlers through ButterKnife. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * target. For clickable views it also attaches a debouncing listener that calls the matching
 * target method, and unbind later clears the view fields. bind must run after the layout is set,
 * because a missing id or a view of the wrong type makes the lookup or cast fail.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevan.naren.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView only appear in the error
   * raised when an id is absent or its view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtEmail = finder.castView(finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'"), R.id.edtEmail, "field 'edtEmail'");
    target.edtEmailTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.edtEmailTextInputLayout, "field 'edtEmailTextInputLayout'"), R.id.edtEmailTextInputLayout, "field 'edtEmailTextInputLayout'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'"), R.id.edtPwd, "field 'edtPwd'");
    target.edtPwdTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.edtPwdTextInputLayout, "field 'edtPwdTextInputLayout'"), R.id.edtPwdTextInputLayout, "field 'edtPwdTextInputLayout'");
    // One lookup serves both the field and the click listener, so pwd_delete and its handler
    // always refer to the same view instance.
    View pwdDeleteView = finder.findRequiredView(source, R.id.pwd_delete, "field 'pwd_delete' and method 'toPswDelete'");
    target.pwd_delete = finder.castView(pwdDeleteView, R.id.pwd_delete, "field 'pwd_delete'");
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs on the
    // main thread, so a fast double tap calls toPswDelete once.
    pwdDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toPswDelete();
      }
    });
    View nameDeleteView = finder.findRequiredView(source, R.id.name_delete, "field 'name_delete' and method 'toNameDelete'");
    target.name_delete = finder.castView(nameDeleteView, R.id.name_delete, "field 'name_delete'");
    nameDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toNameDelete();
      }
    });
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
    ((View) finder.findRequiredView(source, R.id.btnLogin, "method 'toLogin'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toLogin();
      }
    });
    ((View) finder.findRequiredView(source, R.id.btnRegister, "method 'toRegister'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toRegister();
      }
    });
    ((View) finder.findRequiredView(source, R.id.btnForget, "method 'toForgetPsw'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toForgetPsw();
      }
    });
  }

  /**
   * Only the seven view fields are cleared. The listeners attached in bind stay on their views and
   * still reference the target.
   */
  @Override public void unbind(T target) {
    target.edtEmail = null;
    target.edtEmailTextInputLayout = null;
    target.edtPwd = null;
    target.edtPwdTextInputLayout = null;
    target.pwd_delete = null;
    target.name_delete = null;
    target.btshowpsw = null;
  }
}
