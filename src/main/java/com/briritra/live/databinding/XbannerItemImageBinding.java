/*
 * Wraps the inflated xbanner_item_image layout, whose root is a single ImageView, behind the
 * ViewBinding interface; both inflate() overloads build the view and pass it to bind(), which
 * wraps it.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.lmjsty.jisutiyu.R;

public final class XbannerItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private XbannerItemImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static XbannerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XbannerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added here instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xbanner_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XbannerItemImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be an ImageView, or this cast throws ClassCastException.
    return new XbannerItemImageBinding((ImageView) rootView);
  }
}
