/*
 * Holds typed references to the three required children of an item_main_live_list view with a
 * LinearLayout root; one of them is a CircleImageView from the circleimageview library. inflate
 * builds the view and passes its root to bind, which looks up btn_follow, iv_head and tv_username
 * in that order. It then either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ItemMainLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvUsername;

  private ItemMainLiveListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFollow, @NonNull CircleImageView ivHead, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivHead = ivHead;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the item root as the returned view while still letting
    // parent supply layout params; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_main_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early by break skips construction, and id then still holds the id of the
    // failed lookup; for example, it is R.id.iv_head if only btn_follow was found.
    missingId: {
      id = R.id.btn_follow;
      ImageView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new ItemMainLiveListBinding((LinearLayout) rootView, btnFollow, ivHead, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
