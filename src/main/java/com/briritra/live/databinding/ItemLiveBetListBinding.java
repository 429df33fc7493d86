/*
 * Wraps one inflated item_live_bet_list view, whose root is a LinearLayout, and holds typed
 * references to its sixteen child views so callers reach them without repeated lookups. Callers
 * get an instance in one of two ways: inflate builds the layout and hands the new root to bind, or
 * bind is called directly on a view that is already inflated. bind resolves every required id
 * once, in a fixed order, and the private constructor only stores the results, so each public
 * field is non-null once an instance exists. The first absent id stops binding with a
 * NullPointerException that names it.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class ItemLiveBetListBinding implements ViewBinding {
  /**
   * The root is returned by getRoot and kept private, so it is exposed only through the
   * ViewBinding interface, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbChoiceA;

  @NonNull
  public final ProgressBar pbChoiceB;

  @NonNull
  public final LinearLayout rlChoiceA;

  @NonNull
  public final LinearLayout rlChoiceB;

  @NonNull
  public final TextView tvAppend;

  @NonNull
  public final TextView tvChoiceA;

  @NonNull
  public final TextView tvChoiceB;

  @NonNull
  public final TextView tvEnded;

  @NonNull
  public final TextView tvOddsA;

  @NonNull
  public final TextView tvOddsB;

  @NonNull
  public final TextView tvOnGoing;

  @NonNull
  public final TextView tvRewardPool;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTipA;

  @NonNull
  public final TextView tvTipB;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null; the argument order must match the order bind passes them in.
   */
  private ItemLiveBetListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbChoiceA, @NonNull ProgressBar pbChoiceB, @NonNull LinearLayout rlChoiceA, @NonNull LinearLayout rlChoiceB, @NonNull TextView tvAppend, @NonNull TextView tvChoiceA, @NonNull TextView tvChoiceB, @NonNull TextView tvEnded, @NonNull TextView tvOddsA, @NonNull TextView tvOddsB, @NonNull TextView tvOnGoing, @NonNull TextView tvRewardPool, @NonNull TextView tvTimeLeft, @NonNull TextView tvTipA, @NonNull TextView tvTipB, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pbChoiceA = pbChoiceA;
    this.pbChoiceB = pbChoiceB;
    this.rlChoiceA = rlChoiceA;
    this.rlChoiceB = rlChoiceB;
    this.tvAppend = tvAppend;
    this.tvChoiceA = tvChoiceA;
    this.tvChoiceB = tvChoiceB;
    this.tvEnded = tvEnded;
    this.tvOddsA = tvOddsA;
    this.tvOddsB = tvOddsB;
    this.tvOnGoing = tvOnGoing;
    this.tvRewardPool = tvRewardPool;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTipA = tvTipA;
    this.tvTipB = tvTipB;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller
   * attaches the view itself or uses it on its own.
   */
  @NonNull
  public static ItemLiveBetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the inflater still uses parent to build layout
    // params while any attaching happens in the next step; inflating with true would make inflate
    // return parent instead of the item root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.item_live_bet_list, parent, false);
    // A caller passing true must supply a parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBetListBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently, so after a break it names the view that was not found.
    int id;
    // The labeled block acts as an early exit: the first null lookup jumps past the return to the
    // error path, so later ids are never checked. Example: if pb_choice_a is found but pb_choice_b
    // is not, id is R.id.pb_choice_b when the block exits, and the exception names that id.
    missingId: {
      id = R.id.pb_choice_a;
      ProgressBar pbChoiceA = ViewBindings.findChildViewById(rootView, id);
      if (pbChoiceA == null) {
        break missingId;
      }

      id = R.id.pb_choice_b;
      ProgressBar pbChoiceB = ViewBindings.findChildViewById(rootView, id);
      if (pbChoiceB == null) {
        break missingId;
      }

      id = R.id.rl_choice_a;
      LinearLayout rlChoiceA = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceA == null) {
        break missingId;
      }

      id = R.id.rl_choice_b;
      LinearLayout rlChoiceB = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceB == null) {
        break missingId;
      }

      id = R.id.tv_append;
      TextView tvAppend = ViewBindings.findChildViewById(rootView, id);
      if (tvAppend == null) {
        break missingId;
      }

      id = R.id.tv_choice_a;
      TextView tvChoiceA = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceA == null) {
        break missingId;
      }

      id = R.id.tv_choice_b;
      TextView tvChoiceB = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceB == null) {
        break missingId;
      }

      id = R.id.tv_ended;
      TextView tvEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvEnded == null) {
        break missingId;
      }

      id = R.id.tv_odds_a;
      TextView tvOddsA = ViewBindings.findChildViewById(rootView, id);
      if (tvOddsA == null) {
        break missingId;
      }

      id = R.id.tv_odds_b;
      TextView tvOddsB = ViewBindings.findChildViewById(rootView, id);
      if (tvOddsB == null) {
        break missingId;
      }

      id = R.id.tv_on_going;
      TextView tvOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (tvOnGoing == null) {
        break missingId;
      }

      id = R.id.tv_reward_pool;
      TextView tvRewardPool = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPool == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_tip_a;
      TextView tvTipA = ViewBindings.findChildViewById(rootView, id);
      if (tvTipA == null) {
        break missingId;
      }

      id = R.id.tv_tip_b;
      TextView tvTipB = ViewBindings.findChildViewById(rootView, id);
      if (tvTipB == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other view type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemLiveBetListBinding((LinearLayout) rootView, pbChoiceA, pbChoiceB, rlChoiceA, rlChoiceB, tvAppend, tvChoiceA, tvChoiceB, tvEnded, tvOddsA, tvOddsB, tvOnGoing, tvRewardPool, tvTimeLeft, tvTipA, tvTipB, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error points at the absent entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
