/*
 * Connects RecordVoiceActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields. It gives three of them click listeners that all call onViewClick,
 * and unbind undoes both steps. The three clicked views are also kept in view7f090200,
 * view7f09015b and view7f0901f9, because unbind needs them to remove the listeners. Construction
 * must come after the activity's layout is set, and unbind works only once.
 */
package com.renneza.echo.ui.media.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneza.echo.R;

public final class RecordVoiceActivity_ViewBinding implements Unbinder {
  private RecordVoiceActivity target;

  private View view7f090200;

  private View view7f09015b;

  private View view7f0901f9;

  /**
   * Searches the whole window through its decor view, so the layout must already be inflated; any
   * id that is missing makes the lookup throw.
   */
  public RecordVoiceActivity_ViewBinding(RecordVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordVoiceActivity_ViewBinding(final RecordVoiceActivity target, View source) {
    this.target = target;

    View view;
    // One view is both the mDeleteTv field and a click source, so it is found once and then cast;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.unbind_tv, "field 'mDeleteTv' and method 'onViewClick'");
    target.mDeleteTv = Utils.castView(view, R.id.unbind_tv, "field 'mDeleteTv'", TextView.class);
    view7f090200 = view;
    // All three listeners forward to the same onViewClick, which must tell the sources apart by
    // the clicked view's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecordInfoLayout = Utils.findRequiredViewAsType(source, R.id.record_info_layout, "field 'mRecordInfoLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_voice_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecordStartTimeTv = Utils.findRequiredViewAsType(source, R.id.record_start_time_tv, "field 'mRecordStartTimeTv'", TextView.class);
    target.mRecordDurationTv = Utils.findRequiredViewAsType(source, R.id.record_duration_tv, "field 'mRecordDurationTv'", TextView.class);
    target.mStartRecordTv = Utils.findRequiredViewAsType(source, R.id.start_record_tv, "field 'mStartRecordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_iv, "field 'mRecordIv' and method 'onViewClick'");
    target.mRecordIv = Utils.castView(view, R.id.record_iv, "field 'mRecordIv'", ImageView.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view has no field in the activity; only its listener is bound, and view7f0901f9 keeps
    // the view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_topbar_right_menu, "method 'onViewClick'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVoiceActivity target = this.target;
    // A second call throws because the first one set target to null. Clearing target before the
    // fields keeps this check valid even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteTv = null;
    target.mRecordInfoLayout = null;
    target.mRecyclerView = null;
    target.mRecordStartTimeTv = null;
    target.mRecordDurationTv = null;
    target.mStartRecordTv = null;
    target.mRecordIv = null;

    // Listeners are removed as well, because each anonymous listener holds target and would keep
    // the activity reachable from its views.
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
  }
}
