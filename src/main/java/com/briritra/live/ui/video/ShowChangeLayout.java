/*
 * Overlay with an icon and a progress bar that appears on each showTemporarily() call and hides
 * itself after duration milliseconds.
 */
package com.briritra.live.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lmjsty.jisutiyu.R;

public class ShowChangeLayout extends RelativeLayout {

    public ImageView icon;
    public ProgressBar progressBar;

    public int duration = 1000;//默认显示时间

    public HideRunnable hideTask;

    public ShowChangeLayout(Context context) {
        super(context);
        init(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);

        icon = findViewById(R.id.iv_center);
        progressBar = findViewById(R.id.pb);
        hideTask = new HideRunnable();
        // Starts hidden until showTemporarily() runs.
        setVisibility(GONE);
    }

    public void showTemporarily(){
        setVisibility(VISIBLE);
        // Dropping the pending hide restarts the timer: with duration 1000, calls at 0 ms and 600
        // ms hide the view at 1600 ms, not 1000 ms.
        removeCallbacks(hideTask);

        postDelayed(hideTask,duration);
    }

    public void setImageResource(int resource){
        icon.setImageResource(resource);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
        Log.d("gesturetest","setProgress: "+progress);
    }

    /**
     * Takes effect from the next showTemporarily() call; a hide already posted keeps its old
     * delay.
     */
    public void setDuration(int duration){
        this.duration = duration;
    }

    /**
     * One shared instance, so removeCallbacks can find and cancel it.
     */
    public class HideRunnable implements Runnable {

        @Override
        public void run() {
            setVisibility(GONE);
        }
    }
}
