/*
 * Wraps an item_sport_statu_tab view whose root is a FrameLayout, exposing ivBottom as a plain
 * View and tvDot and tvTabName as TextViews. inflate inflates without attaching, adds the root to
 * the parent only when asked, then delegates to bind. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class ItemSportStatuTabBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout rather than a LinearLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View ivBottom;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvTabName;

  private ItemSportStatuTabBinding(@NonNull FrameLayout rootView, @NonNull View ivBottom, @NonNull TextView tvDot, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.tvDot = tvDot;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportStatuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportStatuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent generate layout params for the root.
    View root = inflater.inflate(R.layout.item_sport_statu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportStatuTabBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves the block with id set to that view's id.
    missingId: {
      id = R.id.ivBottom;
      View ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemSportStatuTabBinding((FrameLayout) rootView, ivBottom, tvDot, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
