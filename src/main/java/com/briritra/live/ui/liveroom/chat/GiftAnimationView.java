/*
 * Plays one gift animation at a time over a live room and queues the rest. showGift drops gifts
 * with no animation type, and showGifGift then does one of four things: it reports the gift at
 * once, queues it while another plays, fetches .gif/.svga files through GifCacheUtil, or loads any
 * other URL with Glide as a still image. Fetched files reach dispatchFile through fileCallback,
 * which picks GIF playback or SVGA playback, using a soft-reference cache of decoded SVGA entities
 * keyed by gift id. Each finishing path posts a message to a main-looper handler, which resets the
 * playing state and starts the next queued gift. pendingGifts, handler and fileCallback are
 * created in initViews, so that must run before gifts are shown.
 */
package com.briritra.live.ui.liveroom.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lmjsty.jisutiyu.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import com.briritra.live.base.BaseView;
import com.briritra.live.im.bean.LiveMessage;
import com.briritra.live.utils.SystemUtil;
import com.briritra.live.utils.TVCUtils;
import com.briritra.live.utils.GifCacheUtil;
import com.briritra.live.utils.ToastUtils;
import com.briritra.live.view.chat.ChatUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物动画类
 */
public class GiftAnimationView extends BaseView {
    public ImageView gifView;
    public SVGAImageView svgaView;
    /**
     * Gifts waiting while another plays, in arrival order; the handler takes one each time an
     * animation finishes.
     */
    public ConcurrentLinkedQueue<LiveMessage> pendingGifts;
    /**
     * Main-looper handler that advances the queue; handleMessage ignores msg.what, so any message
     * it receives counts as "current gift done" (the code posts -1).
     */
    public Handler handler;
    /**
     * Set when a gift starts and reset by the handler or by a failure path; while it is true, new
     * gifts go to pendingGifts.
     */
    public boolean playing;
    /**
     * The gift now playing; dispatchFile, playSvga, playGif and the parse callback read it rather
     * than a captured parameter.
     */
    public LiveMessage currentMessage;

    /**
     * Created lazily in the parse callback; soft references let the collector reclaim decoded
     * entities, after which the gift is decoded again.
     */
    public Map<String, SoftReference<SVGAVideoEntity>> svgaCache;
    public SVGAVideoEntity currentEntity;
    /**
     * Time the current SVGA started, used by onFinished to hold each SVGA gift on screen for at
     * least 4 s.
     */
    public long startTime;

    public GiftPlayListener listener;

    public void setListener(GiftPlayListener listener) {
        this.listener = listener;
    }

    public GiftAnimationView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_common_gift;
    }

    @Override
    public void initViews() {
        this.gifView = (ImageView) findView(R.id.gift_gif);
        this.svgaView = (SVGAImageView) findView(R.id.gift_svga);
        this.svgaView.setCallback(new SVGACallback() {
            @Override public void onPause() { }
            @Override public void onRepeat() { }
            @Override public void onStep(int i, double v) { }
            @Override public void onFinished() {
                // Keeps each SVGA gift for at least 4000 ms from its start: an animation ending
                // after 2500 ms waits 1500 ms more, and one that ran 5000 ms gives -1000, clamped
                // to 0 so the next gift starts at once.
                long delay = 4000L - (System.currentTimeMillis() - startTime);
                if (delay < 0) delay = 0;
                if (handler != null)
                    handler.sendEmptyMessageDelayed(-1, delay);
            }
        });
        this.pendingGifts = new ConcurrentLinkedQueue<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Reset before polling, so showGifGift treats the next gift as the only one and
                // does not queue it again.
                playing = false;
                currentEntity = null;
                if (gifView != null) {
                    gifView.setImageDrawable(null);
                }
                LiveMessage nextMessage = pendingGifts.poll();
                if (nextMessage != null) {
                    showGifGift(nextMessage);
                }

            }
        };
        // Receives the cached or downloaded file; null means it could not be obtained, and the -1
        // message moves on to the next queued gift.
        this.fileCallback = new GifCacheUtil.Callback<File>() {
            @Override
            public void onResult(final File file) {
                if (file != null) {
                    Log.d("Gift", "showGifGift(). gif文件解析完成");
                    dispatchFile(file);
                } else {
                    Log.d("Gift", "showGifGift(). gif文件解析失败,播放下一个");
                    playing = false;
                    currentEntity = null;
                    if (handler != null)
                        handler.sendEmptyMessage(-1);
                }
            }
        };
    }

    /**
     * A null gift, or one whose animation type is missing or 0, has nothing to animate and is only
     * reported to the listener, which may therefore receive null.
     */
    public void showGift(LiveMessage gift) {
        if (gift == null || gift.getAnimat_type() == null || gift.getAnimat_type() == 0) {
            if (listener != null) listener.onGiftPlay(gift);
            return;
        }
        showGifGift(gift);
    }
    /**
     * Also called by the handler for queued gifts, so gift must not be null here.
     */
    public final void showGifGift(final LiveMessage gift) {
        Log.d("Gift", "showGifGift()");
        String url = gift.getAnimation();
        // No animation URL: the gift is reported and skipped without touching the playing flag.
        if (url == null || url.isEmpty()) {
            if (listener != null) listener.onGiftPlay(gift);
           return;
        }
        //屏蔽礼物
        if (ChatUtils.INSTANCE.isGiftBlocked()) {
            // With gifts blocked, this gift and everything already queued are reported to the
            // listener in queue order without animating; with no listener the gift is simply
            // dropped and the queue left as it is.
            if (listener != null) {
                pendingGifts.offer(gift);
                while (true) {
                    LiveMessage msg = pendingGifts.poll();
                    if (msg == null) return;
                    if (listener != null) listener.onGiftPlay(msg);
                }
            }
            return;
        }

        if (playing) {
            Log.d("Gift", "showGifGift().offer queue");
            if (pendingGifts != null) pendingGifts.offer(gift);
            return;
        }
        playing = true;
        currentMessage = gift;
        // 先解析gif文件, 再播放用glide播放GIF图片
        if (url.endsWith(".gif") || url.endsWith(".svga")) {
            Log.d("Gift", "showGifGift(). 解析或下载gif文件");
            GifCacheUtil.loadFile("gif_gift_" + TVCUtils.string2Md5(url), url, fileCallback);
            return;
        }
        Log.d("Gift", "showGifGift(). 不是gif 也不是 svga");
        // Non-GIF, non-SVGA URLs load as a plain drawable that stays for 4000 ms; the listener is
        // told only once the image is ready.
        Glide.with(this.context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        gifView.setImageDrawable(drawable);
                        if (handler != null)
                            handler.sendEmptyMessageDelayed(-1, 4000L);
                        if (listener != null) listener.onGiftPlay(gift);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // Clearing the load only resets the flags and posts nothing to the
                        // handler.
                        playing = false;
                        currentEntity = null;
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed image load goes straight to the next queued gift.
                        playing = false;
                        currentEntity = null;
                        if (handler != null)
                            handler.sendEmptyMessage(-1);
                    }
                });
    }

    public GifCacheUtil.Callback<File> fileCallback;


    /**
     * Animation type 1 means GIF; any other non-zero type is played as SVGA, reusing a cached
     * entity for the same gift id and decoding the file only when none is held.
     */
    public final void dispatchFile(File file) {
        if (currentMessage.getAnimat_type() != null && currentMessage.getAnimat_type() == 1) {
            playGif(file);
        } else {
            SVGAVideoEntity svgaVideoEntity = null;
            if (svgaCache != null) {
                SoftReference<SVGAVideoEntity> softReference = svgaCache.get(currentMessage.getGiftid());
                if (softReference != null) {
                    svgaVideoEntity = softReference.get();
                }
            }
            if (svgaVideoEntity != null) {
                playSvga(svgaVideoEntity);
            } else{
                decodeSvga(file);
            }
        }
    }

    /**
     * Built once on the first decode and reused; it reads currentMessage and decodingFile when it
     * fires, not the values from the call that created it.
     */
    public SVGAParser.ParseCompletion parseCallback;
    /**
     * Kept so onError can delete the file that failed to decode.
     */
    public File decodingFile;

    public final void decodeSvga(final File file) {
        Log.d("Gift", "decodeSvga()");
        decodingFile = file;
        if (svgaParser == null)
            svgaParser = new SVGAParser(this.context);
        if (parseCallback == null) {
            parseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                    // The entity is cached under the id of the gift current at completion time.
                    if (svgaCache == null) svgaCache = new HashMap<>();
                    if (currentMessage != null) svgaCache.put(currentMessage.getGiftid(), new SoftReference<>(videoEntity));
                    playSvga(videoEntity);
                }

                @Override
                public void onError(@NotNull String message, @NotNull Exception e) {
                    Log.e("SVGA", e.toString());
                    Log.d("Gift", "decodeSvga() onError");
                    if (context != null)
                        Toast.makeText(context, "礼物显示失败:" + message, Toast.LENGTH_SHORT).show();
                    else
                        ToastUtils.show("礼物显示失败：" + message);
                    playing = false;
                    currentEntity = null;
                    // Removes the file that failed to decode; any error while deleting is ignored.
                    try {
                        decodingFile.delete();
                    } catch (Throwable e1) {
                    }
                    if (handler != null)
                        handler.sendEmptyMessage(-1);
                }
            };
        }
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            // Completion or failure arrives later through parseCallback.
            svgaParser.decodeFromInputStream(bis, file.getAbsolutePath(), parseCallback, true);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while opening the file only resets the flags.
            playing = false;
            currentEntity = null;
        }
    }

    public final void playSvga(SVGAVideoEntity videoEntity) {
        // The listener hears about the gift before the animation starts; if svgaView was released,
        // only the flags are reset.
        if (listener != null) listener.onGiftPlay(currentMessage);
        Log.d("Gift", "playSVGA()");
        if (svgaView != null) {
            currentEntity = videoEntity;
            Log.d("Gift", "playSVGA() call");
            SVGARect rect = videoEntity.getVideoSize();
            // Resizes the view to the video's aspect ratio before the item is set.
            adjustSize(rect.getWidth(), rect.getHeight());
            svgaView.setVideoItem(videoEntity);
            // Recorded right before starting so onFinished can work out the remaining hold time.
            startTime = System.currentTimeMillis();
            svgaView.startAnimation();
        } else {
            playing = false;
            currentEntity = null;
        }
    }

    /**
     * 播放礼物
     */
    public final void playGif(File file) {
        // The listener is told before Glide starts loading the file.
        if (listener != null) listener.onGiftPlay(currentMessage);
        Log.d("Gift", "playGift()");
        try {
            Glide.with(gifView)
                    .asGif()
                    .load(file)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object o, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 只播放一次
                            resource.setLoopCount(1);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    if (handler != null)
                                        handler.sendEmptyMessage(-1);
                                }
                            });
                            // Returning false lets Glide still place the drawable into gifView.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<GifDrawable> target, boolean isFirstResource) {
                            // On failure the handler resets playing and moves to the next gift.
                            if (handler != null)
                                handler.sendEmptyMessage(-1);
                            return false;
                        }
                    }).into(gifView);
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            currentEntity = null;
        }
    }

    /**
     * Portrait keeps full width and sets height from the view's measured width: a 750x1334 video
     * in a 1080 px wide view gets height 1080*1334/750 = 1920. Landscape keeps full height and
     * sets width = height*w/h.
     */
    public final void adjustSize(double w, double h) {
        ViewGroup.LayoutParams p = svgaView.getLayoutParams();
        svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (SystemUtil.isPortrait(gifView.getContext())) {//竖屏
            p.height = (int)(svgaView.getWidth()  * h / w);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {//横屏
            p.width = (int)(svgaView.getHeight() * w / h);
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        svgaView.setLayoutParams(p);
    }



    /**
     * After this the handler is null, so every later post is skipped, and svgaView is gone, so
     * SVGA gifts only reset their flags.
     */
    public void release() {
        clearAll();
        if (svgaView != null) svgaView.setCallback(null);
        svgaView = null;
        fileCallback = null;
        handler = null;
    }

    /**
     * Cancels pending handler messages, empties the queue, clears the GIF image, stops the SVGA
     * animation and drops all cached entities.
     */
    public final void clearAll() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (pendingGifts != null)
            pendingGifts.clear();
        if (gifView != null)
            gifView.setImageDrawable(null);
        if (svgaView != null)
            svgaView.stopAnimation(true);
        if (svgaCache != null)
            svgaCache.clear();
    }


    public SVGAParser svgaParser;
    /**
     * Called when a gift starts showing, or at once when it is skipped or blocked.
     */
    public interface GiftPlayListener {
        void onGiftPlay(LiveMessage gift);
    }
}
