/*
 * Binds the password-login fragment layout's views to typed fields, among them its agreement
 * checkbox, password field, login button, error tip and policy texts. inflate creates the tree and
 * passes the root to bind. bind looks up sixteen children by id in a fixed order and, at the first
 * absent one, throws a NullPointerException naming it; otherwise it builds a holder whose fields
 * never change. The root must be a LinearLayout and is exposed both by getRoot and as clRoot.
 * Callers read the public fields directly, since the binding has no other behavior.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class FragmentLoginPassword2Binding implements ViewBinding {
  /**
   * Same object as clRoot; this is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFormatEditText autoFormatEdit;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * Set from the root by cast, not found by id, so clRoot and getRoot() are the same reference.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final LinearLayout llcBottomPolicy;

  @NonNull
  public final TextView loginForgetPassword;

  @NonNull
  public final Button loginLoginBt;

  @NonNull
  public final LinearLayout loginPasswordCodeRl;

  @NonNull
  public final NoMenuEditText loginPasswordEt;

  @NonNull
  public final ImageView loginPhoneNoShow;

  @NonNull
  public final TextView loginTermsService;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Typed as DrawableTextView, so the view carrying this id must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvErrorTips;

  @NonNull
  public final TextView tvPhoneLogin;

  /**
   * Declared as plain View, so the lookup accepts a view of any class with this id; only its
   * absence fails.
   */
  @NonNull
  public final View view1;

  /**
   * Also a plain View, so, as with view1, only a missing id makes bind fail for it.
   */
  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private FragmentLoginPassword2Binding(@NonNull LinearLayout rootView,
      @NonNull AutoFormatEditText autoFormatEdit, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout clRoot, @NonNull ImageView ivPwdClear,
      @NonNull LinearLayout llcBottomPolicy, @NonNull TextView loginForgetPassword,
      @NonNull Button loginLoginBt, @NonNull LinearLayout loginPasswordCodeRl,
      @NonNull NoMenuEditText loginPasswordEt, @NonNull ImageView loginPhoneNoShow,
      @NonNull TextView loginTermsService, @NonNull ImageView passwordIcon,
      @NonNull TextView privacyPolicy, @NonNull DrawableTextView tvErrorTips,
      @NonNull TextView tvPhoneLogin, @NonNull View view1, @NonNull View view3) {
    this.rootView = rootView;
    this.autoFormatEdit = autoFormatEdit;
    this.cbAgree = cbAgree;
    this.clRoot = clRoot;
    this.ivPwdClear = ivPwdClear;
    this.llcBottomPolicy = llcBottomPolicy;
    this.loginForgetPassword = loginForgetPassword;
    this.loginLoginBt = loginLoginBt;
    this.loginPasswordCodeRl = loginPasswordCodeRl;
    this.loginPasswordEt = loginPasswordEt;
    this.loginPhoneNoShow = loginPhoneNoShow;
    this.loginTermsService = loginTermsService;
    this.passwordIcon = passwordIcon;
    this.privacyPolicy = privacyPolicy;
    this.tvErrorTips = tvErrorTips;
    this.tvPhoneLogin = tvPhoneLogin;
    this.view1 = view1;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent; the returned root is detached and
   * carries no layout params derived from a parent.
   */
  @NonNull
  public static FragmentLoginPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so layout params can be generated, and attaching is done
   * afterwards by addView; this keeps bind working on the layout root rather than on the parent. A
   * true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static FragmentLoginPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPassword2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the constructor and falls to the error path, where id names
    // the lookup that failed. Lookups run in the order written, so when several views are missing
    // only the first in that order is reported.
    missingId: {
      id = R.id.autoFormatEdit;
      AutoFormatEditText autoFormatEdit = ViewBindings.findChildViewById(rootView, id);
      if (autoFormatEdit == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // The root is taken by cast, so a layout whose root is not a LinearLayout throws
      // ClassCastException here, before any of the later lookups run.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.ivPwdClear;
      ImageView ivPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdClear == null) {
        break missingId;
      }

      id = R.id.llcBottomPolicy;
      LinearLayout llcBottomPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llcBottomPolicy == null) {
        break missingId;
      }

      id = R.id.login_forget_password;
      TextView loginForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_login_bt;
      Button loginLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginBt == null) {
        break missingId;
      }

      id = R.id.login_password_code_rl;
      LinearLayout loginPasswordCodeRl = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordCodeRl == null) {
        break missingId;
      }

      id = R.id.login_password_et;
      NoMenuEditText loginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_phone_no_show;
      ImageView loginPhoneNoShow = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNoShow == null) {
        break missingId;
      }

      id = R.id.login_terms_service;
      TextView loginTermsService = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsService == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The result is checked against DrawableTextView on assignment, so a view with this id of
      // another class throws ClassCastException rather than being reported as missing.
      id = R.id.tvErrorTips;
      DrawableTextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same reference already stored in
      // clRoot.
      return new FragmentLoginPassword2Binding((LinearLayout) rootView, autoFormatEdit, cbAgree,
          clRoot, ivPwdClear, llcBottomPolicy, loginForgetPassword, loginLoginBt,
          loginPasswordCodeRl, loginPasswordEt, loginPhoneNoShow, loginTermsService, passwordIcon,
          privacyPolicy, tvErrorTips, tvPhoneLogin, view1, view3);
    }
    // For example, with cbAgree present but ivPwdClear absent, id holds R.id.ivPwdClear when the
    // break happens, and getResourceName turns it into a name ending in id/ivPwdClear for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
