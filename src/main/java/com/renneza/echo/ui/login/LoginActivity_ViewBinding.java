/*
 * Wires the two login buttons of a LoginActivity to its loginFacebook and loginWechat methods
 * through debounced click listeners. The found views are kept so that unbind can detach those
 * listeners later. Construction binds, and unbind may run only once afterwards.
 */
package com.renneza.echo.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0900f8;

  private View view7f0900fa;

  /**
   * Searches the whole window from its decor view, so the content layout must already be set.
   * Otherwise the required-view lookups below throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the quoted text to name
    // what was being bound.
    view = Utils.findRequiredView(source, R.id.login_facebook_tv, "method 'loginFacebook'");
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "method 'loginWechat'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWechat();
      }
    });
  }

  @Override
  public void unbind() {
    // The nulled target doubles as the already-unbound flag, so a second call throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
  }
}
