/*
 * Binds a BindNewEmailActivity to its layout: two EditTexts, a LinearLayout and two TextViews are
 * looked up by id and stored on the activity, and the two TextViews get debouncing click
 * listeners. Both listeners call the same onViewClicked(v), so the activity has to tell the
 * fetch-captcha and confirm taps apart by the view it receives. unbind nulls all five fields and
 * detaches both listeners.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class BindNewEmailActivity_ViewBinding implements Unbinder {
  private BindNewEmailActivity target;

  /**
   * Kept so unbind can detach the fetch-captcha listener, which holds a reference to the activity.
   */
  private View view2131296555;

  private View view2131296392;

  public BindNewEmailActivity_ViewBinding(BindNewEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindNewEmailActivity_ViewBinding(final BindNewEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mNewEmailEt = Utils.findRequiredViewAsType(source, R.id.bind_new_email_et, "field 'mNewEmailEt'", EditText.class);
    target.mBindNewEmailCaptchaEt = Utils.findRequiredViewAsType(source, R.id.bind_new_email_captcha_et, "field 'mBindNewEmailCaptchaEt'", EditText.class);
    target.mBindNewEmailCaptchaLayout = Utils.findRequiredViewAsType(source, R.id.bind_new_email_captcha_layout, "field 'mBindNewEmailCaptchaLayout'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses at once; the view is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.fetch_captcha_tv, "field 'mFetchCaptchaTv' and method 'onViewClicked'");
    target.mFetchCaptchaTv = Utils.castView(view, R.id.fetch_captcha_tv, "field 'mFetchCaptchaTv'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_new_email_confirm_tv, "field 'mBindNewEmailConfirmTv' and method 'onViewClicked'");
    target.mBindNewEmailConfirmTv = Utils.castView(view, R.id.bind_new_email_confirm_tv, "field 'mBindNewEmailConfirmTv'", TextView.class);
    view2131296392 = view;
    // Same handler as the fetch-captcha view, with v set to the confirm view when this one is
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindNewEmailActivity target = this.target;
    // A second call fails fast because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewEmailEt = null;
    target.mBindNewEmailCaptchaEt = null;
    target.mBindNewEmailCaptchaLayout = null;
    target.mFetchCaptchaTv = null;
    target.mBindNewEmailConfirmTv = null;

    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
