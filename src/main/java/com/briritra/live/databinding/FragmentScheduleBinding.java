/*
 * Binds a LinearLayout-rooted layout containing a FrameLayout, an ImageView and two TabLayouts,
 * exposing each as a final field. Inflation hands the new root to bind. bind looks up the four
 * children in order and stops at the first failure with an exception naming its id. The two
 * TabLayouts come from separate ids and end up as separate fields.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lmjsty.jisutiyu.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSchedule;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout tabDate;

  @NonNull
  public final TabLayout tabSport;

  /**
   * Private; only bind creates instances, after each of the four views is found.
   */
  private FragmentScheduleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSchedule, @NonNull ImageView ivSearch, @NonNull TabLayout tabDate, @NonNull TabLayout tabSport) {
    this.rootView = rootView;
    this.flSchedule = flSchedule;
    this.ivSearch = ivSearch;
    this.tabDate = tabDate;
    this.tabSport = tabSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so no layout params come from a container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params. The addView call
    // attaches it afterwards, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Order is flSchedule, ivSearch, tabDate, tabSport. For example, if tabDate is missing, the
    // break carries its id out of the block, and tabSport is never looked up.
    missingId: {
      id = R.id.flSchedule;
      FrameLayout flSchedule = ViewBindings.findChildViewById(rootView, id);
      if (flSchedule == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tabDate;
      // Each TabLayout lookup casts to TabLayout, so a view of another type under that id fails
      // with ClassCastException.
      TabLayout tabDate = ViewBindings.findChildViewById(rootView, id);
      if (tabDate == null) {
        break missingId;
      }

      id = R.id.tabSport;
      TabLayout tabSport = ViewBindings.findChildViewById(rootView, id);
      if (tabSport == null) {
        break missingId;
      }

      // The top view must be a LinearLayout, or this cast throws.
      return new FragmentScheduleBinding((LinearLayout) rootView, flSchedule, ivSearch, tabDate, tabSport);
    }
    // Runs only after a break; it converts the last tried id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
