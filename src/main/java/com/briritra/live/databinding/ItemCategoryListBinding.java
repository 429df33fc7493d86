/*
 * Binds a LinearLayout-rooted layout with eight required children: a CircleImageView, two
 * ImageViews and five TextViews, each exposed as a final field. Inflation hands the root to bind.
 * bind looks the children up one by one in declaration order. The first one missing ends the
 * lookups with an exception naming its id, so a returned binding has all eight fields set.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLiveAnim;

  @NonNull
  public final ImageView ivMovie;

  @NonNull
  public final TextView tvBetTag;

  @NonNull
  public final TextView tvFollowAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs instances, after all eight lookups pass.
   */
  private ItemCategoryListBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLiveAnim, @NonNull ImageView ivMovie, @NonNull TextView tvBetTag, @NonNull TextView tvFollowAmount, @NonNull TextView tvName, @NonNull TextView tvRoomTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLiveAnim = ivLiveAnim;
    this.ivMovie = ivMovie;
    this.tvBetTag = tvBetTag;
    this.tvFollowAmount = tvFollowAmount;
    this.tvName = tvName;
    this.tvRoomTag = tvRoomTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. addView below attaches the root, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the order iv_avatar, iv_live_anim, iv_movie, tv_bet_tag,
    // tv_follow_amount, tv_name, tv_room_tag, tv_title. If tv_bet_tag is absent, the first three
    // have already succeeded, the break fires with id set to tv_bet_tag, and the last four are
    // never searched. Reordering these steps changes which id is reported when several are
    // missing.
    missingId: {
      id = R.id.iv_avatar;
      // The result is cast to CircleImageView, so a view of another class under iv_avatar throws
      // ClassCastException here.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live_anim;
      ImageView ivLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveAnim == null) {
        break missingId;
      }

      id = R.id.iv_movie;
      ImageView ivMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivMovie == null) {
        break missingId;
      }

      id = R.id.tv_bet_tag;
      TextView tvBetTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBetTag == null) {
        break missingId;
      }

      id = R.id.tv_follow_amount;
      TextView tvFollowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room_tag;
      TextView tvRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCategoryListBinding((LinearLayout) rootView, ivAvatar, ivLiveAnim, ivMovie, tvBetTag, tvFollowAmount, tvName, tvRoomTag, tvTitle);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
