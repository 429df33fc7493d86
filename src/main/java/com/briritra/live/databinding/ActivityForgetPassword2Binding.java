/*
 * Binds the activity_forget_password2 layout: an ImageView, an AutoFormatEditText and a Button
 * under a LinearLayout root. inflate builds the views and bind finds each child by ID, in the
 * order back_icon, etTextPhone, verification_code, stopping at the first absent one and throwing
 * with its resource name; otherwise every field is set once and never changes.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.AutoFormatEditText;
import com.lmjsty.jisutiyu.R;

public final class ActivityForgetPassword2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AutoFormatEditText etTextPhone;

  @NonNull
  public final Button verificationCode;

  private ActivityForgetPassword2Binding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon, @NonNull AutoFormatEditText etTextPhone, @NonNull Button verificationCode) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.etTextPhone = etTextPhone;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with false the inflater returns the layout's own
    // root, which is what bind casts.
    View root = inflater.inflate(R.layout.activity_forget_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassword2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.etTextPhone;
      // The lookup's result is cast to the variable's type, so a view under this ID of another
      // class would throw ClassCastException instead of taking the missingId path.
      AutoFormatEditText etTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (etTextPhone == null) {
        break missingId;
      }

      id = R.id.verification_code;
      Button verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ActivityForgetPassword2Binding((LinearLayout) rootView, backIcon, etTextPhone, verificationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
