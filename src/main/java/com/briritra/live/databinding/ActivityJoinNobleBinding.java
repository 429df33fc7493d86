/*
 * Binds the views of the activity_join_noble layout to typed fields, so a screen can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up thirteen child views by id and requires the root to be a LinearLayout. The binding is
 * built only once every lookup succeeds. All fields are final and set once in the private
 * constructor, so each binding stays tied to one view tree.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityJoinNobleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout produced by the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNobleRotate;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  @NonNull
  public final RelativeLayout rlBtnRecharge;

  @NonNull
  public final RecyclerView rvNoble;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvDuye;

  @NonNull
  public final TextView tvKela;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the FrameLayout with id tvTitle, which is a separate view from the tv_title TextView
   * held in tvTitle.
   */
  @NonNull
  public final FrameLayout tvTitle1;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the NonNull
   * fields can be null.
   */
  private ActivityJoinNobleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivNobleRotate,
      @NonNull CircleImageView ivUserAvatar, @NonNull GlobalLoadingStatusView loadingView,
      @NonNull RelativeLayout rlBtnRecharge, @NonNull RecyclerView rvNoble,
      @NonNull TextView tvBtnText, @NonNull TextView tvDuye, @NonNull TextView tvKela,
      @NonNull TextView tvTitle, @NonNull FrameLayout tvTitle1, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivNobleRotate = ivNobleRotate;
    this.ivUserAvatar = ivUserAvatar;
    this.loadingView = loadingView;
    this.rlBtnRecharge = rlBtnRecharge;
    this.rvNoble = rvNoble;
    this.tvBtnText = tvBtnText;
    this.tvDuye = tvDuye;
    this.tvKela = tvKela;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that inflate returns the layout's own root rather than parent. parent
    // still supplies the layout params, and attachment happens explicitly below when requested.
    View root = inflater.inflate(com.lmjsty.jisutiyu.R.layout.activity_join_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinNobleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. The block cannot end normally because it finishes with a return.
    missingId: {
      // This id is read from the imported R; the others name com.lmjsty.jisutiyu.R in full.
      id = R.id.container;
      // Lookups run in a fixed order. When several views are absent, the first one in this order
      // is the one reported.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.iv_noble_rotate;
      ImageView ivNobleRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleRotate == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.loading_view;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.rl_btn_recharge;
      RelativeLayout rlBtnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnRecharge == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.rv_noble;
      RecyclerView rvNoble = ViewBindings.findChildViewById(rootView, id);
      if (rvNoble == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_duye;
      TextView tvDuye = ViewBindings.findChildViewById(rootView, id);
      if (tvDuye == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_kela;
      TextView tvKela = ViewBindings.findChildViewById(rootView, id);
      if (tvKela == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tvTitle;
      FrameLayout tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = com.lmjsty.jisutiyu.R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // NullPointerException below.
      return new ActivityJoinNobleBinding((LinearLayout) rootView, container, ivBack,
          ivNobleRotate, ivUserAvatar, loadingView, rlBtnRecharge, rvNoble, tvBtnText, tvDuye,
          tvKela, tvTitle, tvTitle1, tvUserName);
    }
    // Because id holds the last id tried, the message names the view that was missing. For
    // example, a missing rv_noble yields a name of the form package:id/rv_noble.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
