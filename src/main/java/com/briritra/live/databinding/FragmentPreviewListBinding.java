/*
 * Wraps a scroll-container layout so callers reach its loading status view, two RecyclerViews and
 * two TextViews through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands the root to bind. bind checks the required children in a fixed
 * order and throws if one is absent. The root view itself fills the nsv field, so that field needs
 * no lookup and always holds the same object as getRoot().
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;
import com.lmjsty.jisutiyu.R;

public final class FragmentPreviewListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvNotLive;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvNotLive;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private FragmentPreviewListBinding(@NonNull NestedScrollView rootView, @NonNull GlobalLoadingStatusView loadingView, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvList, @NonNull RecyclerView rvNotLive, @NonNull TextView tvLiving, @NonNull TextView tvNotLive) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.nsv = nsv;
    this.rvList = rvList;
    this.rvNotLive = rvNotLive;
    this.tvLiving = tvLiving;
    this.tvNotLive = tvNotLive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The explicit addView below then attaches the root, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // the exception names the first missing view. For example, a layout lacking rvList reports
    // that id, and rvNotLive and later views are never checked.
    missingId: {
      id = R.id.loadingView;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup here: the root itself is the scroll container, so it must be a NestedScrollView
      // or this cast throws ClassCastException.
      NestedScrollView nsv = (NestedScrollView) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvNotLive;
      RecyclerView rvNotLive = ViewBindings.findChildViewById(rootView, id);
      if (rvNotLive == null) {
        break missingId;
      }

      id = R.id.tvLiving;
      TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tvNotLive;
      TextView tvNotLive = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLive == null) {
        break missingId;
      }

      return new FragmentPreviewListBinding((NestedScrollView) rootView, loadingView, nsv, rvList, rvNotLive, tvLiving, tvNotLive);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
