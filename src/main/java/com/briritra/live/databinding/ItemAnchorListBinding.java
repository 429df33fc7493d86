/*
 * Binds a LinearLayout-rooted layout holding a CircleImageView and two TextViews, giving callers
 * typed final fields. Inflation passes the new root to bind. bind resolves ivAvatar, tvAnchorName
 * and tvCheck in that order and throws on the first one missing, so no field of a returned binding
 * is null.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAnchorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvCheck;

  /**
   * Private; instances come only from bind, once all three views are found.
   */
  private ItemAnchorListBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar, @NonNull TextView tvAnchorName, @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAnchorName = tvAnchorName;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for layout params but attached only by addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break exits with id holding that view's id. For example, a missing
    // tvAnchorName is reported by name, and tvCheck is never searched.
    missingId: {
      id = R.id.ivAvatar;
      // The result is cast to CircleImageView, so a plain ImageView under this id would throw
      // ClassCastException.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemAnchorListBinding((LinearLayout) rootView, ivAvatar, tvAnchorName, tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
