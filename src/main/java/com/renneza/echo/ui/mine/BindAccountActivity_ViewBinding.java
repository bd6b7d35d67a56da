/*
 * Connects a BindAccountActivity to its layout: the constructor looks up two status TextViews and
 * two LinearLayout rows by id, stores them on the activity, and sets debouncing click listeners on
 * the rows that call onBindWeChat and onBindFacebook. unbind reverses this and may run only once
 * per binding.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  /**
   * Holds the WeChat row only so unbind can remove its listener; the listener captures the
   * activity, so leaving it set would keep the activity reachable from the view.
   */
  private View view2131296366;

  private View view2131296394;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, or the
   * required lookups below throw.
   */
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mWechatIsBindTv = Utils.findRequiredViewAsType(source, R.id.wechat_is_bind_tv, "field 'mWechatIsBindTv'", TextView.class);
    target.mFacebookIsBindTv = Utils.findRequiredViewAsType(source, R.id.facebook_is_bind_tv, "field 'mFacebookIsBindTv'", TextView.class);
    // The row is looked up once as a plain View, then cast to LinearLayout; a missing id or a view
    // of another type throws here rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.wechat_lyt, "field 'mWechatBindLayout' and method 'onBindWeChat'");
    target.mWechatBindLayout = Utils.castView(view, R.id.wechat_lyt, "field 'mWechatBindLayout'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindWeChat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_lyt, "field 'mFacebookBindLayout' and method 'onBindFacebook'");
    target.mFacebookBindLayout = Utils.castView(view, R.id.facebook_lyt, "field 'mFacebookBindLayout'", LinearLayout.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindFacebook(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWechatIsBindTv = null;
    target.mFacebookIsBindTv = null;
    target.mWechatBindLayout = null;
    target.mFacebookBindLayout = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
