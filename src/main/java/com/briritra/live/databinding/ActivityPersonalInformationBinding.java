/*
 * Binds the activity_personal_information layout to typed fields, one of which is itself a
 * binding: the title_bar view is found as a plain View and wrapped by CommonViewTitleBinding.bind.
 * inflate builds the tree and calls bind. bind checks eleven children in a fixed order and stops
 * at the first absent id, throwing NullPointerException with that id's resource name.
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
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView apiIvAvatar;

  @NonNull
  public final TextView apiTvMobile;

  @NonNull
  public final TextView apiTvNickname;

  @NonNull
  public final LinearLayout editHeadIcon;

  @NonNull
  public final ImageView ivPhoneMore;

  @NonNull
  public final LinearLayout llId;

  /**
   * titleBar holds the nested binding object rather than the View found under title_bar. Code
   * reaches the title bar's own children through this field.
   */
  @NonNull
  public final CommonViewTitleBinding titleBar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final LinearLayout updateNickName;

  @NonNull
  public final LinearLayout updatePwd;

  /**
   * Four LinearLayout and four TextView parameters are interleaved, so an argument swap in bind
   * would still compile. Keep this order, the fields and the call in bind aligned.
   */
  private ActivityPersonalInformationBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView apiIvAvatar, @NonNull TextView apiTvMobile, @NonNull TextView apiTvNickname, @NonNull LinearLayout editHeadIcon, @NonNull ImageView ivPhoneMore, @NonNull LinearLayout llId, @NonNull CommonViewTitleBinding titleBar, @NonNull TextView tvId, @NonNull TextView tvSetPwd, @NonNull LinearLayout updateNickName, @NonNull LinearLayout updatePwd) {
    this.rootView = rootView;
    this.apiIvAvatar = apiIvAvatar;
    this.apiTvMobile = apiTvMobile;
    this.apiTvNickname = apiTvNickname;
    this.editHeadIcon = editHeadIcon;
    this.ivPhoneMore = ivPhoneMore;
    this.llId = llId;
    this.titleBar = titleBar;
    this.tvId = tvId;
    this.tvSetPwd = tvSetPwd;
    this.updateNickName = updateNickName;
    this.updatePwd = updatePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind checks it. If bind throws, the incomplete layout
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.api_iv_avatar;
      CircleImageView apiIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (apiIvAvatar == null) {
        break missingId;
      }

      id = R.id.api_tv_mobile;
      TextView apiTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (apiTvMobile == null) {
        break missingId;
      }

      id = R.id.api_tv_nickname;
      TextView apiTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (apiTvNickname == null) {
        break missingId;
      }

      id = R.id.edit_head_icon;
      LinearLayout editHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (editHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_more;
      ImageView ivPhoneMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneMore == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // This lookup is typed as View because only its presence is checked here. A failure inside
      // the nested bind propagates as that method's own exception; it does not go through the
      // missingId break.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Lookups from tv_id onward run only after the nested bind returns. A problem in the title
      // bar therefore surfaces before a missing tv_id would.
      CommonViewTitleBinding titleBar = CommonViewTitleBinding.bind(titleBarView);

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.update_nick_name;
      LinearLayout updateNickName = ViewBindings.findChildViewById(rootView, id);
      if (updateNickName == null) {
        break missingId;
      }

      id = R.id.update_pwd;
      LinearLayout updatePwd = ViewBindings.findChildViewById(rootView, id);
      if (updatePwd == null) {
        break missingId;
      }

      return new ActivityPersonalInformationBinding((LinearLayout) rootView, apiIvAvatar, apiTvMobile, apiTvNickname, editHeadIcon, ivPhoneMore, llId, titleBar, tvId, tvSetPwd, updateNickName, updatePwd);
    }
    // Example: a layout lacking update_pwd passes ten lookups, breaks with id set to update_pwd,
    // and produces a message ending in id/update_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
