/*
 * Binds item_wallet_selection, a LinearLayout root with two TextViews, tvMoney and tvRmb. inflate
 * inflates the layout and then calls bind. bind resolves tv_money before tv_rmb and throws a
 * NullPointerException naming whichever is missing first.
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

import com.lmjsty.jisutiyu.R;

public final class ItemWalletSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRmb;

  private ItemWalletSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoney, @NonNull TextView tvRmb) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvRmb = tvRmb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the item root; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.item_wallet_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletSelectionBinding bind(@NonNull View rootView) {
    int id;
    // If tv_money is found but tv_rmb is not, id is R.id.tv_rmb when the block exits.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast.
      return new ItemWalletSelectionBinding((LinearLayout) rootView, tvMoney, tvRmb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
