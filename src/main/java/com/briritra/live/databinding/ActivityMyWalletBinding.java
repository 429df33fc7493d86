/*
 * Holds typed handles into the activity_my_wallet layout: a LinearLayout root plus fourteen
 * required children, among them two CheckBoxes, a RecyclerView, a NestedScrollView and a
 * GlobalLoadingStatusView. The inflate overloads produce the view tree and hand it to bind. bind
 * resolves each child by id in the order the fields are declared, and either returns a fully
 * populated instance or throws, naming the first missing id.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView;
import com.lmjsty.jisutiyu.R;

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resource ids here are snake_case, such as cb_alipay, while the fields are camelCase. A
   * missing-view message therefore names the layout id, not the field.
   */
  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNobleRotate;

  /**
   * The field list maps to the id list and is a RecyclerView. The binding sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final GlobalLoadingStatusView loadingView;

  @NonNull
  public final RelativeLayout rlBtnRecharge;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Two CheckBoxes, two ImageViews, two LinearLayouts and four TextViews sit next to each other in
   * this parameter list. This order, the field order and the argument order in bind have to be
   * kept in step by hand.
   */
  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWx, @NonNull ImageView ivBack, @NonNull ImageView ivNobleRotate, @NonNull RecyclerView list, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat, @NonNull GlobalLoadingStatusView loadingView, @NonNull RelativeLayout rlBtnRecharge, @NonNull NestedScrollView scrollView, @NonNull TextView tvBtnText, @NonNull TextView tvDetail, @NonNull TextView tvMoney, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbAlipay = cbAlipay;
    this.cbWx = cbWx;
    this.ivBack = ivBack;
    this.ivNobleRotate = ivNobleRotate;
    this.list = list;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.loadingView = loadingView;
    this.rlBtnRecharge = rlBtnRecharge;
    this.scrollView = scrollView;
    this.tvBtnText = tvBtnText;
    this.tvDetail = tvDetail;
    this.tvMoney = tvMoney;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Otherwise the inflater would
    // return parent rather than the layout's own root, and bind would search and cast the wrong
    // view. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes id first. If cb_alipay and tv_money are both absent, the break happens
      // at cb_alipay and the message reports id/cb_alipay; tv_money only shows up on a later run,
      // after that is fixed.
      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_wx;
      CheckBox cbWx = ViewBindings.findChildViewById(rootView, id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_noble_rotate;
      ImageView ivNobleRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleRotate == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // loading_view is found even if it is nested inside scroll_view, because the search goes
      // into the root's descendants, not only its direct children.
      id = R.id.loading_view;
      GlobalLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_btn_recharge;
      RelativeLayout rlBtnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnRecharge == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityMyWalletBinding((LinearLayout) rootView, cbAlipay, cbWx, ivBack, ivNobleRotate, list, llAlipay, llWechat, loadingView, rlBtnRecharge, scrollView, tvBtnText, tvDetail, tvMoney, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
