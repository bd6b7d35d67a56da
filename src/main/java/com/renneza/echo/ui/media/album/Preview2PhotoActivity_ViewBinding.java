/*
 * Sets up and later undoes the links between a Preview2PhotoActivity and its views. The
 * constructor looks up all four ids at once, so a layout missing any of them fails at bind time.
 * unbind may run only once per binding.
 */
package com.renneza.echo.ui.media.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

/**
 * Binds the thumbnail and the video view, and sends the pause and share clicks to onViewClicked.
 * The two click views are kept only so unbind can detach their listeners.
 */
public final class Preview2PhotoActivity_ViewBinding implements Unbinder {
  private Preview2PhotoActivity target;

  private View pauseIvView;

  private View shareIvView;

  public Preview2PhotoActivity_ViewBinding(Preview2PhotoActivity target) {
    // Searching from the decor view means the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Preview2PhotoActivity_ViewBinding(final Preview2PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mThumbIv = Utils.findRequiredViewAsType(source, R.id.thumb_iv, "field 'mThumbIv'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.pause_iv, "method 'onViewClicked'");
    pauseIvView = view;
    // The debouncing listener ignores a click that lands before the main thread runs the re-enable
    // posted by the previous click, so two quick taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Preview2PhotoActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbIv = null;
    target.mVideoView = null;

    // Detaching the listeners keeps these views, if held elsewhere, from calling into the released
    // activity.
    pauseIvView.setOnClickListener(null);
    pauseIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
