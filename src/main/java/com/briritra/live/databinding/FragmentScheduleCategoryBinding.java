/*
 * Pairs a TabLayout with a ViewPager2 under a LinearLayout root and exposes both as final fields.
 * All creation paths run through bind, which looks up the tab first and then the pager, throwing a
 * NullPointerException named after whichever id is absent first.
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

import com.google.android.material.tabs.TabLayout;
import com.lmjsty.jisutiyu.R;

public final class FragmentScheduleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vpInner;

  /**
   * Private; reached only from bind once both child views are found.
   */
  private FragmentScheduleCategoryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tab, @NonNull ViewPager2 vpInner) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpInner = vpInner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; addView does the attaching, so parent
    // cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If tab is missing, the break happens with id set to the tab id, and vpInner is never
    // checked.
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vpInner;
      ViewPager2 vpInner = ViewBindings.findChildViewById(rootView, id);
      if (vpInner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentScheduleCategoryBinding((LinearLayout) rootView, tab, vpInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
