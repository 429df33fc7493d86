/*
 * Binds the activity_settings layout, whose root is a ScrollView, to seventeen typed child views.
 * inflate creates the tree and passes the root to bind, which looks up every ID in a fixed order
 * and either builds the binding through the private constructor or throws naming the first ID not
 * found. No partial binding is ever returned, which is what lets every field carry @NonNull.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView asIvFlatLeft;

  @NonNull
  public final ImageView asIvFlatRight;

  @NonNull
  public final LinearLayout asLlFlatPermission;

  /**
   * asLlPush is typed as a TextView, so the as_ll_push element in the layout must be a TextView or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView asLlPush;

  /**
   * A RelativeLayout inside the ScrollView root; bind requires the as_rl_flat_root element to be
   * that exact type or a subclass.
   */
  @NonNull
  public final RelativeLayout asRlFlatRoot;

  @NonNull
  public final TextView asTvDeactive;

  @NonNull
  public final TextView asTvLogout;

  @NonNull
  public final TextView checkVersionBtn;

  @NonNull
  public final LinearLayout clearCacheBtn;

  /**
   * ivLoadingSize is typed as a ProgressBar, so the iv_loading_size element must be a ProgressBar
   * for bind to succeed.
   */
  @NonNull
  public final ProgressBar ivLoadingSize;

  @NonNull
  public final LinearLayout llSwitchDomain;

  @NonNull
  public final LinearLayout llWarring;

  @NonNull
  public final TextView mineAboutUs;

  /**
   * rcvDomains is a RecyclerView child; this binding only holds the reference and sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvDomains;

  @NonNull
  public final TextView tvDomain;

  @NonNull
  public final TextView tvWarring;

  @NonNull
  public final TextView txtCache;

  /**
   * Private so the only way to get an instance is through bind, after all seventeen lookups have
   * returned non-null; arguments follow the order of the lookups.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView asIvFlatLeft, @NonNull ImageView asIvFlatRight, @NonNull LinearLayout asLlFlatPermission, @NonNull TextView asLlPush, @NonNull RelativeLayout asRlFlatRoot, @NonNull TextView asTvDeactive, @NonNull TextView asTvLogout, @NonNull TextView checkVersionBtn, @NonNull LinearLayout clearCacheBtn, @NonNull ProgressBar ivLoadingSize, @NonNull LinearLayout llSwitchDomain, @NonNull LinearLayout llWarring, @NonNull TextView mineAboutUs, @NonNull RecyclerView rcvDomains, @NonNull TextView tvDomain, @NonNull TextView tvWarring, @NonNull TextView txtCache) {
    this.rootView = rootView;
    this.asIvFlatLeft = asIvFlatLeft;
    this.asIvFlatRight = asIvFlatRight;
    this.asLlFlatPermission = asLlFlatPermission;
    this.asLlPush = asLlPush;
    this.asRlFlatRoot = asRlFlatRoot;
    this.asTvDeactive = asTvDeactive;
    this.asTvLogout = asTvLogout;
    this.checkVersionBtn = checkVersionBtn;
    this.clearCacheBtn = clearCacheBtn;
    this.ivLoadingSize = ivLoadingSize;
    this.llSwitchDomain = llSwitchDomain;
    this.llWarring = llWarring;
    this.mineAboutUs = mineAboutUs;
    this.rcvDomains = rcvDomains;
    this.tvDomain = tvDomain;
    this.tvWarring = tvWarring;
    this.txtCache = txtCache;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the returned view as the ScrollView
    // root instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so whichever lookup breaks out leaves id
    // naming that view. Example: if every view exists except txt_cache, the first sixteen checks
    // pass and the last breaks with id equal to R.id.txt_cache.
    missingId: {
      id = R.id.as_iv_flat_left;
      // The generic result is cast to the declared type on assignment, so an element of the wrong
      // type fails here with ClassCastException instead of reaching the null check.
      ImageView asIvFlatLeft = ViewBindings.findChildViewById(rootView, id);
      if (asIvFlatLeft == null) {
        break missingId;
      }

      id = R.id.as_iv_flat_right;
      ImageView asIvFlatRight = ViewBindings.findChildViewById(rootView, id);
      if (asIvFlatRight == null) {
        break missingId;
      }

      id = R.id.as_ll_flat_permission;
      LinearLayout asLlFlatPermission = ViewBindings.findChildViewById(rootView, id);
      if (asLlFlatPermission == null) {
        break missingId;
      }

      id = R.id.as_ll_push;
      TextView asLlPush = ViewBindings.findChildViewById(rootView, id);
      if (asLlPush == null) {
        break missingId;
      }

      id = R.id.as_rl_flat_root;
      RelativeLayout asRlFlatRoot = ViewBindings.findChildViewById(rootView, id);
      if (asRlFlatRoot == null) {
        break missingId;
      }

      id = R.id.as_tv_deactive;
      TextView asTvDeactive = ViewBindings.findChildViewById(rootView, id);
      if (asTvDeactive == null) {
        break missingId;
      }

      id = R.id.as_tv_logout;
      TextView asTvLogout = ViewBindings.findChildViewById(rootView, id);
      if (asTvLogout == null) {
        break missingId;
      }

      id = R.id.check_version_btn;
      TextView checkVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionBtn == null) {
        break missingId;
      }

      id = R.id.clear_cache_btn;
      LinearLayout clearCacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheBtn == null) {
        break missingId;
      }

      id = R.id.iv_loading_size;
      ProgressBar ivLoadingSize = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSize == null) {
        break missingId;
      }

      id = R.id.ll_switch_domain;
      LinearLayout llSwitchDomain = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchDomain == null) {
        break missingId;
      }

      id = R.id.ll_warring;
      LinearLayout llWarring = ViewBindings.findChildViewById(rootView, id);
      if (llWarring == null) {
        break missingId;
      }

      id = R.id.mine_about_us;
      TextView mineAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.rcv_domains;
      RecyclerView rcvDomains = ViewBindings.findChildViewById(rootView, id);
      if (rcvDomains == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_warring;
      TextView tvWarring = ViewBindings.findChildViewById(rootView, id);
      if (tvWarring == null) {
        break missingId;
      }

      id = R.id.txt_cache;
      TextView txtCache = ViewBindings.findChildViewById(rootView, id);
      if (txtCache == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ScrollView.
      return new ActivitySettingsBinding((ScrollView) rootView, asIvFlatLeft, asIvFlatRight, asLlFlatPermission, asLlPush, asRlFlatRoot, asTvDeactive, asTvLogout, checkVersionBtn, clearCacheBtn, ivLoadingSize, llSwitchDomain, llWarring, mineAboutUs, rcvDomains, tvDomain, tvWarring, txtCache);
    }
    // Reached only by a break from the block above; getResourceName turns the int ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
