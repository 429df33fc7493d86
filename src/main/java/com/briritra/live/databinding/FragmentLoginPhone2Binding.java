/*
 * Binds the phone-login fragment layout's ten required children to typed fields, among them the
 * phone and code inputs, the login button, the agreement checkbox and the policy texts. inflate
 * builds the tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. No field aliases the root: it
 * is reachable only through getRoot and must be a LinearLayout.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.view.AutoFormatEditText;
import com.briritra.live.view.DrawableTextView;
import com.briritra.live.view.NoMenuEditText;

public final class FragmentLoginPhone2Binding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final AutoFormatEditText etTextPhone;

  @NonNull
  public final LinearLayout llcBottomPolicy;

  @NonNull
  public final TextView loginTermsService;

  @NonNull
  public final NoMenuEditText phoneCodeEt;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Typed as DrawableTextView, so the view with this id must be of that class for bind to succeed.
   */
  @NonNull
  public final DrawableTextView textView3;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Reached only from bind, after all ten lookups have succeeded.
   */
  private FragmentLoginPhone2Binding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbAgree, @NonNull AutoFormatEditText etTextPhone,
      @NonNull LinearLayout llcBottomPolicy, @NonNull TextView loginTermsService,
      @NonNull NoMenuEditText phoneCodeEt, @NonNull TextView privacyPolicy,
      @NonNull DrawableTextView textView3, @NonNull TextView tvGetVerificationCode,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.etTextPhone = etTextPhone;
    this.llcBottomPolicy = llcBottomPolicy;
    this.loginTermsService = loginTermsService;
    this.phoneCodeEt = phoneCodeEt;
    this.privacyPolicy = privacyPolicy;
    this.textView3 = textView3;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root comes back detached and without layout params derived from a
   * parent, for the caller to attach.
   */
  @NonNull
  public static FragmentLoginPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, because with attachment it would return the parent
   * instead of the layout root that bind needs. Attaching is done by addView when asked, which
   * requires parent to be non-null.
   */
  @NonNull
  public static FragmentLoginPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_phone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhone2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out here, skipping the constructor, with id left at the failing id.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etTextPhone;
      AutoFormatEditText etTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (etTextPhone == null) {
        break missingId;
      }

      id = R.id.llcBottomPolicy;
      LinearLayout llcBottomPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llcBottomPolicy == null) {
        break missingId;
      }

      id = R.id.login_terms_service;
      TextView loginTermsService = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsService == null) {
        break missingId;
      }

      id = R.id.phone_code_et;
      NoMenuEditText phoneCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeEt == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.textView3;
      // Assigned with a check against DrawableTextView, so a view with the same id but of another
      // class throws ClassCastException instead of reaching the missing-view path.
      DrawableTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast is needed for getRoot's LinearLayout return type; a root of a different class
      // throws ClassCastException even though all children were found.
      return new FragmentLoginPhone2Binding((LinearLayout) rootView, btnLogin, cbAgree, etTextPhone,
          llcBottomPolicy, loginTermsService, phoneCodeEt, privacyPolicy, textView3,
          tvGetVerificationCode, tvSwitch);
    }
    // For example, if every view through textView3 is found but tv_get_verification_code is not,
    // id holds R.id.tv_get_verification_code and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
