/*
 * Holds the views of the tab_home_page_item layout. inflate builds the layout and passes its root
 * to bind, which finds the two children by id and builds the holder, or throws with the name of
 * the first id it could not find. getRoot returns the LinearLayout root so callers can add the tab
 * to a container.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class TabHomePageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final TextView tvTabText;

  private TabHomePageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottom, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params.
    // The next step adds the view to the parent only when asked.
    View root = inflater.inflate(R.layout.tab_home_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomePageItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the single throw below. id still holds the id
    // just tried, so the message names it, for example iv_bottom when that view is absent.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      return new TabHomePageItemBinding((LinearLayout) rootView, ivBottom, tvTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
