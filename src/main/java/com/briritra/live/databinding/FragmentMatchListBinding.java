/*
 * Binds the fragment_match_list layout, whose FrameLayout root contains a FrameLayout, a
 * GlobalLoadingStatusView and a RecyclerView. inflate produces the tree and passes it to bind,
 * which requires all three children and builds the binding through the private constructor.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;
import com.lmjsty.jisutiyu.R;

public final class FragmentMatchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  @NonNull
  public final RecyclerView rvMatch;

  private FragmentMatchListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPreview, @NonNull GlobalLoadingStatusView loadingView, @NonNull RecyclerView rvMatch) {
    this.rootView = rootView;
    this.flPreview = flPreview;
    this.loadingView = loadingView;
    this.rvMatch = rvMatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params,
    // and the branch below adds the view to parent only when asked.
    View root = inflater.inflate(R.layout.fragment_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids in this layout use camelCase names (flPreview, loadingView, rvMatch), so they
      // match the field names exactly.
      id = R.id.flPreview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvMatch;
      RecyclerView rvMatch = ViewBindings.findChildViewById(rootView, id);
      if (rvMatch == null) {
        break missingId;
      }

      // Reached only once all three lookups return views; a root that is not a FrameLayout fails
      // the cast here.
      return new FragmentMatchListBinding((FrameLayout) rootView, flPreview, loadingView, rvMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of the first child that was not found, for
    // example loadingView when flPreview is present and loadingView is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
