/*
 * Binds a VerifyOldEmailActivity to its layout: a captcha input, a text view for the old email,
 * and two clickable views. Both clickable views forward to the same onViewClick method with the
 * tapped view, so the activity tells them apart by that view. unbind clears the fields and
 * listeners, and it can run only once.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class VerifyOldEmailActivity_ViewBinding implements Unbinder {
  private VerifyOldEmailActivity target;

  private View viewFetchCaptcha;
  private View viewVerifyOldEmailNext;

  public VerifyOldEmailActivity_ViewBinding(VerifyOldEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyOldEmailActivity_ViewBinding(final VerifyOldEmailActivity target, View source) {
    this.target = target;

    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.verify_old_email_captcha_et, "field 'mCaptchaEt'", EditText.class);
    View view;
    // The fetch-captcha view is both a field and a click target, so it is found once and then
    // cast; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.fetch_captcha_tv, "field 'mFetchCaptchaTv' and method 'onViewClick'");
    target.mFetchCaptchaTv = Utils.castView(view, R.id.fetch_captcha_tv, "field 'mFetchCaptchaTv'", TextView.class);
    viewFetchCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClick branch on which of the two views was tapped.
        target.onViewClick(p0);
      }
    });
    target.mVerifyOldEmailTv = Utils.findRequiredViewAsType(source, R.id.verify_old_email_tv, "field 'mVerifyOldEmailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_old_email_next_tv, "method 'onViewClick'");
    viewVerifyOldEmailNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyOldEmailActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptchaEt = null;
    target.mFetchCaptchaTv = null;
    target.mVerifyOldEmailTv = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // captured target.
    viewFetchCaptcha.setOnClickListener(null);
    viewFetchCaptcha = null;
    viewVerifyOldEmailNext.setOnClickListener(null);
    viewVerifyOldEmailNext = null;
  }
}
