/*
 * Binds the dialog_fast_login layout to a confirm Button, a user avatar ImageView and two
 * TextViews under a LinearLayout root. inflate builds the tree and passes its root to bind, which
 * checks the four IDs in turn and either returns a complete binding or throws naming the first one
 * not found.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class DialogFastLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherAccountLogin;

  private DialogFastLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView ivUserAvatar, @NonNull TextView tvName, @NonNull TextView tvOtherAccountLogin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivUserAvatar = ivUserAvatar;
    this.tvName = tvName;
    this.tvOtherAccountLogin = tvOtherAccountLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment happens below, so root is always the
    // dialog's LinearLayout.
    View root = inflater.inflate(R.layout.dialog_fast_login, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastLoginBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. Example: if tvName is missing, btnConfirm and ivUserAvatar
    // pass, the third check breaks with id equal to R.id.tvName, and tvOtherAccountLogin is never
    // searched.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOtherAccountLogin;
      TextView tvOtherAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccountLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFastLoginBinding((LinearLayout) rootView, btnConfirm, ivUserAvatar, tvName, tvOtherAccountLogin);
    }
    // getResourceName turns the int ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
