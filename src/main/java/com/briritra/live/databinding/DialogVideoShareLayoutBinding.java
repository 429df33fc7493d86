/*
 * Binds the dialog_video_share_layout view tree, a LinearLayout root with six named children of
 * LinearLayout, RelativeLayout and TextView types. inflate builds the tree from the layout
 * resource and delegates to bind, which must find all six children before the private constructor
 * runs. Callers reach the root through getRoot and the children through the public final fields.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class DialogVideoShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom2;

  @NonNull
  public final RelativeLayout rlFuzhi;

  @NonNull
  public final RelativeLayout rlOtherApp;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogVideoShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom2, @NonNull RelativeLayout rlFuzhi, @NonNull RelativeLayout rlOtherApp, @NonNull TextView text2, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBottom2 = llBottom2;
    this.rlFuzhi = rlFuzhi;
    this.rlOtherApp = rlOtherApp;
    this.text2 = text2;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only attached afterwards with addView, so the value passed
    // to bind is the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_video_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoShareLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be turned into
    // a name for the error message.
    int id;
    missingId: {
      id = R.id.ll_bottom2;
      LinearLayout llBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottom2 == null) {
        break missingId;
      }

      id = R.id.rl_fuzhi;
      RelativeLayout rlFuzhi = ViewBindings.findChildViewById(rootView, id);
      if (rlFuzhi == null) {
        break missingId;
      }

      id = R.id.rl_other_app;
      RelativeLayout rlOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherApp == null) {
        break missingId;
      }

      // The lookups run in field order, so when several children are absent only the first one is
      // reported; for example, if both text2 and tv_cancel are missing, the error names text2.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVideoShareLayoutBinding((LinearLayout) rootView, llBottom2, rlFuzhi, rlOtherApp, text2, tvCancel, tvTitle);
    }
    // getResourceName yields the full package:type/entry form of the id, which goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
