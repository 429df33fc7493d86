/*
 * Binds the live-video fragment layout's loading view, content container and RecyclerView to typed
 * fields. inflate creates the view tree and passes its root to bind. bind looks up the three
 * required children in order and throws with the resource name of the first one that is absent.
 * The root must be a RelativeLayout; it is cast and stored twice, as the private root and as nsv.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;

public final class FragmentLiveVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  /**
   * Holds the root itself, not a separate child, so nsv and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout nsv;

  @NonNull
  public final RecyclerView rvList;

  private FragmentLiveVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull GlobalLoadingStatusView loadingView, @NonNull RelativeLayout nsv,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.content = content;
    this.loadingView = loadingView;
    this.nsv = nsv;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind gets the layout root rather than the parent.
   * attachToParent true requires a non-null parent; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lmjsty.jisutiyu.R.layout.fragment_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The generic result is checked against the declared type on assignment, so a view with this
      // id but of another class throws ClassCastException instead of being reported as missing.
      id = com.lmjsty.jisutiyu.R.id.loading_view;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout nsv = (RelativeLayout) rootView;

      id = com.lmjsty.jisutiyu.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentLiveVideoBinding((RelativeLayout) rootView, content, loadingView, nsv,
          rvList);
    }
    // If rv_list is missing, id was last set to R.id.rv_list, so that is the resource named in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
