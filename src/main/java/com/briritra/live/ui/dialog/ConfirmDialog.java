/*
 * Builds a confirm dialog from values set through chained setters. build() inflates the layout,
 * applies the title, message, button texts and cancel setting, and wires both buttons; reshow()
 * puts it on screen. Values set after build() are not applied. setOnDismissListener() uses the
 * dialog directly, so build() must run first. Confirm always dismisses after calling its listener,
 * while cancel leaves that to its listener when one is set.
 */
package com.briritra.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.utils.DensityUtils2;

public class ConfirmDialog {
    public interface ConfirmListener {
        void onClick(ConfirmDialog dialog);
    }
    public TextView messageView;
    public String message;
    public TextView titleView;
    public String title;
    public View confirmView;
    public View cancelView;
    public Dialog dialog;
    public Context context;
    public String confirmText;
    public String cancelText;
    public ConfirmListener confirmListener;
    public ConfirmListener cancelListener;
    /**
     * When true, build() hides the cancel button and makes the dialog ignore back presses and
     * outside touches.
     */
    public boolean cancelDisabled;
    public ConfirmDialog(Context context) {
        this.context = context;
    }
    public ConfirmDialog(Context context, ConfirmListener confirmListener) {
        this.context = context;
        this.confirmListener = confirmListener;
    }
    public ConfirmDialog disableCancel() {
        cancelDisabled = true;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmDialog setCancelListener(ConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The listener runs while the dialog is still open and cannot keep it open.
     */
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onClick(this);
        }
       dismiss();
    }

    /**
     * With a listener, the listener decides whether to dismiss; without one it dismisses.
     */
    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onClick(this);
        } else dismiss();
    }

    public ConfirmDialog build() {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_confirm_dialog, null);
        confirmView = layout.findViewById(R.id.tv_confirm);
        titleView = layout.findViewById(R.id.tv_title);
        cancelView =layout.findViewById(R.id.tv_cancel);
        messageView = layout.findViewById(R.id.tvMsg);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A fixed width of 306 dp, converted to pixels for the window.
        params.width = DensityUtils2.dpToPx(306);
        dialog.getWindow().setAttributes(params);
        // An empty title keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        // The message view is made visible only when there is a message.
        if (!TextUtils.isEmpty(message)){
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // Both button views are cast to TextView, so the layout must use TextViews for these ids.
        if (!TextUtils.isEmpty(confirmText)) {
            ((TextView) confirmView).setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) cancelView).setText(cancelText);
        }
        if (cancelDisabled) {
            dialog.setCancelable(false);
            cancelView.setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);
        return this;
    }

    /**
     * Does nothing before build(), when there is no dialog yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Before build() this does nothing; otherwise it hides the dialog and then shows it.
     */
    public void reshow() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.show();
        }
    }
}
