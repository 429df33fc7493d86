/*
 * Binds the fragment_home layout to five typed fields under a LinearLayout root: two
 * DrawableTextViews, a LinearLayout, a TabLayout and a ViewPager2. inflate creates the tree and
 * bind resolves each child by its id, building the binding through the private constructor only
 * when every lookup succeeds.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.DrawableTextView;
import com.google.android.material.tabs.TabLayout;
import com.lmjsty.jisutiyu.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type must match the view placed under its id in the layout, because the
   * lookup's generic result is cast to it.
   */
  @NonNull
  public final DrawableTextView ivPrize;

  @NonNull
  public final DrawableTextView ivTalentList;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull DrawableTextView ivPrize, @NonNull DrawableTextView ivTalentList, @NonNull LinearLayout llSearch, @NonNull TabLayout tab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivPrize = ivPrize;
    this.ivTalentList = ivTalentList;
    this.llSearch = llSearch;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, the only combination that needs no
   * container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in declaration order; the id variable always holds the id currently being
   * searched, and the error path relies on that.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prize;
      DrawableTextView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      id = R.id.iv_talent_list;
      DrawableTextView ivTalentList = ViewBindings.findChildViewById(rootView, id);
      if (ivTalentList == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // If the id is missing here, the three ids before it were already found, since each check
      // breaks out as soon as a lookup returns null.
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // All five children are non-null here; the root itself is not looked up, only cast.
      return new FragmentHomeBinding((LinearLayout) rootView, ivPrize, ivTalentList, llSearch, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
