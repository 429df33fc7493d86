/*
 * Stacks two gift tip rows vertically under 56 dp of top padding, building the panel in code
 * rather than from a layout resource. Both rows share one queue of pending tips, so either row can
 * take the next waiting tip. showTips sends a tip to a row already showing the same gift,
 * otherwise to the right row when the left is busy, otherwise to the left.
 */
package com.briritra.live.ui.liveroom.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.briritra.live.base.BaseView;
import com.briritra.live.im.bean.LiveMessage;
import com.briritra.live.ui.liveroom.chat.gift.GiftTipsItem;
import com.briritra.live.utils.DensityUtils;
import com.briritra.live.utils.DensityUtils2;

import java.util.concurrent.ConcurrentLinkedQueue;

public class GiftTipsPanel extends BaseView {
    public GiftTipsItem leftTips;
    public GiftTipsItem rightTips;

    public GiftTipsPanel(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        // No layout resource; createView supplies the root instead.
        return 0;
    }

    @Override
    public View createView(Context context) {
        LinearLayout panel = new LinearLayout(this.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(0, DensityUtils2.dp2px(56), 0, 0);
        panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return panel;
    }

    @Override
    public void initViews() {
        ViewGroup panel = (ViewGroup) rootView;
        // One queue passed to both rows, so waiting tips are shared between them.
        ConcurrentLinkedQueue<LiveMessage> pendingGiftTips = new ConcurrentLinkedQueue<>();
        leftTips = new GiftTipsItem(context, pendingGiftTips);
        rightTips = new GiftTipsItem(context, pendingGiftTips);
        View leftView = leftTips.getRoot();
        // Each row is 54 dp high and as wide as its content.
        leftView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(54.0F)));
        panel.addView(leftView);
        View rightView = rightTips.getRoot();
        rightView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(54.0F)));
        panel.addView(rightView);
    }

    public void release() {
        leftTips.release();
        rightTips.release();
    }

    /**
     * A match on the left row wins over the right; when the left is busy the tip goes to the right
     * row without checking whether that row is busy too.
     */
    public void showTips(LiveMessage giftTips) {
        if (leftTips.isSamePlaying(giftTips)) { //同一个礼物
            leftTips.showGiftTipsAnim(giftTips);
        } else if (rightTips.isSamePlaying(giftTips)) { //同一个礼物
            rightTips.showGiftTipsAnim(giftTips);
        } else if (leftTips.isBusy()) { //左边繁忙
            rightTips.showGiftTipsAnim(giftTips);
        } else {
            leftTips.showGiftTipsAnim(giftTips);
        }
    }
}
