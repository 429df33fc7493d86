/*
 * Binds a LinearLayout-rooted layout holding a TextView, a loading status view and a RecyclerView.
 * Callers either inflate through this class or pass an existing root to bind. Both routes end in
 * bind's ordered checks, which throw a NullPointerException naming the first absent id, so a
 * returned binding never holds a null field.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;
import com.lmjsty.jisutiyu.R;

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBetHistory;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private; instances exist only once bind has found all three children.
   */
  private FragmentRecyclerviewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBetHistory, @NonNull GlobalLoadingStatusView loadingView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnBetHistory = btnBetHistory;
    this.loadingView = loadingView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving layout params unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so a null parent combined with
    // attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_bet_history, loading_view, rv_list. If loading_view is absent, id holds
    // loading_view's id at the break, and rv_list is never looked up.
    missingId: {
      id = R.id.btn_bet_history;
      TextView btnBetHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnBetHistory == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The found view is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here.
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new FragmentRecyclerviewBinding((LinearLayout) rootView, btnBetHistory, loadingView, rvList);
    }
    // Reached only through a break; the resource name gives a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
