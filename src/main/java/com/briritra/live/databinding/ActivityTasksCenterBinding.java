/*
 * Binds the activity_tasks_center layout, whose root view is itself the RecyclerView. bind does no
 * child lookup, so it either wraps the root or throws for a null or mistyped root.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class ActivityTasksCenterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvTasks;

  private ActivityTasksCenterBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvTasks) {
    this.rootView = rootView;
    this.rvTasks = rvTasks;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasksCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tasks_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasksCenterBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, a null root is the only missing-view case; it is reported by
    // parameter name rather than by resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rvTasks is the root itself, so this cast throws ClassCastException if the layout root is any
    // other type.
    RecyclerView rvTasks = (RecyclerView) rootView;

    // getRoot and rvTasks return the same object.
    return new ActivityTasksCenterBinding((RecyclerView) rootView, rvTasks);
  }
}
