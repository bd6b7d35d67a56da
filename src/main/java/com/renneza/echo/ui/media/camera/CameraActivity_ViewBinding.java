/*
 * Links a CameraActivity to its camera layout and unlinks it. The constructor keeps a private
 * reference to each clickable view, so unbind can still remove the listeners after the activity's
 * fields are cleared. A missing id or a wrong view type stops binding with an exception partway
 * through, and unbind throws if called twice.
 */
package com.renneza.echo.ui.media.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

/**
 * Binds six view fields. Three of the image buttons and the album text are also click targets,
 * and all four clicks go to onEvent, which tells them apart by the view passed in.
 */
public final class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View flickerIvView;

  private View reverseCameraIvView;

  private View takePhotoIvView;

  private View ablumTvView;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_start_time_tv, "field 'mRecordTimeTv'", TextView.class);
    target.mCameraContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'mCameraContainer'", FrameLayout.class);
    // The view is looked up once and used for both the field and the listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.flicker_iv, "field 'mFlickerIv' and method 'onEvent'");
    // castView throws if the view found is not an ImageView, naming the field in the message.
    target.mFlickerIv = Utils.castView(view, R.id.flicker_iv, "field 'mFlickerIv'", ImageView.class);
    flickerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse_camera_iv, "field 'mReverseCameraIv' and method 'onEvent'");
    target.mReverseCameraIv = Utils.castView(view, R.id.reverse_camera_iv, "field 'mReverseCameraIv'", ImageView.class);
    reverseCameraIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_iv, "field 'mTakePhotoIv' and method 'onEvent'");
    target.mTakePhotoIv = Utils.castView(view, R.id.take_photo_iv, "field 'mTakePhotoIv'", ImageView.class);
    takePhotoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    // The album text gets a listener but no field, so onEvent can reach it only through the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ablum_tv, "method 'onEvent'");
    ablumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the check above and throws.
    this.target = null;

    target.mTitleTv = null;
    target.mRecordTimeTv = null;
    target.mCameraContainer = null;
    target.mFlickerIv = null;
    target.mReverseCameraIv = null;
    target.mTakePhotoIv = null;

    // The stored click views are used because the activity's fields were just nulled, and
    // ablumTvView never had a field at all.
    flickerIvView.setOnClickListener(null);
    flickerIvView = null;
    reverseCameraIvView.setOnClickListener(null);
    reverseCameraIvView = null;
    takePhotoIvView.setOnClickListener(null);
    takePhotoIvView = null;
    ablumTvView.setOnClickListener(null);
    ablumTvView = null;
  }
}
