/*
 * Gives typed access to the item_more_func_layout views under a LinearLayout root: an image, a
 * title and a plain View named viewRedDot. Both inflate paths end in bind, which resolves the
 * three ids in order and stores them through the private constructor. If an id is absent, bind
 * instead throws a NullPointerException naming the first one missing.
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

public final class ItemMoreFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get the general View methods such as visibility and background,
   * but no image or text methods without a cast.
   */
  @NonNull
  public final View viewRedDot;

  private ItemMoreFuncLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemImg, @NonNull TextView tvTitle, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivItemImg = ivItemImg;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_more_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFuncLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivItemImg;
      ImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      // findChildViewById is generic over View, so the result needs no cast here; a null still
      // means the id is absent.
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemMoreFuncLayoutBinding((LinearLayout) rootView, ivItemImg, tvTitle, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
