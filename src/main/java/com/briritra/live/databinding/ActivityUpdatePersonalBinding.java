/*
 * Binds the activity_update_personal layout to nine required child views under a LinearLayout
 * root. inflate creates the tree and passes its root to bind, which looks up each ID in a fixed
 * order, throws naming the first one not found, and otherwise builds the binding through the
 * private constructor. The two input fields are typed as NoMenuEditText, so the layout must use
 * that class for them.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.NoMenuEditText;
import com.lmjsty.jisutiyu.R;

public final class ActivityUpdatePersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NoMenuEditText rather than EditText, so the aup_et_nick_name element must be that
   * class or a subclass.
   */
  @NonNull
  public final NoMenuEditText aupEtNickName;

  @NonNull
  public final NoMenuEditText aupEtVerificationCode;

  @NonNull
  public final TextView aupTvConfirm;

  /**
   * imgLine1 is bound as a plain View, so any view type under img_line1 passes bind; callers
   * needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View imgLine1;

  @NonNull
  public final LinearLayout llPhoneCode;

  /**
   * llTips1 and llTips2 are typed as TextView, so their layout elements must be TextViews for bind
   * to succeed.
   */
  @NonNull
  public final TextView llTips1;

  @NonNull
  public final TextView llTips2;

  @NonNull
  public final TextView loginGetCode;

  @NonNull
  public final TextView txtContent;

  private ActivityUpdatePersonalBinding(@NonNull LinearLayout rootView, @NonNull NoMenuEditText aupEtNickName, @NonNull NoMenuEditText aupEtVerificationCode, @NonNull TextView aupTvConfirm, @NonNull View imgLine1, @NonNull LinearLayout llPhoneCode, @NonNull TextView llTips1, @NonNull TextView llTips2, @NonNull TextView loginGetCode, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.aupEtNickName = aupEtNickName;
    this.aupEtVerificationCode = aupEtVerificationCode;
    this.aupTvConfirm = aupTvConfirm;
    this.imgLine1 = imgLine1;
    this.llPhoneCode = llPhoneCode;
    this.llTips1 = llTips1;
    this.llTips2 = llTips2;
    this.loginGetCode = loginGetCode;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's LinearLayout root, not parent;
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_update_personal, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePersonalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the ID of the first missing view.
    // Example: with ll_phone_code absent, four lookups succeed and the fifth breaks with id equal
    // to R.id.ll_phone_code; later IDs are not searched.
    missingId: {
      id = R.id.aup_et_nick_name;
      // The lookup result is cast on assignment, so an element of a different class throws
      // ClassCastException here instead of breaking out.
      NoMenuEditText aupEtNickName = ViewBindings.findChildViewById(rootView, id);
      if (aupEtNickName == null) {
        break missingId;
      }

      id = R.id.aup_et_verification_code;
      NoMenuEditText aupEtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (aupEtVerificationCode == null) {
        break missingId;
      }

      id = R.id.aup_tv_confirm;
      TextView aupTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (aupTvConfirm == null) {
        break missingId;
      }

      id = R.id.img_line1;
      View imgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLine1 == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.ll_tips1;
      TextView llTips1 = ViewBindings.findChildViewById(rootView, id);
      if (llTips1 == null) {
        break missingId;
      }

      id = R.id.ll_tips2;
      TextView llTips2 = ViewBindings.findChildViewById(rootView, id);
      if (llTips2 == null) {
        break missingId;
      }

      id = R.id.login_get_code;
      TextView loginGetCode = ViewBindings.findChildViewById(rootView, id);
      if (loginGetCode == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUpdatePersonalBinding((LinearLayout) rootView, aupEtNickName, aupEtVerificationCode, aupTvConfirm, imgLine1, llPhoneCode, llTips1, llTips2, loginGetCode, txtContent);
    }
    // getResourceName gives the package-qualified name for the int ID, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
