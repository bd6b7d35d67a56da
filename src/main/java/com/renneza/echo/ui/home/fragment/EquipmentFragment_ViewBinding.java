/*
 * Connects EquipmentFragment fields to views inside the given root via ButterKnife, including a
 * battery view and a ripple view. Clicks on the warning text are routed to the fragment's call
 * method. The constructor looks every view up immediately, so a layout missing any id fails at
 * bind time. unbind releases the fields and the click listener and may run only once.
 */
package com.renneza.echo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;
import com.renneza.echo.ui.view.BatteryView;
import com.renneza.echo.ui.view.RippleView;

public final class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  /**
   * Held here so unbind can detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View warningTvView;

  public EquipmentFragment_ViewBinding(final EquipmentFragment target, View source) {
    this.target = target;

    View view;
    target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", ImageView.class);
    target.mSignalTv = Utils.findRequiredViewAsType(source, R.id.signal_tv, "field 'mSignalTv'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.power_percent_iv, "field 'mBatteryView'", BatteryView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.power_percent_tv, "field 'mBatteryTv'", TextView.class);
    target.mConnectedTimeTv = Utils.findRequiredViewAsType(source, R.id.connected_time_tv, "field 'mConnectedTimeTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.disconnect_distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mRipperView = Utils.findRequiredViewAsType(source, R.id.ripperview, "field 'mRipperView'", RippleView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.equipment_warning_tv, "field 'mCallAntiLostTv' and method 'call'");
    target.mCallAntiLostTv = Utils.castView(view, R.id.equipment_warning_tv, "field 'mCallAntiLostTv'", TextView.class);
    warningTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a fast double tap fires call once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignalIv = null;
    target.mSignalTv = null;
    target.mBatteryView = null;
    target.mBatteryTv = null;
    target.mConnectedTimeTv = null;
    target.mDistanceTv = null;
    target.mRipperView = null;
    target.mCallAntiLostTv = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // view.
    warningTvView.setOnClickListener(null);
    warningTvView = null;
  }
}
