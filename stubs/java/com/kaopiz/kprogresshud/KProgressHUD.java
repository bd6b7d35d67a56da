// Stand-in for KProgressHUD: a modal progress dialog (spinner and label), shown and dismissed on the main thread from any thread.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialog is built once, on the first show, so cancellable and dim amount set after that never
 * reach it, while the label is reapplied on every show. onMain runs the work at once on the main
 * thread, or else posts it there.
 */
public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancellable = true;
    private float dimAmount;
    private String label;
    private Dialog dialog;
    private TextView labelView;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style exists. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** The platform spinner has a fixed speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD show() {
        onMain(() -> {
            if (dialog == null) {
                LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setGravity(Gravity.CENTER);
                int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
                content.setPadding(padding, padding, padding, padding);
                content.addView(new ProgressBar(context));
                labelView = new TextView(context);
                content.addView(labelView);
                dialog = new Dialog(context);
                dialog.setContentView(content);
                dialog.setCancelable(cancellable);
                dialog.getWindow().setDimAmount(dimAmount);
            }
            labelView.setText(label);
            dialog.show();
        });
        return this;
    }

    /** Does nothing when the HUD is not showing. */
    public void dismiss() {
        onMain(() -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }
}
