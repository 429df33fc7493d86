/*
 * Shows the in-app update prompt and drives one APK download whose state outlives any single
 * dialog instance. showUpdateIfNeeded applies the channel, time and version gates, then builds the
 * dialog through the constructor, createDialog (inflate, bindViews, setupWindow) and show.
 * bindViews ends in refreshState, which picks the idle, downloading or finished layout from the
 * static s_state. The download reports to the static DownloadForwarder, which relays events to
 * whichever UpdateProgressListener the latest showDownloading call registered. Because of this, a
 * reopened or recreated dialog picks up the running download.
 */
package com.briritra.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.AppConfig;
import com.briritra.live.base.bean.LoginConfig;
import com.briritra.live.base.bean.UserConfig;
import com.briritra.live.data.MyUserInstance;
import com.briritra.live.utils.ChannelHelper;
import com.briritra.live.utils.DownloadListener;
import com.briritra.live.utils.KvUtils;
import com.briritra.live.utils.MDownloadUtil;
import com.briritra.live.utils.SystemUtil;
import com.briritra.live.utils.ViewUtil;
import com.briritra.live.utils.ToastUtils;
import com.briritra.live.utils.DensityUtils;
import com.briritra.live.utils.DensityUtils2;
import com.briritra.live.view.MaxWHScrollView;

import java.io.File;

public class AppUpdateDialog {
    public FragmentActivity activity;
    public View dialogView;
    public Dialog dialog;

    public View closeButton;
    public boolean forceUpdate;

    public View processLayout, contentLayout, officialButton;
    public TextView titleText, progressText, statusText, contentText;
    public TextView confirmButton;
    public ProgressBar progressBar;
    public LoginConfig config;

    /**
     * Set only when a download succeeds, and read by the install button.
     */
    public static File downloadedFile;

    /**
     * Replaced on every showDownloading call, so only the most recently shown dialog receives
     * progress.
     */
    public static UpdateProgressListener s_progressListener;

    /**
     * Last percentage applied, so a reopened non-forced dialog starts from the current progress
     * instead of 0.
     */
    public static int s_oldProgress = 0;
    /**
     * Guards MDownloadUtil.start so repeated showDownloading calls do not start a second download;
     * it is reset on failure.
     */
    public static boolean s_startDown = false;
    public static int s_state = 0; //  下载状态 0未开始 1下载中 2下载完成

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The stored timestamp makes isTimeToShow return false for the next hour.
            dismissDialog();
            KvUtils.INSTANCE.put("SHOWTIME",System.currentTimeMillis());
        }
    };

    public AppUpdateDialog(FragmentActivity activity, LoginConfig config, boolean forceUpdate) {
        this.activity = activity;
        this.config = config;
        this.forceUpdate = forceUpdate;
    }

    public static void showLastVersionDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_last_version, null);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A null background removes the default window frame, so only the inflated layout is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.show();

        dialogView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param isForceChecked 强制检查
     */
    public static boolean showUpdateIfNeeded(FragmentActivity activity, boolean isForceChecked) {

        UserConfig userConfig = MyUserInstance.INSTANCE.getUserConfig();

        if (userConfig == null || activity == null) {
            return false;
        }

        if (userConfig.getConfig() == null) {
            return false;
        }

        // Non-official channels see the prompt only when force_update_official is non-zero.
        if (isNotOfficialChannel() && userConfig.getConfig().getForce_update_official() == 0) {
            return false;
        }

        if (ChannelHelper.Companion.isGoogleChannel()) {
            return false;
        }

        // isForceChecked skips the one-hour throttle but not the version comparison.
        if (isForceChecked || isTimeToShow()) {
            LoginConfig appConfig = userConfig.getConfig();

            int versionNumLocal = AppConfig.versionCode;
            int versionNumLatest = appConfig.getAndroid_version_num();
            // Equal or older server versions show nothing.
            if (versionNumLatest <= versionNumLocal) {
                return false;
            }

            boolean forceUpdate = appConfig.getAndroid_min_version() > versionNumLocal;
            new AppUpdateDialog(activity, appConfig, forceUpdate).createDialog().show();
            return true;
        }
        return false;
    }

    public static boolean isNotOfficialChannel() {
        return !ChannelHelper.Companion.isOfficial();
    }

    public static boolean isTimeToShow() {
        long lastTime= KvUtils.INSTANCE.decodeLong("SHOWTIME");
        long currentTime = System.currentTimeMillis();
        // 60*1000*60 = 3,600,000 ms, so the prompt reappears at most once per hour after being
        // closed.
        return (currentTime-lastTime)>60*1000*60;
    }

    private void onConfirmClick(View v) {

        if (!TextUtils.isEmpty(config.getDl_android()) && config.getDl_android().lastIndexOf("/") != -1) {
            s_state = 1;
            refreshState();
        } else {
            ToastUtils.show("无效的下载地址");
            dismissDialog();
        }
    }


    public AppUpdateDialog show() {
        // Exceptions from showing are swallowed, and the same instance is returned for chaining.
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Throwable ignored) {
            }
        }
        return this;
    }

    /**
     * State 2 first reuses the downloading layout and then overwrites the button with the install
     * action. s_startDown is still true at that point, so no new download starts.
     */
    public final void refreshState() {
        if (s_state == 0) {
            bindConfirmClick();
        } else if (s_state == 1) {
            showDownloading();
        } else {
            showDownloading();
            showInstallButton();
        }
    }

    public final void bindConfirmClick() {
        confirmButton.setOnClickListener(this::onConfirmClick);
    }


    public AppUpdateDialog createDialog() {
        // The view is inflated with the application context, while the Dialog itself needs the
        // activity as its window owner.
        dialogView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.view_version_dialog, null);
        dialog = new Dialog(activity);
        dialog.setContentView(dialogView);
        // Back presses and outside taps cannot dismiss it. Closing is only possible through the
        // close button or the "最小化" button, both of which are hidden or absent for forced updates.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // bindViews must run before setupWindow and show because it assigns every view field that
        // the later state methods use.
        bindViews(dialogView);
        setupWindow();
        return this;
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
    }

    public final void bindViews(View root) {

        if (null == config) {
            dismissDialog();
        }

        MaxWHScrollView layoutMaxHeight = root.findViewById(R.id.maxLayout);
        // Caps the release-notes area at 136dp so long notes scroll instead of growing the dialog.
        layoutMaxHeight.setMaxHeight(DensityUtils2.dp2px(136));

        titleText = root.findViewById(R.id.tvContentTitle);
        titleText.setVisibility(View.GONE);

        TextView versionText = root.findViewById(R.id.vvd_tv_new_version);

        String ver = "V" + config.getVersion_android() ;

        versionText.setText(ver);

        progressBar = root.findViewById(R.id.number_progress_bar);
        progressBar.setMax(100);
        progressText = root.findViewById(R.id.tvProgress);

        statusText = root.findViewById(R.id.tvStatus);
        confirmButton = root.findViewById(R.id.tv_confirm);

        processLayout = root.findViewById(R.id.vvd_ll_process);
        contentLayout = root.findViewById(R.id.llContent);

        closeButton = root.findViewById(R.id.ivClose);


        View viewDot = root.findViewById(R.id.viewDot);
        viewDot.setBackgroundResource(R.color.color_banner_dot);

        View flTop = root.findViewById(R.id.flTop);
        ViewGroup.LayoutParams params = flTop.getLayoutParams();
        params.height = DensityUtils.dp2px(152f);
        flTop.setLayoutParams(params);

        ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
        // The close button's existing top margin is increased by 10dp rather than replaced.
        closeParams.topMargin += DensityUtils.dp2px(10f);
        closeButton.setLayoutParams(closeParams);

        officialButton = root.findViewById(R.id.btnOfficial);
        officialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens h5_domain + "/download" in an external viewer. NEW_TASK lets the intent
                // start from a context that is not an activity task.
                Uri uri = Uri.parse(MyUserInstance.INSTANCE.getUserConfig().
                        getConfig().getH5_domain() + "/download");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });


        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeClickListener);
        }

        contentText = root.findViewById(R.id.tv_content);
        String content = config.getUpdate_info_android();
        // With no release notes only the status line shows; otherwise the notes layout is
        // revealed.
        if (TextUtils.isEmpty(content)) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
        // Called last, after every view is bound, so a dialog created mid-download immediately
        // shows progress or the install button.
        refreshState();
    }

    public final void setupWindow() {
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The window fills the screen with a transparent background, so the layout alone defines
        // what is visible.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void showInstallButton() {
        confirmButton.setText("立即安装");
        confirmButton.setEnabled(true);
        // Also sets s_oldProgress to 100.
        applyProgress(100);
        statusText.setText("新版本已经下载完成，立即安装？");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing if no file has been recorded.
                if (getDownloadedFile() != null) {
                    SystemUtil.installApk(v.getContext(), getDownloadedFile());
                }
            }
        });
    }

    public final void showDownloading() {
        // The release notes are hidden while progress is shown. Failure restores them.
        ViewUtil.INSTANCE.setGone(contentLayout, titleText);
        confirmButton.setEnabled(false);
        if (!forceUpdate) {
            closeButton.setVisibility(View.VISIBLE);
        }
        processLayout.setVisibility(View.VISIBLE);


        if (!s_startDown) {
            s_startDown = true;

            MDownloadUtil.INSTANCE.start(config.getDl_android(), null, new DownloadForwarder());
        }

        // Registering a new listener here redirects all later download events to this instance's
        // views.
        s_progressListener = new UpdateProgressListener();

        statusText.setText("新版本正在努力更新中,请稍后...");
        statusText.setVisibility(View.VISIBLE);

        // Forced updates keep the button disabled and labelled "下载中". Non-forced ones turn it into
        // a minimize button that hides the dialog while the download continues.
        if (forceUpdate) {
            confirmButton.setText("下载中");
        } else {
            applyProgress(s_oldProgress);
            confirmButton.setText("最小化");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            confirmButton.setEnabled(true);
        }
    }

    public final void applyProgress(int p) {
        s_oldProgress = p;
        progressText.setText(p + "%");
        progressBar.setProgress(p);
    }

    /**
     * Static, so it holds no dialog reference and survives the dialog being dismissed. It only
     * forwards to the current static listener.
     */
    public static class DownloadForwarder implements DownloadListener {
        @Override
        public void onDownloading(int progress) {
            if (getProgressListener() != null) {
                getProgressListener().onDownloading(progress);
            }
        }

        @Override
        public void onDownloadSuccess(File file) {
            // Records the file and state 2 before notifying, so a dialog created later shows the
            // install button even if no listener is registered.
            setDownloadedFile(file);
            setUpdateState(2);
            if (getProgressListener() != null) {
                getProgressListener().onDownloadSuccess(file);
            }
        }

        @Override
        public void onDownloadFailed(Throwable throwable) {
            // allow a retry to start a new download
            s_startDown = false;
            if (getProgressListener() != null) {
                getProgressListener().onDownloadFailed(throwable);
            }
        }
    }

    public class UpdateProgressListener implements DownloadListener {

        @Override
        public void onDownloading(int progress) {
            applyProgress(progress);
        }

        @Override
        public void onDownloadFailed(Throwable throwable) {
            ViewUtil.INSTANCE.setVisible(titleText, contentLayout);
            ViewUtil.INSTANCE.setGone(statusText, processLayout);
            titleText.setText("更新失败");
            contentText.setText("下载失败，请重试！");
            confirmButton.setText("再次更新");
            confirmButton.setEnabled(true);
            ToastUtils.show("下载失败，请重试！");
            rebindConfirmClick(AppUpdateDialog.this);
        }

        @Override
        public void onDownloadSuccess(File file) {
            // Re-shows a minimized dialog so the user sees the install prompt.
            show();
            setUpdateState(2);
            setDownloadedFile(file);
            refreshState();
        }
    }

    public static File getDownloadedFile() {
        return downloadedFile;
    }

    public static void rebindConfirmClick(AppUpdateDialog dialog) {
        dialog.bindConfirmClick();
    }

    public static UpdateProgressListener getProgressListener() {
        return s_progressListener;
    }

    public static File setDownloadedFile(File downloadedFile) {
        AppUpdateDialog.downloadedFile = downloadedFile;
        return downloadedFile;
    }

    public static int setUpdateState(int state) {
        s_state = state;
        return state;
    }
}
