/*
 * Binds the views of the activity_live_room_land_v2 layout to typed final fields, using the same
 * inflate-then-bind path as the first landscape binding but with more required views. inflate
 * produces the root and passes it to bind. bind checks each required id in a fixed order and, on
 * the first absent one, throws a NullPointerException naming it. Only when every lookup succeeds
 * does bind call the private constructor, which copies each view into a final field once.
 * flContent and getRoot both give back the root view itself, and the video view is looked up under
 * R.id.play_render_view rather than R.id.playRenderView.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.AvatarImageView;
import com.lmjsty.jisutiyu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds seven required views the first landscape binding does not have: flBetsArea, headView,
 * llKePlayers, mSeekBar, nameView, tvContribution and tvContributionRank. Any one of them missing
 * makes bind fail.
 */
public final class ActivityLiveRoomLandV2Binding implements ViewBinding {
  /**
   * The same object as flContent, and the value getRoot returns.
   */
  private final RelativeLayout rootView;

  public final TextView btnFollow;

  public final FrameLayout danmuViewParent;

  public final FrameLayout flBetsArea;

  /**
   * Not looked up as a child. bind stores the cast root here, so this field aliases rootView.
   */
  public final RelativeLayout flContent;

  /**
   * Declared as AvatarImageView, so the cast in bind requires the layout's headView id to be on a
   * view of that class.
   */
  public final AvatarImageView headView;

  public final CircleImageView ivAvatar;

  public final ImageView ivBack;

  public final ImageView ivBack2;

  public final FrameLayout ivCover;

  public final ImageView ivDanmuku;

  public final ImageView ivFullscreen;

  public final ImageView ivLock;

  public final ImageView ivPause;

  public final ImageView ivRefreshLive;

  public final ImageView ivResHigh;

  public final ImageView ivResLow;

  public final ImageView ivShare;

  public final ImageView ivStatus;

  public final ImageView ivWatermark;

  public final ImageView ivWatermark1;

  public final LinearLayout llControllerBottom;

  public final LinearLayout llControllerTop;

  public final LinearLayout llKePlayers;

  public final LinearLayout llResSwitch;

  public final SeekBar mSeekBar;

  public final TextView nameView;

  public final ProgressBar pbLive;

  public final TextView playNotStart;

  /**
   * Found under R.id.play_render_view, unlike in the first landscape binding, so the v2 layout
   * must use that id for its TXCloudVideoView.
   */
  public final TXCloudVideoView playRenderView;

  public final TextView tvAds;

  public final TextView tvContribution;

  public final TextView tvContributionRank;

  public final TextView tvHot;

  public final TextView tvResolution;

  public final TextView tvRoomId;

  public final TextView tvStatus;

  public final TextView tvTitle;

  public final TextView tvUserName;

  /**
   * Private, so instances only come from bind, which has already checked each argument. mSeekBar
   * sits between llResSwitch and nameView in this parameter list.
   */
  private ActivityLiveRoomLandV2Binding(RelativeLayout rootView,
      TextView btnFollow, FrameLayout danmuViewParent, FrameLayout flBetsArea,
      RelativeLayout flContent, AvatarImageView headView, CircleImageView ivAvatar,
      ImageView ivBack, ImageView ivBack2, FrameLayout ivCover,
      ImageView ivDanmuku, ImageView ivFullscreen, ImageView ivLock,
      ImageView ivPause, ImageView ivRefreshLive, ImageView ivResHigh,
      ImageView ivResLow, ImageView ivShare, ImageView ivStatus,
      ImageView ivWatermark, ImageView ivWatermark1,
      LinearLayout llControllerBottom, LinearLayout llControllerTop,
      LinearLayout llKePlayers, LinearLayout llResSwitch, SeekBar mSeekBar,
      TextView nameView, ProgressBar pbLive,
      TextView playNotStart, TXCloudVideoView playRenderView,
      TextView tvAds, TextView tvContribution, TextView tvContributionRank, TextView tvHot, TextView tvResolution,
      TextView tvRoomId, TextView tvStatus, TextView tvTitle,
      TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.danmuViewParent = danmuViewParent;
    this.flBetsArea = flBetsArea;
    this.flContent = flContent;
    this.headView = headView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivCover = ivCover;
    this.ivDanmuku = ivDanmuku;
    this.ivFullscreen = ivFullscreen;
    this.ivLock = ivLock;
    this.ivPause = ivPause;
    this.ivRefreshLive = ivRefreshLive;
    this.ivResHigh = ivResHigh;
    this.ivResLow = ivResLow;
    this.ivShare = ivShare;
    this.ivStatus = ivStatus;
    this.ivWatermark = ivWatermark;
    this.ivWatermark1 = ivWatermark1;
    this.llControllerBottom = llControllerBottom;
    this.llControllerTop = llControllerTop;
    this.llKePlayers = llKePlayers;
    this.llResSwitch = llResSwitch;
    this.mSeekBar = mSeekBar;
    this.nameView = nameView;
    this.pbLive = pbLive;
    this.playNotStart = playNotStart;
    this.playRenderView = playRenderView;
    this.tvAds = tvAds;
    this.tvContribution = tvContribution;
    this.tvContributionRank = tvContributionRank;
    this.tvHot = tvHot;
    this.tvResolution = tvResolution;
    this.tvRoomId = tvRoomId;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root captured at construction, the same instance exposed as flContent.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no layout params
   * taken from a container.
   */
  public static ActivityLiveRoomLandV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws a NullPointerException from
   * parent.addView before bind runs.
   */
  public static ActivityLiveRoomLandV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the inflater returns the layout's own root, which bind must receive,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_live_room_land_v2, parent, false);
    // Root is added at the end of parent's children before bind runs, so a bind failure leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast both for flContent and for the
   * constructor's first argument.
   */
  public static ActivityLiveRoomLandV2Binding bind(View rootView) {
    // Overwritten before each lookup, so after a break it identifies the lookup that came back
    // null.
    int id;
    // Breaking out skips the return. Reaching the code after this block means the most recent
    // lookup came back null.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.danmuViewParent;
      FrameLayout danmuViewParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (danmuViewParent == null) {
        break missingId;
      }

      // Checked before the root cast below. A root that is not a RelativeLayout still has
      // btn_follow, danmuViewParent or flBetsArea reported as missing first, and once all three
      // exist it fails with ClassCastException instead.
      id = R.id.flBetsArea;
      FrameLayout flBetsArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBetsArea == null) {
        break missingId;
      }

      // The root view itself serves as the content container
      RelativeLayout flContent = (RelativeLayout) rootView;

      // Every lookup from here runs only after the root cast has succeeded, so a missing id from
      // this point on is reported by name.
      id = R.id.headView;
      AvatarImageView headView = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back2;
      ImageView ivBack2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      FrameLayout ivCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDanmuku;
      ImageView ivDanmuku = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuku == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivRefreshLive;
      ImageView ivRefreshLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshLive == null) {
        break missingId;
      }

      id = R.id.ivResHigh;
      ImageView ivResHigh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResHigh == null) {
        break missingId;
      }

      id = R.id.ivResLow;
      ImageView ivResLow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResLow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.ivWatermark1;
      ImageView ivWatermark1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark1 == null) {
        break missingId;
      }

      id = R.id.ll_controller_Bottom;
      LinearLayout llControllerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControllerBottom == null) {
        break missingId;
      }

      id = R.id.ll_controller_top;
      LinearLayout llControllerTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControllerTop == null) {
        break missingId;
      }

      id = R.id.llKePlayers;
      LinearLayout llKePlayers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKePlayers == null) {
        break missingId;
      }

      id = R.id.llResSwitch;
      LinearLayout llResSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResSwitch == null) {
        break missingId;
      }

      // If the view found under this id is not a SeekBar, the cast throws ClassCastException
      // rather than the missing-id NullPointerException.
      id = R.id.mSeekBar;
      SeekBar mSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.pb_live;
      ProgressBar pbLive = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLive == null) {
        break missingId;
      }

      id = R.id.play_not_start;
      TextView playNotStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playNotStart == null) {
        break missingId;
      }

      // A v2 layout that kept the id playRenderView would stop bind here, with play_render_view
      // named in the message.
      id = R.id.play_render_view;
      TXCloudVideoView playRenderView = (TXCloudVideoView) ViewBindings.findChildViewById(rootView, id);
      if (playRenderView == null) {
        break missingId;
      }

      id = R.id.tvAds;
      TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      // tvContribution and tvContributionRank are separate required views, and either one missing
      // stops the whole bind.
      id = R.id.tvContribution;
      TextView tvContribution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tvContributionRank;
      TextView tvContributionRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContributionRank == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The arguments are positional and many share a type, so two swapped views would still
      // compile. The order here must match the constructor, including mSeekBar before nameView.
      return new ActivityLiveRoomLandV2Binding((RelativeLayout) rootView, btnFollow, danmuViewParent,
          flBetsArea, flContent, headView, ivAvatar, ivBack, ivBack2, ivCover, ivDanmuku, ivFullscreen, ivLock, ivPause,
          ivRefreshLive, ivResHigh, ivResLow, ivShare, ivStatus, ivWatermark, ivWatermark1,
          llControllerBottom, llControllerTop, llKePlayers, llResSwitch, mSeekBar, nameView, pbLive,
          playNotStart, playRenderView, tvAds, tvContribution, tvContributionRank, tvHot, tvResolution, tvRoomId, tvStatus, tvTitle, tvUserName);
    }
    // Converts the int stored in id into its resource name. An id unknown to these resources makes
    // this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without llKePlayers produces a message ending in id/llKePlayers, and
    // no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
