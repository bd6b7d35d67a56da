/*
 * Connects a RegisterActivity to its layout. It fills the email, captcha and password EditText
 * fields and the two TextView fields, and routes clicks on the fetch-captcha and register views to
 * the activity's single onClick method. The two clickable views are also kept here, so that unbind
 * can remove their listeners and null every field it set on the activity.
 */
package com.renneza.echo.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0900a5;

  private View view7f090167;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.regist_account_et, "field 'emailEt'", EditText.class);
    target.captchaEt = Utils.findRequiredViewAsType(source, R.id.captcha_et, "field 'captchaEt'", EditText.class);
    // One lookup serves both the field and the listener. castView then checks that the same view
    // is a TextView and fails with the quoted text if it is not.
    view = Utils.findRequiredView(source, R.id.fetch_captcha_tv, "field 'fetchCaptchaTv' and method 'onClick'");
    target.fetchCaptchaTv = Utils.castView(view, R.id.fetch_captcha_tv, "field 'fetchCaptchaTv'", TextView.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick and pass the clicked view, which is the only way
        // the activity can tell fetch-captcha from register.
        target.onClick(v);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.regist_pwd_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is cleared before the activity's fields are. Clearing it
    // first makes any repeated unbind stop at the check below.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.captchaEt = null;
    target.fetchCaptchaTv = null;
    target.passwordEt = null;
    target.registerTv = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
