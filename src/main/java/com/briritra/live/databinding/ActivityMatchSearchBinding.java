/*
 * Binds the activity_match_search layout to typed fields. It inflates the layout or takes an
 * inflated root, then resolves nine required children into public final fields. Construction goes
 * only through bind, which both inflate overloads reach, and the root must be a LinearLayout.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMatchSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final TextView cleanHistory;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final RecyclerView rcvMatchList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvClearHistory;

  /**
   * Arguments are positional and several share a type, so swapping cancelSearch and cleanHistory,
   * or the two RecyclerViews, would still compile. This order must match the call at the end of
   * bind.
   */
  private ActivityMatchSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelSearch, @NonNull TextView cleanHistory, @NonNull EditText edtSearch, @NonNull ImageView ivClean, @NonNull LinearLayout layoutHistory, @NonNull RecyclerView rcvHistory, @NonNull RecyclerView rcvMatchList, @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvClearHistory) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.cleanHistory = cleanHistory;
    this.edtSearch = edtSearch;
    this.ivClean = ivClean;
    this.layoutHistory = layoutHistory;
    this.rcvHistory = rcvHistory;
    this.rcvMatchList = rcvMatchList;
    this.smartRefresh = smartRefresh;
    this.tvClearHistory = tvClearHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not apply the root's layout_* attributes from the XML,
    // so the container the root is later added to supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_match_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view. For example, with
    // cancelSearch present but cleanHistory absent, the break leaves id equal to the cleanHistory
    // id, and edtSearch and the later views are never looked up.
    missingId: {
      id = R.id.cancelSearch;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.cleanHistory;
      TextView cleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (cleanHistory == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      id = R.id.rcvMatchList;
      RecyclerView rcvMatchList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMatchList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvClearHistory;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded. A root that is not a LinearLayout
      // therefore throws ClassCastException here instead of the missing-view error.
      return new ActivityMatchSearchBinding((LinearLayout) rootView, cancelSearch, cleanHistory, edtSearch, ivClean, layoutHistory, rcvHistory, rcvMatchList, smartRefresh, tvClearHistory);
    }
    // getResourceName yields the package:type/entry form, so the message ends with the entry, such
    // as id/smartRefresh. The exception thrown is NullPointerException, although no null is
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
