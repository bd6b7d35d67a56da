/*
 * Gives the about_us_tv and help_central_tv views click listeners that both call
 * AboutActivity.onClicked, and removes them on unbind. No activity fields are set, so onClicked
 * must tell the two views apart by the view it receives.
 */
package com.renneza.echo.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f09000b;

  private View view7f0900b9;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'onClicked'");
    view7f09000b = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_central_tv, "method 'onClicked'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is checked and cleared without a local copy, since no activity fields need resetting
    // afterwards; a second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09000b.setOnClickListener(null);
    view7f09000b = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
