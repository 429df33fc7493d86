/*
 * Binds the activity_hsq_payment layout: two ImageViews and three TextViews under a LinearLayout
 * root. Callers obtain an instance only through inflate or bind; the private constructor is called
 * from bind alone, after every lookup has found its view. A failed lookup ends in a
 * NullPointerException naming the missing ID, so a layout changed without its IDs fails at bind
 * time, not at first use.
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

public final class ActivityHsqPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayHint;

  @NonNull
  public final TextView tvSave;

  private ActivityHsqPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivQr, @NonNull TextView tvOrderId, @NonNull TextView tvPayHint, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQr = ivQr;
    this.tvOrderId = tvOrderId;
    this.tvPayHint = tvPayHint;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHsqPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHsqPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the layout root rather than the parent; whether
    // to attach is decided below.
    View root = inflater.inflate(R.layout.activity_hsq_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHsqPaymentBinding bind(@NonNull View rootView) {
    int id;
    // With five lookups, a layout missing both tv_order_id and tv_save reports tv_order_id, since
    // the search stops at the first miss.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay_hint;
      TextView tvPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHint == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityHsqPaymentBinding((LinearLayout) rootView, ivBack, ivQr, tvOrderId, tvPayHint, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stands for the absent view; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
