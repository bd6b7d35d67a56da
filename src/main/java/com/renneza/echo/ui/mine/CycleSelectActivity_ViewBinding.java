/*
 * Binds the single RecyclerView of a CycleSelectActivity's layout to its mRecyclerView field on
 * construction and nulls it on unbind; no click listeners are set, so no views are kept besides
 * the target.
 */
package com.renneza.echo.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class CycleSelectActivity_ViewBinding implements Unbinder {
  private CycleSelectActivity target;

  public CycleSelectActivity_ViewBinding(CycleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CycleSelectActivity_ViewBinding(CycleSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CycleSelectActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
