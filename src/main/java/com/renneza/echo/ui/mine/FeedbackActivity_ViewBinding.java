/*
 * Binds a FeedbackActivity's EditText to mFeedbackEt and makes the submit view call
 * onFeedbackClicked through a debouncing listener; unbind nulls the field and removes that
 * listener.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131296654;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'mFeedbackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onFeedbackClicked'");
    view2131296654 = view;
    // The clicked view v is dropped because onFeedbackClicked takes no arguments; the debouncing
    // listener ignores a repeat tap that arrives before the previous tap's re-enable runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackEt = null;

    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
