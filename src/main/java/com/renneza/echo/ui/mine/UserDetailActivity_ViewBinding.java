/*
 * Connects a UserDetailActivity to the views of its layout. The constructor looks up three display
 * views and writes them into the activity's fields. It then finds six clickable views, keeps each
 * in a field, and attaches a debouncing listener that forwards the click to one activity method.
 * unbind reverses this: it clears the activity's fields and detaches every listener, and it may
 * run only once per binding.
 */
package com.renneza.echo.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View viewLoginPassword;
  private View viewEmailLayout;
  private View viewBindAccount;
  private View viewHeadImg;
  private View viewNickname;
  private View viewDeleteAccount;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise the required lookups below throw.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.personinfo_email_tv, "field 'mEmailTv'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.personinfo_nickname, "field 'mNickName'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.personinfo_avatar_iv, "field 'mAvatarIv'", ImageView.class);
    // The six clickable views are kept in fields only so that unbind can detach their listeners
    // later.
    View view;
    view = Utils.findRequiredView(source, R.id.personinfo_login_password_tv, "method 'onModifyPasswordClicked'");
    viewLoginPassword = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it; debouncing filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_email_layout, "method 'onEmailBindClicked'");
    viewEmailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailBindClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_bind_account_tv, "method 'onBindAccount'");
    viewBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_rlt, "method 'onHeadImgClicked'");
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadImgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_lyt, "method 'onNickNameClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account_tv, "method 'onDeleteAccountClicked'");
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here, instead of on the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTv = null;
    target.mNickName = null;
    target.mAvatarIv = null;

    // Removing each listener drops the view's reference to the activity held through the captured
    // target.
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;
    viewEmailLayout.setOnClickListener(null);
    viewEmailLayout = null;
    viewBindAccount.setOnClickListener(null);
    viewBindAccount = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
  }
}
