/*
 * Gives typed access to the fragment_cast_screen layout: a LinearLayout root with nine children,
 * namely three ImageViews, four LinearLayouts, a RecyclerView and a TextView. Either inflate
 * overload ends in bind, which resolves the nine ids one after another and builds the binding only
 * when none of them is missing. The fields are final and set once, so a binding keeps pointing at
 * the same view instances for its whole life, and holding it keeps that whole tree reachable.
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

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class FragmentCastScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivLoadingCast;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llHaveCast;

  @NonNull
  public final LinearLayout llNoCast;

  @NonNull
  public final RecyclerView rcList;

  /**
   * Typed LinearLayout; the view found under rl_loading must be a LinearLayout, since the generic
   * lookup result is cast to the declared type on assignment.
   */
  @NonNull
  public final LinearLayout rlLoading;

  @NonNull
  public final TextView tvCastHelp;

  private FragmentCastScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull ImageView ivLoadingCast, @NonNull LinearLayout llBottomContent, @NonNull LinearLayout llHaveCast, @NonNull LinearLayout llNoCast, @NonNull RecyclerView rcList, @NonNull LinearLayout rlLoading, @NonNull TextView tvCastHelp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivLoadingCast = ivLoadingCast;
    this.llBottomContent = llBottomContent;
    this.llHaveCast = llHaveCast;
    this.llNoCast = llNoCast;
    this.rcList = rcList;
    this.rlLoading = rlLoading;
    this.tvCastHelp = tvCastHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no container at hand; the root comes back detached.
   */
  @NonNull
  public static FragmentCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastScreenBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block without a break cannot happen, since its last
    // statement returns, so every break falls through to the error path below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading_cast;
      ImageView ivLoadingCast = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingCast == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      LinearLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_have_cast;
      LinearLayout llHaveCast = ViewBindings.findChildViewById(rootView, id);
      if (llHaveCast == null) {
        break missingId;
      }

      id = R.id.ll_no_cast;
      LinearLayout llNoCast = ViewBindings.findChildViewById(rootView, id);
      if (llNoCast == null) {
        break missingId;
      }

      // The RecyclerView is checked like any other child; its adapter and layout manager are not
      // touched here.
      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      LinearLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_cast_help;
      TextView tvCastHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCastHelp == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root cast expects the layout's top
      // element to be a LinearLayout.
      return new FragmentCastScreenBinding((LinearLayout) rootView, ivClose, ivLoading, ivLoadingCast, llBottomContent, llHaveCast, llNoCast, rcList, rlLoading, tvCastHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a message is thrown at once, so a layout that lacks a child
    // fails at binding time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
