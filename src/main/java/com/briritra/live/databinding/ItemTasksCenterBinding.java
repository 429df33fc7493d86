/*
 * Holds the seven required child views of item_tasks_center: two ImageViews and five TextViews
 * under a LinearLayout root. inflate delegates to bind after inflating, and bind does one lookup
 * per id in a fixed order, ivTaskStatus first and tvTaskProgress last. That order decides which id
 * an error reports when several are absent. An instance exists only when every lookup succeeded,
 * so none of the public fields is ever null.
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

public final class ItemTasksCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTaskStatus;

  @NonNull
  public final ImageView ivTaskType;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskProgress;

  /**
   * The parameter order mirrors the field order, and bind passes its arguments in that same
   * sequence.
   */
  private ItemTasksCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTaskStatus, @NonNull ImageView ivTaskType, @NonNull TextView tvDiamond, @NonNull TextView tvExp, @NonNull TextView tvGold, @NonNull TextView tvTaskName, @NonNull TextView tvTaskProgress) {
    this.rootView = rootView;
    this.ivTaskStatus = ivTaskStatus;
    this.ivTaskType = ivTaskType;
    this.tvDiamond = tvDiamond;
    this.tvExp = tvExp;
    this.tvGold = tvGold;
    this.tvTaskName = tvTaskName;
    this.tvTaskProgress = tvTaskProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasksCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasksCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tasks_center, parent, false);
    // addView is called on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasksCenterBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ivTaskStatus, ivTaskType and tvDiamond present but tvExp and tvGold both
    // absent, the block exits at tvExp, id holds R.id.tvExp, and tvGold is never looked up.
    missingId: {
      id = R.id.ivTaskStatus;
      ImageView ivTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.ivTaskType;
      ImageView ivTaskType = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskType == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskProgress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemTasksCenterBinding((LinearLayout) rootView, ivTaskStatus, ivTaskType, tvDiamond, tvExp, tvGold, tvTaskName, tvTaskProgress);
    }
    // Turns the integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
