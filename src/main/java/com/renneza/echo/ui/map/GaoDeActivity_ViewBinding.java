/*
 * Binds the GaoDe map screen. The bottom panel and three disconnect-detail TextViews are looked up
 * and stored on the activity. Clicks on the switch-map and navigation views call the matching
 * activity methods through debounced listeners. unbind undoes both halves: it nulls the four
 * activity fields, then detaches and drops the two listener views.
 */
package com.renneza.echo.ui.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class GaoDeActivity_ViewBinding implements Unbinder {
  private GaoDeActivity target;

  private View view7f0901b5;

  private View view7f090125;

  public GaoDeActivity_ViewBinding(GaoDeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GaoDeActivity_ViewBinding(final GaoDeActivity target, View source) {
    this.target = target;

    View view;
    // The bottom panel is fetched as a plain View with no type check. The three TextViews that
    // follow are looked up with a class, so those lookups fail if the view is of another type.
    target.mMapBottomLinearLayout = Utils.findRequiredView(source, R.id.map_bottom_lyt, "field 'mMapBottomLinearLayout'");
    target.mDisconnectAddressTv = Utils.findRequiredViewAsType(source, R.id.disconnect_address_tv, "field 'mDisconnectAddressTv'", TextView.class);
    target.mDisconnectTimeTv = Utils.findRequiredViewAsType(source, R.id.disconnect_time_tv, "field 'mDisconnectTimeTv'", TextView.class);
    target.mDisconnectDistanceTv = Utils.findRequiredViewAsType(source, R.id.disconnect_distance_tv, "field 'mDisconnectDistanceTv'", TextView.class);
    // No view argument is passed on, since onSwitchMapClicked takes none.
    view = Utils.findRequiredView(source, R.id.switch_map, "method 'onSwitchMapClicked'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_tv, "method 'onNavigationClicked'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GaoDeActivity target = this.target;
    // Only one unbind per binding is allowed, and a null target marks that it already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapBottomLinearLayout = null;
    target.mDisconnectAddressTv = null;
    target.mDisconnectTimeTv = null;
    target.mDisconnectDistanceTv = null;

    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
