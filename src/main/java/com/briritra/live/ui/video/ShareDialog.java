/*
 * Builds a dialog that shares the short-video URL from the user config, either as plain text
 * through the system chooser or by copying it to the clipboard. createShareDialog reads the URL,
 * picks a bottom sheet in portrait or a right-side panel otherwise, and passes both to
 * ShareDialogBuilder. The builder inflates the layout, styles it for the chosen side and copies
 * its gravity into the dialog. show() then sizes and places the window from that gravity.
 */
package com.briritra.live.ui.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.base.bean.LoginConfig;
import com.briritra.live.base.bean.UserConfig;
import com.briritra.live.data.MyUserInstance;
import com.briritra.live.databinding.DialogVideoShareLayoutBinding;
import com.briritra.live.utils.DensityUtils2;
import com.briritra.live.utils.SystemUtil;
import com.briritra.live.utils.ToastUtils;

public class ShareDialog extends Dialog {
    /**
     * Set by ShareDialogBuilder.build(). show() treats Gravity.BOTTOM as the bottom sheet and
     * every other value as the side panel.
     */
    public int gravity = Gravity.BOTTOM;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns null when the user config, its login config or the share URL is missing or empty, so
     * callers must check the result before showing it.
     */
    public static ShareDialog createShareDialog(Context context, String title) {
        UserConfig userConfig = MyUserInstance.INSTANCE.getUserConfig();
        if (userConfig == null) {
            return null;
        }
        LoginConfig config = userConfig.getConfig();
        if (config == null) {
            return null;
        }
        if (TextUtils.isEmpty(config.getShare_shortvideo_url())) {
            return null;
        }
        ShareDialogBuilder builder = new ShareDialogBuilder(context);
        builder.setShareText(config.getShare_shortvideo_url());
        builder.setTitle(title);
        // Portrait gives a full-width bottom sheet; landscape gives a right-hand panel.
        if (SystemUtil.isPortrait(context)) {
            builder.setBottomStyle();
        } else {
            builder.setSideStyle();
        }

        ShareDialog dialog = builder.build();
        return dialog;
    }

    @Override
    public void show() {
        // Window attributes are set before super.show() so the dialog appears with the right size
        // and position.
        Window window = this.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        if (gravity == Gravity.BOTTOM) {
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // Side panel: full screen height, 200dp wide, with the layout drawn behind a
            // transparent status bar.
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            attr.width = DensityUtils2.dp2px(200);


            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        attr.gravity = gravity;
        // Clearing the decor padding lets the content reach the window edges.
        window.getDecorView().setPadding(0,0,0,0);
        window.setAttributes(attr);
        super.show();
    }

    public static class ShareDialogBuilder implements View.OnClickListener {
        public ShareDialog dialog;
        public ProgressDialog progressDialog;

        public LinearLayout bottomLayout;
        public Context context;
        public DialogVideoShareLayoutBinding binding;

        /**
         * Stays empty until setShareText is called; both share actions use it as it stands.
         */
        public String shareText = "";
        public String title = "";
        public String description = "";

        public int gravity = Gravity.BOTTOM;

        public ShareDialogBuilder(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Gravity is read here and copied into the dialog, so setBottomStyle or setSideStyle must
         * be called before build() to take effect.
         */
        public ShareDialog build() {
            binding = DialogVideoShareLayoutBinding
                    .inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            dialog = new ShareDialog(context, R.style.Dialog);
            dialog.gravity = gravity;
            View view = binding.getRoot();
            dialog.addContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            bottomLayout = binding.llBottom2;
            binding.tvTitle.setText(title);
            // The side panel puts white text on a half-transparent black background and adds 22dp
            // above the lower row.
            if (gravity != Gravity.BOTTOM) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
                params.topMargin = DensityUtils2.dp2px(22);
                binding.text2.setTextColor(Color.WHITE);
                binding.tvTitle.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.parseColor("#80000000"));

            }
            binding.rlOtherApp.setOnClickListener(this);
            binding.rlFuzhi.setOnClickListener(this);
            binding.tvCancel.setOnClickListener(this);
            dialog.setContentView(view);
            return dialog;

        }

        /**
         * Each handled button closes the dialog after its action; other ids do nothing.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_other_app) {
                // Sends shareText as plain text through the system chooser, titled with the app
                // name.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setType("text/plain");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, context.getString(R.string.appName));
                context.startActivity(chooser);
                dialog.dismiss();
            } else if (id == R.id.rl_fuzhi) {
                // Puts shareText on the clipboard and confirms with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", shareText));
                ToastUtils.show("复制成功");
                dialog.dismiss();
            } else if (id == R.id.tv_cancel) {
                dialog.dismiss();
            }


        }

        public ShareDialogBuilder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public ShareDialogBuilder setBottomStyle() {
            gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * Gravity.RIGHT selects the side layout in both build() and show().
         */
        public ShareDialogBuilder setSideStyle() {
            gravity = Gravity.RIGHT;
            return this;
        }
    }
}
