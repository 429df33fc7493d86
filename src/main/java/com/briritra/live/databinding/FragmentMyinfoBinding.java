/*
 * Binds the fragment_myinfo layout, a LinearLayout root holding thirty children: fifteen
 * TextViews, six ImageViews, four LinearLayouts, a RelativeLayout, a FrameLayout, two
 * RecyclerViews and a NestedScrollView. inflate builds the view tree and hands the root to bind,
 * which looks up all thirty ids in the order the fields are declared. bind calls the private
 * constructor only when every lookup returns a view, so a live binding has no null fields. The
 * first absent id ends the process with an exception naming it.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

/**
 * Declared final with a private constructor; bind is the only way to obtain an instance.
 */
public final class FragmentMyinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field types follow the view classes in the layout, not the name prefixes: for example
   * ivGoLogin, llCheckIn, llMall and llToNoble are TextViews, and rlVipEnd is a LinearLayout.
   */
  @NonNull
  public final TextView blueDiamond;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView iconDiamond;

  @NonNull
  public final ImageView ivGetTag;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView ivGoLogin;

  @NonNull
  public final ImageView ivLeftNoble;

  @NonNull
  public final ImageView ivMountVip;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView llCheckIn;

  @NonNull
  public final TextView llMall;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNoble;

  @NonNull
  public final TextView llToNoble;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final RelativeLayout rlBgTop;

  /**
   * Typed FrameLayout, so the view under the rlGift id must be a FrameLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlGift;

  @NonNull
  public final LinearLayout rlVipEnd;

  @NonNull
  public final RecyclerView rvCommonFunction;

  @NonNull
  public final RecyclerView rvMoreFunction;

  /**
   * The NestedScrollView is one of the looked-up children, not the root; the root stays the outer
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNoble;

  @NonNull
  public final TextView tvNumberDuye;

  @NonNull
  public final TextView tvNumberFans;

  @NonNull
  public final TextView tvNumberFollows;

  @NonNull
  public final TextView tvNumberKela;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipEndTime;

  /**
   * Takes thirty-one parameters, the root first and then the children in field order. The call in
   * bind passes them in the same order, and because fifteen of them are TextViews, a swap would
   * compile without complaint.
   */
  private FragmentMyinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView blueDiamond, @NonNull TextView btnRecharge, @NonNull TextView iconDiamond, @NonNull ImageView ivGetTag, @NonNull ImageView ivGift, @NonNull TextView ivGoLogin, @NonNull ImageView ivLeftNoble, @NonNull ImageView ivMountVip, @NonNull ImageView ivSetting, @NonNull ImageView ivUserAvatar, @NonNull TextView llCheckIn, @NonNull TextView llMall, @NonNull LinearLayout llName, @NonNull LinearLayout llNoble, @NonNull TextView llToNoble, @NonNull LinearLayout llWallet, @NonNull RelativeLayout rlBgTop, @NonNull FrameLayout rlGift, @NonNull LinearLayout rlVipEnd, @NonNull RecyclerView rvCommonFunction, @NonNull RecyclerView rvMoreFunction, @NonNull NestedScrollView scrollView, @NonNull TextView tvLevel, @NonNull TextView tvNoble, @NonNull TextView tvNumberDuye, @NonNull TextView tvNumberFans, @NonNull TextView tvNumberFollows, @NonNull TextView tvNumberKela, @NonNull TextView tvUserName, @NonNull TextView tvVipEndTime) {
    this.rootView = rootView;
    this.blueDiamond = blueDiamond;
    this.btnRecharge = btnRecharge;
    this.iconDiamond = iconDiamond;
    this.ivGetTag = ivGetTag;
    this.ivGift = ivGift;
    this.ivGoLogin = ivGoLogin;
    this.ivLeftNoble = ivLeftNoble;
    this.ivMountVip = ivMountVip;
    this.ivSetting = ivSetting;
    this.ivUserAvatar = ivUserAvatar;
    this.llCheckIn = llCheckIn;
    this.llMall = llMall;
    this.llName = llName;
    this.llNoble = llNoble;
    this.llToNoble = llToNoble;
    this.llWallet = llWallet;
    this.rlBgTop = rlBgTop;
    this.rlGift = rlGift;
    this.rlVipEnd = rlVipEnd;
    this.rvCommonFunction = rvCommonFunction;
    this.rvMoreFunction = rvMoreFunction;
    this.scrollView = scrollView;
    this.tvLevel = tvLevel;
    this.tvNoble = tvNoble;
    this.tvNumberDuye = tvNumberDuye;
    this.tvNumberFans = tvNumberFans;
    this.tvNumberFollows = tvNumberFollows;
    this.tvNumberKela = tvNumberKela;
    this.tvUserName = tvUserName;
    this.tvVipEndTime = tvVipEndTime;
  }

  /**
   * Narrows the interface's View return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers without a container; the view is inflated detached and still fully bound.
   */
  @NonNull
  public static FragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false means the inflater can read layout params from
    // parent without adding the view; addView below does the adding only when asked.
    View root = inflater.inflate(R.layout.fragment_myinfo, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyinfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned just before each search so the
    // failure path can name the child that was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error lines after
    // it; falling off its end cannot happen because the block ends with a return.
    missingId: {
      // Each of the thirty steps has the same shape: set id, search under rootView, and break if
      // the result is null.
      id = R.id.blueDiamond;
      TextView blueDiamond = ViewBindings.findChildViewById(rootView, id);
      if (blueDiamond == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iconDiamond;
      TextView iconDiamond = ViewBindings.findChildViewById(rootView, id);
      if (iconDiamond == null) {
        break missingId;
      }

      id = R.id.ivGetTag;
      ImageView ivGetTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGetTag == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivGoLogin;
      TextView ivGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoLogin == null) {
        break missingId;
      }

      id = R.id.ivLeftNoble;
      ImageView ivLeftNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftNoble == null) {
        break missingId;
      }

      id = R.id.ivMountVip;
      ImageView ivMountVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMountVip == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // Worked case: if the ten lookups above succeed and llCheckIn is absent, the break happens
      // here with id equal to R.id.llCheckIn, and nothing below is searched.
      id = R.id.llCheckIn;
      TextView llCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (llCheckIn == null) {
        break missingId;
      }

      id = R.id.llMall;
      TextView llMall = ViewBindings.findChildViewById(rootView, id);
      if (llMall == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llNoble;
      LinearLayout llNoble = ViewBindings.findChildViewById(rootView, id);
      if (llNoble == null) {
        break missingId;
      }

      id = R.id.llToNoble;
      TextView llToNoble = ViewBindings.findChildViewById(rootView, id);
      if (llToNoble == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.rlBgTop;
      RelativeLayout rlBgTop = ViewBindings.findChildViewById(rootView, id);
      if (rlBgTop == null) {
        break missingId;
      }

      id = R.id.rlGift;
      FrameLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rlVipEnd;
      LinearLayout rlVipEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlVipEnd == null) {
        break missingId;
      }

      id = R.id.rvCommonFunction;
      RecyclerView rvCommonFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonFunction == null) {
        break missingId;
      }

      id = R.id.rvMoreFunction;
      RecyclerView rvMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreFunction == null) {
        break missingId;
      }

      // Lookups are not cached; every call to bind repeats all thirty searches against the tree.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNoble;
      TextView tvNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoble == null) {
        break missingId;
      }

      id = R.id.tvNumberDuye;
      TextView tvNumberDuye = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDuye == null) {
        break missingId;
      }

      id = R.id.tvNumberFans;
      TextView tvNumberFans = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFans == null) {
        break missingId;
      }

      id = R.id.tvNumberFollows;
      TextView tvNumberFollows = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFollows == null) {
        break missingId;
      }

      id = R.id.tvNumberKela;
      TextView tvNumberKela = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberKela == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipEndTime;
      TextView tvVipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEndTime == null) {
        break missingId;
      }

      // Reached only when no break fired, so all thirty children are non-null; the root is cast to
      // LinearLayout, which throws ClassCastException if the layout's top element is another type.
      return new FragmentMyinfoBinding((LinearLayout) rootView, blueDiamond, btnRecharge, iconDiamond, ivGetTag, ivGift, ivGoLogin, ivLeftNoble, ivMountVip, ivSetting, ivUserAvatar, llCheckIn, llMall, llName, llNoble, llToNoble, llWallet, rlBgTop, rlGift, rlVipEnd, rvCommonFunction, rvMoreFunction, scrollView, tvLevel, tvNoble, tvNumberDuye, tvNumberFans, tvNumberFollows, tvNumberKela, tvUserName, tvVipEndTime);
    }
    // getResourceName gives the id's full resource name, so the message points at the exact
    // element to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding exists, so callers never see a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
