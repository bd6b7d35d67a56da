/*
 * Binds SettingFragment's alarm-distance seek bar and its label, the device image, the device name
 * and the power-off text to fields. Clicks on the head-image row and the nickname row go to two
 * fragment handlers. All lookups happen in the constructor against the supplied root, so a missing
 * id fails there. unbind clears the five fields, detaches both listeners and may run only once.
 */
package com.renneza.echo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Click targets are kept only as views, for unbind; no fragment field is bound to them.
   */
  private View headImgRltView;

  private View nicknameLytView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mAlarmDistanceSeekbar = Utils.findRequiredViewAsType(source, R.id.alarm_distance_seekbar, "field 'mAlarmDistanceSeekbar'", SeekBar.class);
    target.mCurrentAlarmDistanceTv = Utils.findRequiredViewAsType(source, R.id.current_alarm_distance_tv, "field 'mCurrentAlarmDistanceTv'", TextView.class);
    target.mDeviceHeadIv = Utils.findRequiredViewAsType(source, R.id.device_head_iv, "field 'mDeviceHeadIv'", ImageView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mPowerOffTv = Utils.findRequiredViewAsType(source, R.id.power_off_tv, "field 'mPowerOffTv'", TextView.class);
    // The description names the method, so a missing row reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.head_img_rlt, "method 'onModifyHeadImgClicked'");
    headImgRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyHeadImgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_lyt, "method 'onModifyDeviceNameClicked'");
    nicknameLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyDeviceNameClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws because the first one nulled target. The local copy still lets the
    // fields be cleared during this call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmDistanceSeekbar = null;
    target.mCurrentAlarmDistanceTv = null;
    target.mDeviceHeadIv = null;
    target.mDeviceNameTv = null;
    target.mPowerOffTv = null;

    headImgRltView.setOnClickListener(null);
    headImgRltView = null;
    nicknameLytView.setOnClickListener(null);
    nicknameLytView = null;
  }
}
