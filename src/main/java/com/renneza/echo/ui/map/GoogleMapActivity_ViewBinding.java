/*
 * Binds the Google map screen. It stores the bottom panel and three disconnect-detail TextViews on
 * the activity, and attaches debounced click listeners for the history list, navigation and
 * switch-map views. The three clickable views are held in fields solely so that unbind can detach
 * their listeners. unbind also nulls the four activity fields and refuses a second call.
 */
package com.renneza.echo.ui.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class GoogleMapActivity_ViewBinding implements Unbinder {
  private GoogleMapActivity target;

  private View view7f0900be;

  private View view7f090125;

  private View view7f0901b5;

  public GoogleMapActivity_ViewBinding(GoogleMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleMapActivity_ViewBinding(final GoogleMapActivity target, View source) {
    this.target = target;

    View view;
    // Stored as an untyped View. The TextView lookups below, by contrast, fail if the found view
    // has another class.
    target.mMapBottomLinearLayout = Utils.findRequiredView(source, R.id.map_bottom_lyt, "field 'mMapBottomLinearLayout'");
    target.mDisconnectAddressTv = Utils.findRequiredViewAsType(source, R.id.disconnect_address_tv, "field 'mDisconnectAddressTv'", TextView.class);
    target.mDisconnectTimeTv = Utils.findRequiredViewAsType(source, R.id.disconnect_time_tv, "field 'mDisconnectTimeTv'", TextView.class);
    target.mDisconnectDistanceTv = Utils.findRequiredViewAsType(source, R.id.disconnect_distance_tv, "field 'mDisconnectDistanceTv'", TextView.class);
    // The history list handler is the only one here that receives the clicked view.
    view = Utils.findRequiredView(source, R.id.history_list_iv, "method 'onHistoryLocationListClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHistoryLocationListClicked(v);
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
    // The activity methods run only through these listeners, so a layout without any of the three
    // ids fails at binding time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.switch_map, "method 'onSwitchMapClicked'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoogleMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapBottomLinearLayout = null;
    target.mDisconnectAddressTv = null;
    target.mDisconnectTimeTv = null;
    target.mDisconnectDistanceTv = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
