package com.renneza.echo.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneza.echo.R;

/**
 * Binds the top bar, whose height initView grows by the status bar height. No clicks are bound.
 */
public final class TagListFragment_ViewBinding implements Unbinder {
  private TagListFragment target;

  public TagListFragment_ViewBinding(TagListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredView(source, R.id.topbar, "field 'mToolbar'");
  }

  @Override
  public void unbind() {
    TagListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
