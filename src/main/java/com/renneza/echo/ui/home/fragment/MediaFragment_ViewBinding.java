/*
 * Wires three clickable layouts in MediaFragment's view (camera, video and voice) to the
 * fragment's single onEvent handler. The clicked view is passed along so onEvent can tell the
 * three apart. No fragment fields are bound; the three views are kept here only so unbind can
 * remove their listeners.
 */
package com.renneza.echo.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class MediaFragment_ViewBinding implements Unbinder {
  private MediaFragment target;

  private View cameraRltView;

  private View videoRltView;

  private View voiceRltView;

  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup. Each anonymous listener captures the final target, not
    // the view.
    View view;
    view = Utils.findRequiredView(source, R.id.camera_rlt, "method 'onEvent'");
    cameraRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rlt, "method 'onEvent'");
    videoRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_rlt, "method 'onEvent'");
    voiceRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks the field directly because there are no fragment fields to clear. A second call still
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cameraRltView.setOnClickListener(null);
    cameraRltView = null;
    videoRltView.setOnClickListener(null);
    videoRltView = null;
    voiceRltView.setOnClickListener(null);
    voiceRltView = null;
  }
}
