/*
 * Wraps the fragment_chat layout, a FrameLayout root holding an EditText, two nested FrameLayouts,
 * a LinearLayout, two RecyclerViews and four TextViews. inflate turns the resource into views and
 * passes the root to bind. bind searches for the ten children in the order the fields are declared
 * and, once all are found, constructs the binding through the private constructor. If any id is
 * absent, nothing is constructed and the exception names that id.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final FrameLayout flGiftAnim;

  @NonNull
  public final FrameLayout flGiftTips;

  @NonNull
  public final LinearLayout llGiftPanel;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvSend;

  /**
   * Argument order must line up with the call at the end of bind; the four TextViews and the two
   * RecyclerViews share types, so swapping two of them would still compile.
   */
  private FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull EditText etChat, @NonNull FrameLayout flGiftAnim, @NonNull FrameLayout flGiftTips, @NonNull LinearLayout llGiftPanel, @NonNull RecyclerView rvChat, @NonNull RecyclerView rvGifts, @NonNull TextView tvBalance, @NonNull TextView tvGift, @NonNull TextView tvGive, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etChat = etChat;
    this.flGiftAnim = flGiftAnim;
    this.flGiftTips = flGiftTips;
    this.llGiftPanel = llGiftPanel;
    this.rvChat = rvChat;
    this.rvGifts = rvGifts;
    this.tvBalance = tvBalance;
    this.tvGift = tvGift;
    this.tvGive = tvGive;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // Attaching happens after inflation and before bind, so bind sees the view already inside
    // parent; the lookups work the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, a layout with et_chat but no fl_gift_anim passes this check and then breaks
      // at the next one with id set to fl_gift_anim.
      id = R.id.et_chat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.fl_gift_anim;
      FrameLayout flGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (flGiftAnim == null) {
        break missingId;
      }

      id = R.id.fl_gift_tips;
      FrameLayout flGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (flGiftTips == null) {
        break missingId;
      }

      id = R.id.ll_gift_panel;
      LinearLayout llGiftPanel = ViewBindings.findChildViewById(rootView, id);
      if (llGiftPanel == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new FragmentChatBinding((FrameLayout) rootView, etChat, flGiftAnim, flGiftTips, llGiftPanel, rvChat, rvGifts, tvBalance, tvGift, tvGive, tvSend);
    }
    // Turns the int id into its resource name so the error is readable; this only runs on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
