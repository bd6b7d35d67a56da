/*
 * Uses ButterKnife to bind a ProtocolActivity's protocol text and top-bar title text fields to
 * views in its layout, and sets both fields back to null on unbind.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Uses the decor view as the search root, so the content view must be set or both required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    target.mProtocolTv = Utils.findRequiredViewAsType(source, R.id.help_plan_protocol_tv, "field 'mProtocolTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProtocolTv = null;
    target.mTitleTv = null;
  }
}
