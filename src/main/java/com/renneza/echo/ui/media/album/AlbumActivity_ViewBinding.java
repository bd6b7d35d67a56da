/*
 * Links AlbumActivity's RecyclerView field to its layout and unlinks it. The one-argument
 * constructor searches the activity's decor view, and unbind clears the field and may run only
 * once per binding.
 */
package com.renneza.echo.ui.media.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

/**
 * Binds the album grid. No clicks are bound; item clicks go through the adapter.
 */
public final class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, instead of leaving the field
    // null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
