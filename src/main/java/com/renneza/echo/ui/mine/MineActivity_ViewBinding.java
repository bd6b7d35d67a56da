/*
 * Uses ButterKnife to bind a MineActivity's avatar, nickname, email, switch and disturb-time
 * fields to views in its layout. It also finds seven clickable views and gives each one a listener
 * that forwards the click to the activity's single onClicked method. Those seven views are kept in
 * this object's own fields, not the activity's, only so that unbind can detach their listeners.
 * Unbind clears the five activity fields, removes each listener and drops each reference, and it
 * refuses to run twice.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;
import com.renneza.echo.ui.view.IosSwitchView;

public final class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * This field and the six View fields after it are the click targets. They are stored here and
   * never on the activity so that unbind can reach them again.
   */
  private View userInfoLayout;

  private View meDisturbLayout;

  private View meWarningSettingLayout;

  private View meHelpPlanLayout;

  private View meFeedbackLayout;

  private View meAboutLayout;

  private View meLogoutTv;

  /**
   * Takes the decor view as the search root, so setContentView must come first or every required
   * lookup throws.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.me_avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.me_nickname_tv, "field 'mNickNameTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.me_email_tv, "field 'mEmailTv'", TextView.class);
    target.mIosSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_isv, "field 'mIosSwitchView'", IosSwitchView.class);
    target.mDisturbTimeTv = Utils.findRequiredViewAsType(source, R.id.disturb_time_tv, "field 'mDisturbTimeTv'", TextView.class);
    // The description string appears in the exception thrown when the id is missing, which tells a
    // maintainer which binding failed.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onClicked'");
    userInfoLayout = view;
    // DebouncingOnClickListener ignores clicks on any debounced listener until a re-enable posted
    // to the main thread has run, so a rapid double tap normally reaches onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the activity has to
        // tell the rows apart from the view it receives.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_disturb_layout, "method 'onClicked'");
    meDisturbLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_warning_setting_layout, "method 'onClicked'");
    meWarningSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_plan_layout, "method 'onClicked'");
    meHelpPlanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_feedback_layout, "method 'onClicked'");
    meFeedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_about_layout, "method 'onClicked'");
    meAboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_logout_tv, "method 'onClicked'");
    meLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNickNameTv = null;
    target.mEmailTv = null;
    target.mIosSwitchView = null;
    target.mDisturbTimeTv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding a
    // callback that captures the activity.
    userInfoLayout.setOnClickListener(null);
    userInfoLayout = null;
    meDisturbLayout.setOnClickListener(null);
    meDisturbLayout = null;
    meWarningSettingLayout.setOnClickListener(null);
    meWarningSettingLayout = null;
    meHelpPlanLayout.setOnClickListener(null);
    meHelpPlanLayout = null;
    meFeedbackLayout.setOnClickListener(null);
    meFeedbackLayout = null;
    meAboutLayout.setOnClickListener(null);
    meAboutLayout = null;
    meLogoutTv.setOnClickListener(null);
    meLogoutTv = null;
  }
}
