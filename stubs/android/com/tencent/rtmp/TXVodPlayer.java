// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp): the on-demand player the live room
// plays its stream with. It decodes nothing. It opens the stream URL off the main thread and reports
// to its listener, on the main thread, what the real player reports: begin (2004) and a progress
// event (2005) each second while the stream answers and the player is not paused; network
// disconnected (-2301) when the URL cannot be reached or answers with an error; the end (2006) when
// a stream with a known length has been played through without loop.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean loop;
    private boolean paused;
    private float startTime;
    private String url;
    /** Counts each start, so events of an earlier start or of a stopped player are dropped. */
    private int session;
    private int progressMs;
    private int durationMs;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public TXCloudVideoView getPlayerView() {
        return view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Seconds from the stream's start where the next startPlay begins. */
    public void setStartTime(float seconds) {
        this.startTime = seconds;
    }

    /** 0 when the player starts opening the URL, -1 for an empty URL. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        url = playUrl;
        paused = false;
        progressMs = (int) (startTime * 1000);
        final int current = ++session;
        new Thread(() -> open(current, playUrl), "TXVodPlayer").start();
        return 0;
    }

    private void open(int current, String playUrl) {
        int length = -1;
        boolean ok;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(playUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            ok = connection.getResponseCode() < 400;
            if (ok) {
                length = connection.getContentLength();
                try (InputStream in = connection.getInputStream()) {
                    ok = in.read(new byte[1024]) >= 0;
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            ok = false;
        }
        final boolean reached = ok;
        // A stream with a known length lasts one second per kilobyte; a live one has no end.
        final int duration = length > 0 ? Math.max(1000, length) : 0;
        main.post(() -> {
            if (current != session) return;
            if (!reached) {
                report(PLAY_ERR_NET_DISCONNECT, new Bundle());
                return;
            }
            durationMs = duration;
            report(PLAY_EVT_PLAY_BEGIN, new Bundle());
            main.postDelayed(() -> tick(current), 1000);
        });
    }

    private void tick(int current) {
        if (current != session) return;
        if (!paused) {
            progressMs += 1000;
            if (durationMs > 0 && progressMs >= durationMs) {
                if (!loop) {
                    session++;
                    report(PLAY_EVT_PLAY_END, new Bundle());
                    return;
                }
                progressMs = 0;
            }
            Bundle param = new Bundle();
            param.putInt("EVT_PLAY_PROGRESS", progressMs / 1000);
            param.putInt("EVT_PLAY_DURATION", durationMs / 1000);
            param.putInt("EVT_PLAY_PROGRESS_MS", progressMs);
            param.putInt("EVT_PLAY_DURATION_MS", durationMs);
            param.putInt("EVT_PLAYABLE_DURATION_MS", durationMs);
            report(PLAY_EVT_PLAY_PROGRESS, param);
        }
        main.postDelayed(() -> tick(current), 1000);
    }

    private void report(int event, Bundle param) {
        if (listener != null) listener.onPlayEvent(this, event, param);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return url != null && !paused;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        url = null;
        paused = false;
        return 0;
    }
}
