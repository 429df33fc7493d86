/*
 * Shows a list of LiveExperiBean entries in a plain Dialog docked full-width at the bottom of the
 * screen. build() inflates the layout, attaches the adapter, the tvCancle handler and the caller's
 * item click listener, and sizes the window, but does not show the dialog. reshow() then shows it
 * and dismiss() hides it, and both do nothing before build().
 */
package com.briritra.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.entity.LiveExperiBean;

import java.util.ArrayList;
import java.util.List;

public class LiveExperiDialog {

    public Context context;
    public List<LiveExperiBean> experiBeans = new ArrayList<>();
    public AdapterView.OnItemClickListener itemClickListener;//处理点击事件

    public LiveExperiDialog(Context context, List<LiveExperiBean> experiBeans, AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.experiBeans = experiBeans;
        this.itemClickListener = itemClickListener;
    }

    public Dialog dialog;

    public LiveExperiDialog build() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_live_experi_v2, null);
        dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        // A tap outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);

        ListView listView = dialogView.findViewById(R.id.list_live_experi);
        LiveExperiAdapter adapter = new LiveExperiAdapter(context, experiBeans);
        listView.setAdapter(adapter);
        dialogView.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Item taps go straight to the caller's listener, and this class does not dismiss the
        // dialog on an item tap.
        listView.setOnItemClickListener(itemClickListener);
        configureWindow();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Needs the dialog created by build(). A null background drawable removes the window's default
     * background, so only the layout's own background shows.
     */
    public final void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Dismissing first lets this serve both as the first show and as a re-show of a dialog already
     * on screen.
     */
    public void reshow() {
        if (null != dialog) {
            dialog.dismiss();
            dialog.show();
        }
    }
}
