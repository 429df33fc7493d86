/*
 * Binds the mall-history fragment layout's loading view, RelativeLayout container and RecyclerView
 * to typed fields. inflate builds the tree and passes its root to bind. bind looks up these three
 * by id in order and throws with the resource name of the first one that is absent. Here nsv is a
 * real lookup below the root rather than the root itself; the root is cast to RelativeLayout
 * separately, for getRoot.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;

public final class FragmentMallHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  /**
   * Found by id among the root's children, so it is a different view from getRoot().
   */
  @NonNull
  public final RelativeLayout nsv;

  @NonNull
  public final RecyclerView rvRecommendHot;

  private FragmentMallHistoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GlobalLoadingStatusView loadingView, @NonNull RelativeLayout nsv,
      @NonNull RecyclerView rvRecommendHot) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.nsv = nsv;
    this.rvRecommendHot = rvRecommendHot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root returned is detached and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentMallHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView rather than the inflater, so bind always gets the layout
   * root; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentMallHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mall_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallHistoryLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.loading_view;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that itself carries this id does not satisfy the lookup, since the search covers
      // only views under the root.
      id = R.id.nsv;
      RelativeLayout nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv_recommend_hot;
      RecyclerView rvRecommendHot = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendHot == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; otherwise ClassCastException is thrown after
      // all three lookups have succeeded.
      return new FragmentMallHistoryLayoutBinding((RelativeLayout) rootView, loadingView, nsv,
          rvRecommendHot);
    }
    // For example, with loading_view found but nsv absent, id holds R.id.nsv and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
