/*
 * Holds the views of the activity_apply_anchor layout: a LinearLayout root, two EditTexts and two
 * TextViews, each in a final field. Both inflate methods end in bind, which finds every child by
 * ID and either returns a complete binding or throws naming the first ID it could not find.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class ActivityApplyAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvApplyState;

  private ActivityApplyAnchorBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull EditText etRealName, @NonNull TextView tvApply, @NonNull TextView tvApplyState) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etRealName = etRealName;
    this.tvApply = tvApply;
    this.tvApplyState = tvApplyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params generated by that parent without
    // attaching it; attaching is done next, by hand, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_apply_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on a miss; id then still holds the ID that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etRealName;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvApplyState;
      TextView tvApplyState = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyState == null) {
        break missingId;
      }

      // The root itself is cast, not searched; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityApplyAnchorBinding((LinearLayout) rootView, etPhone, etRealName, tvApply, tvApplyState);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
