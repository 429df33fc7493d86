/*
 * Binds the mall fragment layout's views to typed fields: its ad card and banner, background
 * image, loading view, scroll container and RecyclerView. inflate builds the view tree and passes
 * the root to bind. bind looks up seven children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Here nsv is a NestedScrollView found
 * below the root. The root itself must be a RelativeLayout and is reachable only through getRoot.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.ui.homepage.recommend.HomeRecommendBanner;
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;

public final class FragmentMallLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; a different view from nsv, which lives below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvRecommendHot;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvHotLiveTip;

  @NonNull
  public final HomeRecommendBanner xbAd;

  private FragmentMallLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdAd,
      @NonNull ImageView ivBg, @NonNull GlobalLoadingStatusView loadingView,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvRecommendHot,
      @NonNull LinearLayout tvHotLiveTip, @NonNull HomeRecommendBanner xbAd) {
    this.rootView = rootView;
    this.cdAd = cdAd;
    this.ivBg = ivBg;
    this.loadingView = loadingView;
    this.nsv = nsv;
    this.rvRecommendHot = rvRecommendHot;
    this.tvHotLiveTip = tvHotLiveTip;
    this.xbAd = xbAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is returned detached for the caller to attach.
   */
  @NonNull
  public static FragmentMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params and attaches via addView afterwards, so bind receives
   * the layout root; true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping construction; id keeps the last id tried,
    // which is the one reported.
    missingId: {
      id = R.id.cd_ad;
      CardView cdAd = ViewBindings.findChildViewById(rootView, id);
      if (cdAd == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv_recommend_hot;
      RecyclerView rvRecommendHot = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendHot == null) {
        break missingId;
      }

      id = R.id.tv_hot_live_tip;
      LinearLayout tvHotLiveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHotLiveTip == null) {
        break missingId;
      }

      id = R.id.xb_ad;
      HomeRecommendBanner xbAd = ViewBindings.findChildViewById(rootView, id);
      if (xbAd == null) {
        break missingId;
      }

      // Cast to RelativeLayout for the private root; a layout with a root of another class throws
      // ClassCastException after all seven lookups pass.
      return new FragmentMallLayoutBinding((RelativeLayout) rootView, cdAd, ivBg, loadingView, nsv,
          rvRecommendHot, tvHotLiveTip, xbAd);
    }
    // For example, if cd_ad and ivBg are found but loading_view is not, id holds R.id.loading_view
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
