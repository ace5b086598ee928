// Stand-in for the PromptDialog of me.leefeng.promptlibrary (not served by any registry here),
// written from PromptHelper's calls: a small box over the activity with the kind's mark and the
// message; loading stays until dismissed, the other kinds also go by themselves after a while.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velvilin.dalralio.com.velvilin.R;

public class PromptDialog {

    private static final long SHOW_TIME = 1500;

    private final Activity activity;
    private LinearLayout box = null;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showError(String msg) {
        show(R.drawable.prompt_error, msg, true);
    }

    public void showInfo(String msg) {
        show(R.drawable.prompt_info, msg, true);
    }

    public void showSuccess(String msg) {
        show(R.drawable.prompt_success, msg, true);
    }

    /** Stays until dismissed. */
    public void showLoading(String msg) {
        show(R.drawable.prompt_loading, msg, false);
    }

    /** With a mark of the caller's. */
    public void showCustom(int iconRes, String msg) {
        show(iconRes, msg, true);
    }

    public void dismiss() {
        if (box != null) {
            box.removeCallbacks(dismissRunnable);
            final ViewGroup parent = (ViewGroup) box.getParent();
            if (parent != null) {
                parent.removeView(box);
            }
            box = null;
        }
    }

    /** Stops a pending dismissal at once (the box goes too). */
    public void dismissImmediately() {
        // This stub has no exit animation, so this does just what dismiss() does. In the library,
        // dismiss() animates the box out and this call skips that.
        dismiss();
    }

    private void show(int iconRes, String msg, boolean timed) {
        dismiss();
        final float density = activity.getResources().getDisplayMetrics().density;
        final int pad = (int) (16 * density);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(activity.getResources().getColor(R.color.prompt_background));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        final ImageView icon = new ImageView(activity);
        icon.setId(R.id.prompt_icon);
        icon.setImageResource(iconRes);
        final int size = (int) (32 * density);
        box.addView(icon, new LinearLayout.LayoutParams(size, size));

        final TextView text = new TextView(activity);
        text.setId(R.id.prompt_message);
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);

        final FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (timed) {
            box.postDelayed(dismissRunnable, SHOW_TIME);
        }
    }
}
