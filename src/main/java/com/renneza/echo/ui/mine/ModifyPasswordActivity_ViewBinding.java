/*
 * Uses ButterKnife to bind a ModifyPasswordActivity's old and new password layouts and edit texts
 * to views in its layout. The confirm text view and the two show-password image views are each
 * found once and used twice, as a typed field on the activity and as a click target forwarding to
 * onViewClick. This object keeps its own references to those three click targets so unbind can
 * remove their listeners. Unbind then clears all seven activity fields.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * This field and the two after it hold the raw click-target views for unbind. The activity's
   * typed fields point to the same three views.
   */
  private View passwordConfirmView;

  private View oldPasswordShowView;

  private View newPasswordShowView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Searches from the decor view, so the layout has to be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.modify_pwd_new_password_layout, "field 'mNewPasswordLayout'", ConstraintLayout.class);
    target.mOldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.modify_pwd_old_password_layout, "field 'mOldPasswordLayout'", ConstraintLayout.class);
    target.mOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.modify_pwd_old_password_et, "field 'mOldPasswordEt'", EditText.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.modify_pwd_new_password_et, "field 'mNewPasswordEt'", EditText.class);
    // A single lookup serves both the field and the click binding. castView then checks that the
    // found view is a TextView and throws with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.modify_pwd_confirm_tv, "field 'mPasswordConfirmTv' and method 'onViewClick'");
    target.mPasswordConfirmTv = Utils.castView(view, R.id.modify_pwd_confirm_tv, "field 'mPasswordConfirmTv'", TextView.class);
    passwordConfirmView = view;
    // The debounced listener drops further clicks until its re-enable runs on the main thread, so
    // a quick double tap on confirm normally calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets call the same onViewClick, so the activity has to tell confirm
        // apart from the two show-password toggles by the view it receives.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_old_password_iv, "field 'mOldPasswordShowIv' and method 'onViewClick'");
    target.mOldPasswordShowIv = Utils.castView(view, R.id.show_old_password_iv, "field 'mOldPasswordShowIv'", ImageView.class);
    oldPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_new_password_iv, "field 'mNewPasswordShowIv' and method 'onViewClick'");
    target.mNewPasswordShowIv = Utils.castView(view, R.id.show_new_password_iv, "field 'mNewPasswordShowIv'", ImageView.class);
    newPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Guards against unbinding twice, and throws before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPasswordLayout = null;
    target.mOldPasswordLayout = null;
    target.mOldPasswordEt = null;
    target.mNewPasswordEt = null;
    target.mPasswordConfirmTv = null;
    target.mOldPasswordShowIv = null;
    target.mNewPasswordShowIv = null;

    // Listeners are detached before their references are dropped, so the views no longer call back
    // into the activity.
    passwordConfirmView.setOnClickListener(null);
    passwordConfirmView = null;
    oldPasswordShowView.setOnClickListener(null);
    oldPasswordShowView = null;
    newPasswordShowView.setOnClickListener(null);
    newPasswordShowView = null;
  }
}
