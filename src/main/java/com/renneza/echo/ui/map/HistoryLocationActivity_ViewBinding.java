/*
 * Binds the RecyclerView of a HistoryLocationActivity and clears it again in unbind. No listeners
 * are set, so no views are kept here.
 */
package com.renneza.echo.ui.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class HistoryLocationActivity_ViewBinding implements Unbinder {
  private HistoryLocationActivity target;

  public HistoryLocationActivity_ViewBinding(HistoryLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryLocationActivity_ViewBinding(HistoryLocationActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryLocationActivity target = this.target;
    // A second unbind throws, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
