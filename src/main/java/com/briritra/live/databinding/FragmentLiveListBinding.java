/*
 * Binds the views of the live-list fragment layout to typed fields so callers avoid repeated
 * lookups. inflate builds the view tree from the layout and hands its root to bind. bind looks up
 * each required child by id and stops at the first one that is absent. It then either returns a
 * binding that holds all of them or throws, naming the missing id. The root must be a
 * NestedScrollView: it is cast rather than looked up, and is exposed both through getRoot and as
 * nsv.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.view.StubbornHorizontalRecyclerView;
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;

public final class FragmentLiveListBinding implements ViewBinding {
  /**
   * Same object as nsv; this is what getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final StubbornHorizontalRecyclerView listAnchor;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  /**
   * Not a child lookup: bind fills this with the root itself, so nsv and getRoot() are the same
   * reference.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAllTip;

  @NonNull
  public final TextView tvRecTip;

  private FragmentLiveListBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout content,
      @NonNull StubbornHorizontalRecyclerView listAnchor, @NonNull LinearLayout llTop,
      @NonNull GlobalLoadingStatusView loadingView, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvList, @NonNull TextView tvAllTip, @NonNull TextView tvRecTip) {
    this.rootView = rootView;
    this.content = content;
    this.listAnchor = listAnchor;
    this.llTop = llTop;
    this.loadingView = loadingView;
    this.nsv = nsv;
    this.rvList = rvList;
    this.tvAllTip = tvAllTip;
    this.tvRecTip = tvRecTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a parent and stays
   * detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build matching layout params and is told not to attach.
   * Attaching happens separately below, so bind always receives the layout's own root rather than
   * the parent. Passing attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lmjsty.jisutiyu.R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.list_anchor;
      StubbornHorizontalRecyclerView listAnchor = ViewBindings.findChildViewById(rootView, id);
      if (listAnchor == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.loading_view;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, so a layout whose root is another type
      // throws ClassCastException at this point.
      NestedScrollView nsv = (NestedScrollView) rootView;

      id = com.lmjsty.jisutiyu.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_all_tip;
      TextView tvAllTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTip == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_rec_tip;
      TextView tvRecTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecTip == null) {
        break missingId;
      }

      return new FragmentLiveListBinding((NestedScrollView) rootView, content, listAnchor, llTop,
          loadingView, nsv, rvList, tvAllTip, tvRecTip);
    }
    // For example, if ll_top is absent, id still holds R.id.ll_top, so the message reads "Missing
    // required view with ID: " followed by a name of the form package:id/ll_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
