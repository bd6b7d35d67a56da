/*
 * Uses ButterKnife to bind a RingSelectActivity's recycler view field to the view with the
 * recycler_view id, and clears that field on unbind.
 */
package com.renneza.echo.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class RingSelectActivity_ViewBinding implements Unbinder {
  private RingSelectActivity target;

  public RingSelectActivity_ViewBinding(RingSelectActivity target) {
    // Searches from the decor view, so the layout must already be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public RingSelectActivity_ViewBinding(RingSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RingSelectActivity target = this.target;
    // A second unbind throws here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
