/*
 * Inflates the activity_mall layout, or wraps a tree that is already inflated, and keeps typed
 * references to its LinearLayout root, a FrameLayout and a TabLayout. Both inflate overloads end
 * in bind. bind looks up each child by id and throws NullPointerException naming the first id it
 * cannot find, so any instance it returns has every field set.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lmjsty.jisutiyu.R;

public final class ActivityMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMall;

  @NonNull
  public final TabLayout tlMall;

  private ActivityMallBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMall, @NonNull TabLayout tlMall) {
    this.rootView = rootView;
    this.flMall = flMall;
    this.tlMall = tlMall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // for that parent and leaves attaching to the next step. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if tlMall is absent, the message ends in id/tlMall.
    missingId: {
      id = R.id.flMall;
      FrameLayout flMall = ViewBindings.findChildViewById(rootView, id);
      if (flMall == null) {
        break missingId;
      }

      id = R.id.tlMall;
      TabLayout tlMall = ViewBindings.findChildViewById(rootView, id);
      if (tlMall == null) {
        break missingId;
      }

      return new ActivityMallBinding((LinearLayout) rootView, flMall, tlMall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
