/*
 * Binds AlarmSettingActivity's alarm duration layout and two text fields by id. It attaches
 * onAlarmDurationClicked to the layout and onAlarmRingSelect to the warning ring view, and unbind
 * clears the fields and removes both listeners. The two clicked views are kept in view7f090047 and
 * view7f09021b only so unbind can reach them.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class AlarmSettingActivity_ViewBinding implements Unbinder {
  private AlarmSettingActivity target;

  private View view7f090047;

  private View view7f09021b;

  public AlarmSettingActivity_ViewBinding(AlarmSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSettingActivity_ViewBinding(final AlarmSettingActivity target, View source) {
    this.target = target;

    View view;
    // The layout is both a field and a click source, so it is found once; castView throws if it is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.alarm_duration_layout, "field 'mAlarmDurationLayout' and method 'onAlarmDurationClicked'");
    target.mAlarmDurationLayout = Utils.castView(view, R.id.alarm_duration_layout, "field 'mAlarmDurationLayout'", LinearLayout.class);
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmDurationClicked(p0);
      }
    });
    target.mAlarmDurationTv = Utils.findRequiredViewAsType(source, R.id.alarm_duaration_tv, "field 'mAlarmDurationTv'", TextView.class);
    target.mAlarmRingTv = Utils.findRequiredViewAsType(source, R.id.alarm_ring_tv, "field 'mAlarmRingTv'", TextView.class);
    // Only a listener is bound here; the ring selection view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.warning_ring_lyt, "method 'onAlarmRingSelect'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmRingSelect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call throws; target is set to null before the fields are cleared, so that check
    // holds.
    AlarmSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmDurationLayout = null;
    target.mAlarmDurationTv = null;
    target.mAlarmRingTv = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
