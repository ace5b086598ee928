/*
 * A builder-style wrapper around an AlertDialog whose setters only store title, message, button
 * texts and listener. show then builds and displays a new dialog from those values. Setters called
 * after show do not change the dialog on screen, and the next show picks them up. Each show
 * replaces the kept dialog, so dismiss closes only the most recent one.
 */
package velvilin.dalralio.com.velvilin.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A title, a message and two buttons whose taps go to an AppDialogListener. A button with empty
 * text is not shown.
 */
public class AppDialog {

    private final Context context;
    private CharSequence title = null;
    private CharSequence message = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    private AppDialogListener listener = null;
    /**
     * Set by show and kept for dismiss; while it is still null, before the first show, dismiss
     * does nothing.
     */
    private AlertDialog dialog = null;

    public interface AppDialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public AppDialog(Context context) {
        this.context = context;
    }

    public AppDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AppDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AppDialog setPositiveButton(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public AppDialog setNegativeButton(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public AppDialog setListener(AppDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // The listener is read when a button is tapped, not when the dialog is built, so a
        // setListener call after show still takes effect.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
