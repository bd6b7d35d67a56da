/*
 * Uses ButterKnife to point a HelpPlanActivity's switch field and protocol text field at views
 * found in its layout, and sets both fields back to null on unbind.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;
import com.renneza.echo.ui.view.IosSwitchView;

public final class HelpPlanActivity_ViewBinding implements Unbinder {
  private HelpPlanActivity target;

  public HelpPlanActivity_ViewBinding(HelpPlanActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise
    // the required lookups throw because neither id is found.
    this(target, target.getWindow().getDecorView());
  }

  public HelpPlanActivity_ViewBinding(HelpPlanActivity target, View source) {
    this.target = target;

    target.mHelpPlanIsv = Utils.findRequiredViewAsType(source, R.id.switch_isv, "field 'mHelpPlanIsv'", IosSwitchView.class);
    target.mAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tv_argree_protocol, "field 'mAgreeProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpPlanActivity target = this.target;
    // Unbinding works only once, and a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpPlanIsv = null;
    target.mAgreeProtocol = null;
  }
}
