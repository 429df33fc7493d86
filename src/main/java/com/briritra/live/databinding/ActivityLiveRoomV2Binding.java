/*
 * Binds the activity_live_room_v2 layout, whose root is a DrawerLayout, to one final field per
 * view, so callers reach each child without searching. inflate builds the view tree from the
 * layout resource and hands its root to bind; bind looks the IDs up in the same order as the
 * fields are declared and stops at the first that is absent, throwing with its resource name. Only
 * after every lookup succeeds does the private constructor run, so a returned binding never holds
 * a null field. The root serves twice: as rootView behind getRoot and as the drawerLayout field.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.ui.liveroom.AttentionLinearLayout;
import com.briritra.live.ui.matches.view.MatchStateView;
import com.briritra.live.view.AvatarImageView;
import com.briritra.live.view.TipsLayout;
import com.google.android.material.tabs.TabLayout;
import com.lmjsty.jisutiyu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityLiveRoomV2Binding implements ViewBinding {
  /**
   * The same DrawerLayout object as drawerLayout; kept private and exposed through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A custom AttentionLinearLayout, so a plain LinearLayout carrying this ID in the layout would
   * fail the cast when bound.
   */
  @NonNull
  public final AttentionLinearLayout attentionLl;

  /**
   * circleReview and fullScreen share the MatchStateView type; their IDs differ, and both must be
   * present.
   */
  @NonNull
  public final MatchStateView circleReview;

  /**
   * Typed ImageView; bind casts whatever view has the clRoulette ID to that class.
   */
  @NonNull
  public final ImageView clRoulette;

  @NonNull
  public final ImageView closeWeb;

  /**
   * Typed FrameLayout; the binding places nothing inside it, so its children come from the layout
   * or from code that uses this field.
   */
  @NonNull
  public final FrameLayout danmuViewParent;

  @NonNull
  public final LinearLayout displayLayout;

  /**
   * Not looked up: bind assigns it from the cast root, so it is the root view itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout drawerMenu;

  /**
   * The only EditText among the fields; input handling, like every listener, is left to code that
   * uses the binding.
   */
  @NonNull
  public final EditText edtChat;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final FrameLayout flCastScreen;

  @NonNull
  public final MatchStateView fullScreen;

  /**
   * Declared as the app's AvatarImageView, so members that class adds are reachable from this
   * field without a further cast.
   */
  @NonNull
  public final AvatarImageView headView;

  @NonNull
  public final ImageView ivAnchorHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivCastScreen;

  /**
   * Declared as a FrameLayout, not an ImageView, and bind casts to FrameLayout accordingly.
   */
  @NonNull
  public final FrameLayout ivCover;

  @NonNull
  public final ImageView ivDanmuku;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivJoinGroupChat;

  @NonNull
  public final ImageView ivLoginGif;

  @NonNull
  public final ImageView ivLoginGifClose;

  @NonNull
  public final ImageView ivOpenGroupChat;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRefreshLive;

  @NonNull
  public final ImageView ivResHigh;

  @NonNull
  public final ImageView ivResLow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final ImageView ivWatermark1;

  /**
   * A plain LinearLayout, like every ll-prefixed field except llTips, a TipsLayout, and
   * llcLoginTips, a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llCloseDrawer;

  @NonNull
  public final LinearLayout llControllerBottom;

  @NonNull
  public final LinearLayout llControllerTop;

  @NonNull
  public final LinearLayout llKePlayers;

  @NonNull
  public final LinearLayout llOpenDrawer;

  @NonNull
  public final LinearLayout llResSwitch;

  /**
   * TipsLayout is a class from this app's view package, held with the same non-null guarantee as
   * the platform views.
   */
  @NonNull
  public final TipsLayout llTips;

  @NonNull
  public final LinearLayout llUserIp;

  /**
   * An AppCompat LinearLayoutCompat rather than a platform LinearLayout; the lookup casts to that
   * exact class.
   */
  @NonNull
  public final LinearLayoutCompat llcLoginTips;

  /**
   * The only SeekBar; bind attaches no change listener, so progress handling lives with whoever
   * uses this field.
   */
  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout rlToFollow;

  /**
   * rlToFollow and rlVideo are the only RelativeLayout fields.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvAnchorIp;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvContributionRank;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLiveEnd;

  @NonNull
  public final TextView tvPlayError;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Tencent's TXCloudVideoView from com.tencent.rtmp.ui; bind requires it in the layout like every
   * other field.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * A ViewPager2, and tab a material TabLayout; the binding does not connect the two.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow field declaration order and each is stored unchanged; the constructor sets
   * no listeners and checks nothing, so it is private and relies on bind having passed only
   * non-null views. rootView and drawerLayout arrive as the same object.
   */
  private ActivityLiveRoomV2Binding(@NonNull DrawerLayout rootView, @NonNull AttentionLinearLayout attentionLl, @NonNull MatchStateView circleReview, @NonNull ImageView clRoulette, @NonNull ImageView closeWeb, @NonNull FrameLayout danmuViewParent, @NonNull LinearLayout displayLayout, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout drawerMenu, @NonNull EditText edtChat, @NonNull TextView fansCount, @NonNull FrameLayout flCastScreen, @NonNull MatchStateView fullScreen, @NonNull AvatarImageView headView, @NonNull ImageView ivAnchorHeader, @NonNull ImageView ivBack, @NonNull ImageView ivBack2, @NonNull ImageView ivCastScreen, @NonNull FrameLayout ivCover, @NonNull ImageView ivDanmuku, @NonNull ImageView ivFollow, @NonNull ImageView ivFullscreen, @NonNull ImageView ivJoinGroupChat, @NonNull ImageView ivLoginGif, @NonNull ImageView ivLoginGifClose, @NonNull ImageView ivOpenGroupChat, @NonNull ImageView ivPause, @NonNull ImageView ivRefreshLive, @NonNull ImageView ivResHigh, @NonNull ImageView ivResLow, @NonNull ImageView ivShare, @NonNull ImageView ivStatus, @NonNull ImageView ivWatermark, @NonNull ImageView ivWatermark1, @NonNull LinearLayout ll2, @NonNull LinearLayout llCloseDrawer, @NonNull LinearLayout llControllerBottom, @NonNull LinearLayout llControllerTop, @NonNull LinearLayout llKePlayers, @NonNull LinearLayout llOpenDrawer, @NonNull LinearLayout llResSwitch, @NonNull TipsLayout llTips, @NonNull LinearLayout llUserIp, @NonNull LinearLayoutCompat llcLoginTips, @NonNull SeekBar mSeekBar, @NonNull TextView nameView, @NonNull RelativeLayout rlToFollow, @NonNull RelativeLayout rlVideo, @NonNull TabLayout tab, @NonNull TextView tvAds, @NonNull TextView tvAnchorIp, @NonNull TextView tvAnchorName, @NonNull TextView tvContribution, @NonNull TextView tvContributionRank, @NonNull TextView tvFansNum, @NonNull TextView tvHot, @NonNull TextView tvLiveEnd, @NonNull TextView tvPlayError, @NonNull TextView tvReport, @NonNull TextView tvResolution, @NonNull TextView tvRoomId, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TXCloudVideoView videoView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.attentionLl = attentionLl;
    this.circleReview = circleReview;
    this.clRoulette = clRoulette;
    this.closeWeb = closeWeb;
    this.danmuViewParent = danmuViewParent;
    this.displayLayout = displayLayout;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    this.edtChat = edtChat;
    this.fansCount = fansCount;
    this.flCastScreen = flCastScreen;
    this.fullScreen = fullScreen;
    this.headView = headView;
    this.ivAnchorHeader = ivAnchorHeader;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivCastScreen = ivCastScreen;
    this.ivCover = ivCover;
    this.ivDanmuku = ivDanmuku;
    this.ivFollow = ivFollow;
    this.ivFullscreen = ivFullscreen;
    this.ivJoinGroupChat = ivJoinGroupChat;
    this.ivLoginGif = ivLoginGif;
    this.ivLoginGifClose = ivLoginGifClose;
    this.ivOpenGroupChat = ivOpenGroupChat;
    this.ivPause = ivPause;
    this.ivRefreshLive = ivRefreshLive;
    this.ivResHigh = ivResHigh;
    this.ivResLow = ivResLow;
    this.ivShare = ivShare;
    this.ivStatus = ivStatus;
    this.ivWatermark = ivWatermark;
    this.ivWatermark1 = ivWatermark1;
    this.ll2 = ll2;
    this.llCloseDrawer = llCloseDrawer;
    this.llControllerBottom = llControllerBottom;
    this.llControllerTop = llControllerTop;
    this.llKePlayers = llKePlayers;
    this.llOpenDrawer = llOpenDrawer;
    this.llResSwitch = llResSwitch;
    this.llTips = llTips;
    this.llUserIp = llUserIp;
    this.llcLoginTips = llcLoginTips;
    this.mSeekBar = mSeekBar;
    this.nameView = nameView;
    this.rlToFollow = rlToFollow;
    this.rlVideo = rlVideo;
    this.tab = tab;
    this.tvAds = tvAds;
    this.tvAnchorIp = tvAnchorIp;
    this.tvAnchorName = tvAnchorName;
    this.tvContribution = tvContribution;
    this.tvContributionRank = tvContributionRank;
    this.tvFansNum = tvFansNum;
    this.tvHot = tvHot;
    this.tvLiveEnd = tvLiveEnd;
    this.tvPlayError = tvPlayError;
    this.tvReport = tvReport;
    this.tvResolution = tvResolution;
    this.tvRoomId = tvRoomId;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    // Last assignment; every field is final, so the binding's set of views is fixed from here on.
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns DrawerLayout rather than View, narrowing ViewBinding's return type so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the DrawerLayout root itself, the view
    // bind must cast; with true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_live_room_v2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    // bind either returns a full binding or throws; if it throws, the view may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomV2Binding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces deep nesting: each miss breaks out, skipping the constructor call,
    // and id is left holding the ID that failed, which the code after the block turns into the
    // message.
    missingId: {
      id = R.id.attentionLl;
      // findChildViewById searches the root's descendants and returns null when none has the ID,
      // which is what each check here tests.
      AttentionLinearLayout attentionLl = ViewBindings.findChildViewById(rootView, id);
      if (attentionLl == null) {
        break missingId;
      }

      id = R.id.circleReview;
      MatchStateView circleReview = ViewBindings.findChildViewById(rootView, id);
      if (circleReview == null) {
        break missingId;
      }

      id = R.id.clRoulette;
      ImageView clRoulette = ViewBindings.findChildViewById(rootView, id);
      if (clRoulette == null) {
        break missingId;
      }

      id = R.id.closeWeb;
      ImageView closeWeb = ViewBindings.findChildViewById(rootView, id);
      if (closeWeb == null) {
        break missingId;
      }

      id = R.id.danmuViewParent;
      FrameLayout danmuViewParent = ViewBindings.findChildViewById(rootView, id);
      if (danmuViewParent == null) {
        break missingId;
      }

      id = R.id.displayLayout;
      LinearLayout displayLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayLayout == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so it is cast
      // instead. The cast runs before the remaining lookups, so a root that is not a DrawerLayout
      // throws ClassCastException even when every ID is present.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerMenu;
      FrameLayout drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.id.edtChat;
      EditText edtChat = ViewBindings.findChildViewById(rootView, id);
      if (edtChat == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      // The one ID in this layout with underscores; the field is still named flCastScreen, so code
      // refers to it by that name.
      id = R.id.fl_cast_screen;
      FrameLayout flCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (flCastScreen == null) {
        break missingId;
      }

      // Second MatchStateView lookup after circleReview; a layout that swapped the two IDs would
      // still bind, as both share one type.
      id = R.id.fullScreen;
      MatchStateView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.headView;
      AvatarImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ivAnchorHeader;
      ImageView ivAnchorHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorHeader == null) {
        break missingId;
      }

      // R.id.ivBack is a separate ID from the R.id.iv_back that the expertor and payment bindings
      // use; a rename here must match this layout.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // ivBack and ivBack2 are distinct IDs with one lookup each; both must be present, and the
      // exception names whichever comes first in this sequence.
      id = R.id.ivBack2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivCastScreen;
      ImageView ivCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCastScreen == null) {
        break missingId;
      }

      // If the layout put an ImageView under this ID, this assignment would throw
      // ClassCastException rather than take the missingId path.
      id = R.id.ivCover;
      FrameLayout ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDanmuku;
      ImageView ivDanmuku = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuku == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivJoinGroupChat;
      ImageView ivJoinGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinGroupChat == null) {
        break missingId;
      }

      id = R.id.ivLoginGif;
      ImageView ivLoginGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGif == null) {
        break missingId;
      }

      id = R.id.ivLoginGifClose;
      ImageView ivLoginGifClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGifClose == null) {
        break missingId;
      }

      id = R.id.ivOpenGroupChat;
      ImageView ivOpenGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenGroupChat == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivRefreshLive;
      ImageView ivRefreshLive = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshLive == null) {
        break missingId;
      }

      // ivResHigh, ivResLow and llResSwitch are independent lookups; bind does not relate them,
      // and each must exist on its own.
      id = R.id.ivResHigh;
      ImageView ivResHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivResHigh == null) {
        break missingId;
      }

      id = R.id.ivResLow;
      ImageView ivResLow = ViewBindings.findChildViewById(rootView, id);
      if (ivResLow == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // If the layout swapped ivStatus and tvStatus, this lookup would return the TextView and the
      // assignment would throw ClassCastException before tvStatus is ever tried.
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // ivWatermark and ivWatermark1 are separate IDs; both are required, so deleting either from
      // the layout makes bind throw.
      id = R.id.ivWatermark1;
      ImageView ivWatermark1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llCloseDrawer;
      LinearLayout llCloseDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llCloseDrawer == null) {
        break missingId;
      }

      id = R.id.llControllerBottom;
      LinearLayout llControllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llControllerBottom == null) {
        break missingId;
      }

      id = R.id.llControllerTop;
      LinearLayout llControllerTop = ViewBindings.findChildViewById(rootView, id);
      if (llControllerTop == null) {
        break missingId;
      }

      id = R.id.llKePlayers;
      LinearLayout llKePlayers = ViewBindings.findChildViewById(rootView, id);
      if (llKePlayers == null) {
        break missingId;
      }

      id = R.id.llOpenDrawer;
      LinearLayout llOpenDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDrawer == null) {
        break missingId;
      }

      id = R.id.llResSwitch;
      LinearLayout llResSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llResSwitch == null) {
        break missingId;
      }

      id = R.id.llTips;
      TipsLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.llUserIp;
      LinearLayout llUserIp = ViewBindings.findChildViewById(rootView, id);
      if (llUserIp == null) {
        break missingId;
      }

      id = R.id.llcLoginTips;
      LinearLayoutCompat llcLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (llcLoginTips == null) {
        break missingId;
      }

      // Example of the order rule: with both mSeekBar and tvTitle absent, the exception names
      // mSeekBar, since it comes first and tvTitle is never tried.
      id = R.id.mSeekBar;
      SeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rlToFollow;
      RelativeLayout rlToFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlToFollow == null) {
        break missingId;
      }

      // rlVideo and videoView are separate lookups under different IDs; bind does not check that
      // one contains the other.
      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvAds;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tvAnchorIp;
      TextView tvAnchorIp = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorIp == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvContribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tvContributionRank;
      TextView tvContributionRank = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionRank == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvLiveEnd;
      TextView tvLiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveEnd == null) {
        break missingId;
      }

      id = R.id.tvPlayError;
      TextView tvPlayError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayError == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // tvRoomId and the other tv fields are TextViews; the binding sets no text, so each shows
      // whatever the layout declares until code changes it.
      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The cast target is TXCloudVideoView, so the layout must use that class or a subclass for
      // this ID.
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Final lookup; reaching the constructor call below means all preceding ones returned
      // non-null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // (DrawerLayout) rootView repeats the cast from above and drawerLayout is that cast's
      // result, so both arguments are the one root object; the constructor then stores it in two
      // fields.
      return new ActivityLiveRoomV2Binding((DrawerLayout) rootView, attentionLl, circleReview, clRoulette, closeWeb, danmuViewParent, displayLayout, drawerLayout, drawerMenu, edtChat, fansCount, flCastScreen, fullScreen, headView, ivAnchorHeader, ivBack, ivBack2, ivCastScreen, ivCover, ivDanmuku, ivFollow, ivFullscreen, ivJoinGroupChat, ivLoginGif, ivLoginGifClose, ivOpenGroupChat, ivPause, ivRefreshLive, ivResHigh, ivResLow, ivShare, ivStatus, ivWatermark, ivWatermark1, ll2, llCloseDrawer, llControllerBottom, llControllerTop, llKePlayers, llOpenDrawer, llResSwitch, llTips, llUserIp, llcLoginTips, mSeekBar, nameView, rlToFollow, rlVideo, tab, tvAds, tvAnchorIp, tvAnchorName, tvContribution, tvContributionRank, tvFansNum, tvHot, tvLiveEnd, tvPlayError, tvReport, tvResolution, tvRoomId, tvStatus, tvTitle, videoView, viewPager);
    }
    // Reached only through a break; getResourceName gives the package:type/name form, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; callers see a NullPointerException, never a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
