/*
 * Binds one chat list row: inflate builds R.layout.chat_list_item and passes its root to bind, or
 * callers call bind directly on a row that is already inflated. bind finds fifteen descendant
 * views by ID in a fixed order and holds them in final fields so callers skip repeated lookups. It
 * stops at the first view that is absent and throws a NullPointerException naming that view's
 * resource. The private constructor is reached only from bind. The root LinearLayout is held
 * twice: as rootView_ for getRoot and as the public rootView field.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.view.NotifyiableTextView;

public final class ChatListItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; bind passes the same object as the public
   * rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final View border1;

  @NonNull
  public final View border2;

  @NonNull
  public final FrameLayout flContentExtra;

  @NonNull
  public final ConstraintLayout flLevel;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final View ivVipBg;

  @NonNull
  public final View ivVipBg2;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivVipStar;

  @NonNull
  public final LinearLayout llName;

  /**
   * Public handle on the row's root itself; bind casts it instead of looking it up, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as NotifyiableTextView, so the view under tv_content must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NotifyiableTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContentExtra;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private ChatListItemBinding(@NonNull LinearLayout rootView_, @NonNull View border1,
      @NonNull View border2, @NonNull FrameLayout flContentExtra,
      @NonNull ConstraintLayout flLevel, @NonNull ImageView ivManager, @NonNull View ivVipBg,
      @NonNull View ivVipBg2, @NonNull ImageView ivVipLabel, @NonNull ImageView ivVipLevel,
      @NonNull ImageView ivVipStar, @NonNull LinearLayout llName, @NonNull LinearLayout rootView,
      @NonNull NotifyiableTextView tvContent, @NonNull AppCompatTextView tvContentExtra,
      @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.border1 = border1;
    this.border2 = border2;
    this.flContentExtra = flContentExtra;
    this.flLevel = flLevel;
    this.ivManager = ivManager;
    this.ivVipBg = ivVipBg;
    this.ivVipBg2 = ivVipBg2;
    this.ivVipLabel = ivVipLabel;
    this.ivVipLevel = ivVipLevel;
    this.ivVipStar = ivVipStar;
    this.llName = llName;
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentExtra = tvContentExtra;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachment stays
    // off here so bind receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.chat_list_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it holds the ID of the first missing
    // view.
    int id;
    // Any lookup returning null breaks out of this labeled block to the throw below; reaching the
    // return means all fifteen views were found.
    missingId: {
      id = R.id.border_1;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.border_2;
      View border2 = ViewBindings.findChildViewById(rootView, id);
      if (border2 == null) {
        break missingId;
      }

      id = R.id.fl_content_extra;
      FrameLayout flContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (flContentExtra == null) {
        break missingId;
      }

      id = R.id.fl_level;
      ConstraintLayout flLevel = ViewBindings.findChildViewById(rootView, id);
      if (flLevel == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.ivVipBg;
      View ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.ivVipBg2;
      View ivVipBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_star;
      ImageView ivVipStar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStar == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child search would never match it; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_content;
      NotifyiableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_extra;
      AppCompatTextView tvContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvContentExtra == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ChatListItemBinding((LinearLayout) rootView, border1, border2, flContentExtra,
          flLevel, ivManager, ivVipBg, ivVipBg2, ivVipLabel, ivVipLevel, ivVipStar, llName,
          rootView2, tvContent, tvContentExtra, tvLevel, tvName);
    }
    // Converts the failing numeric ID into its resource name for the message. For example, a row
    // without tv_name reports that name, but only if every view earlier in the order was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
