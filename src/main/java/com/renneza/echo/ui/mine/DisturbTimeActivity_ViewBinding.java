/*
 * Binds a DisturbTimeActivity to its layout: three TextViews are stored on the activity, and three
 * layout views get debouncing click listeners that all call onClicked(v). The clickable layouts
 * are not stored on the activity; this class keeps them only so unbind can detach the listeners
 * after nulling the three text fields.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class DisturbTimeActivity_ViewBinding implements Unbinder {
  private DisturbTimeActivity target;

  private View view2131296565;

  private View view2131296468;

  private View view2131296400;

  public DisturbTimeActivity_ViewBinding(DisturbTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisturbTimeActivity_ViewBinding(final DisturbTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mWeekCycleTv = Utils.findRequiredViewAsType(source, R.id.week_cycle_tv, "field 'mWeekCycleTv'", TextView.class);
    // Only the method is named in the description, since this view has no matching activity field;
    // if the id is missing, the thrown message mentions onClicked.
    view = Utils.findRequiredView(source, R.id.start_time_layout, "method 'onClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_layout, "method 'onClicked'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Third listener to share onClicked, so the activity must branch on v's id to tell start time,
    // end time and cycle taps apart.
    view = Utils.findRequiredView(source, R.id.cycle_layout, "method 'onClicked'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisturbTimeActivity target = this.target;
    // Throws on a repeated unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mWeekCycleTv = null;

    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
