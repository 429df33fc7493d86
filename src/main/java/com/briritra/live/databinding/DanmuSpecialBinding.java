/*
 * Binds R.layout.danmu_special: a FrameLayout root holding an icon, a content row and two text
 * views. inflate creates the tree and passes its root to bind. bind looks up each view among the
 * root's descendants in a fixed order and constructs the binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class DanmuSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLaba;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  private DanmuSpecialBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLaba,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivLaba = ivLaba;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately from inflation so the returned root belongs to this layout,
    // which bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.danmu_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id keeps that lookup's value for the message.
    missingId: {
      id = R.id.iv_laba;
      ImageView ivLaba = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The search covers only views below this root, so other layouts that also use tv_content,
      // such as the chat row, do not affect the result.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DanmuSpecialBinding((FrameLayout) rootView, ivLaba, llContent, tvContent,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
