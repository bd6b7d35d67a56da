/*
 * Binds the dialog's layout views into its fields through ButterKnife and clears them again on
 * unbind, so the dialog stops holding them once released. The one-argument constructor looks views
 * up in the window's decor view, and the two-argument one accepts any root view.
 */
package com.renneza.echo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class DistanceInfoDialog_ViewBinding implements Unbinder {
  private DistanceInfoDialog target;

  public DistanceInfoDialog_ViewBinding(DistanceInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistanceInfoDialog_ViewBinding(DistanceInfoDialog target, View source) {
    this.target = target;

    // Kept as a plain View because only its presence is needed. A missing id throws, and the
    // message carries the quoted field name.
    target.mMapBottomLinearLayout = Utils.findRequiredView(source, R.id.map_bottom_lyt, "field 'mMapBottomLinearLayout'");
    target.mDisconnectAddressTv = Utils.findRequiredViewAsType(source, R.id.disconnect_address_tv, "field 'mDisconnectAddressTv'", TextView.class);
    target.mDisconnectTimeTv = Utils.findRequiredViewAsType(source, R.id.disconnect_time_tv, "field 'mDisconnectTimeTv'", TextView.class);
    target.mDisconnectDistanceTv = Utils.findRequiredViewAsType(source, R.id.disconnect_distance_tv, "field 'mDisconnectDistanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DistanceInfoDialog target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind fails fast. The local
    // copy still lets this call clear every field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapBottomLinearLayout = null;
    target.mDisconnectAddressTv = null;
    target.mDisconnectTimeTv = null;
    target.mDisconnectDistanceTv = null;
  }
}
