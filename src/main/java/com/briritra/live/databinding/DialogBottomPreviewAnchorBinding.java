/*
 * Binds the anchor preview bottom dialog layout: a FrameLayout root containing a RecyclerView list
 * and a count text view. inflate builds the tree and calls bind, which casts the root and then
 * requires both children. If either lookup fails, bind throws with the missing view's resource
 * name. The public root field and getRoot return the same FrameLayout.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class DialogBottomPreviewAnchorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root view, kept as a public field alongside getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvAnchorList;

  @NonNull
  public final TextView tvAnchorNumber;

  private DialogBottomPreviewAnchorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull RecyclerView rvAnchorList,
      @NonNull TextView tvAnchorNumber) {
    this.rootView = rootView;
    this.root = root;
    this.rvAnchorList = rvAnchorList;
    this.tvAnchorNumber = tvAnchorNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPreviewAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPreviewAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so bind receives this layout's root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_preview_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPreviewAnchorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and needs no lookup, so id is assigned only by the two lookups
      // below, and they are the only paths to the throw.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rvAnchorList;
      RecyclerView rvAnchorList = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchorList == null) {
        break missingId;
      }

      id = R.id.tvAnchorNumber;
      TextView tvAnchorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorNumber == null) {
        break missingId;
      }

      // root and the first argument are the same object.
      return new DialogBottomPreviewAnchorBinding((FrameLayout) rootView, root, rvAnchorList,
          tvAnchorNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
