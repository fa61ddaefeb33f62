/*
 * Binds the password screen's header, three text fields and two buttons onto the activity by id,
 * and reset sets the same six fields back to null. inject must run after the layout is set, since
 * each lookup searches the view tree given as source.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.XHeader;

// Generated code from Butter Knife. Do not modify!
public class PasswordActivity$$ViewInjector<T extends PasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if the id is missing, and castView
    // fails if the view is not of the field's type, for example if login_code_bt were not a
    // Button.
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = (XHeader) finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.login_mobile, "field 'login_mobile'");
    target.login_mobile = (EditText) finder.castView(view, R.id.login_mobile, "field 'login_mobile'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'login_code'");
    target.login_code = (EditText) finder.castView(view, R.id.login_code, "field 'login_code'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
    target.login_pwd = (EditText) finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
    view = finder.findRequiredView(source, R.id.login_code_bt, "field 'login_code_bt'");
    target.login_code_bt = (Button) finder.castView(view, R.id.login_code_bt, "field 'login_code_bt'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'login_button'");
    target.login_button = (Button) finder.castView(view, R.id.login_button, "field 'login_button'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.login_mobile = null;
    target.login_code = null;
    target.login_pwd = null;
    target.login_code_bt = null;
    target.login_button = null;
  }
}
