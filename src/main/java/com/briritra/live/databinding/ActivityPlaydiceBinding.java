/*
 * Holds typed references into the activity_playdice layout, whose root is a ScrollView. The
 * children are three ImageViews and a TextView, forty-three PlayDiceView children numbered
 * play_view1 to play_view43, and four trailing TextViews. inflate creates the tree and calls bind,
 * which resolves all fifty-one children by id and either builds the object through the private
 * constructor or throws NullPointerException naming the first id not found. Fields, constructor
 * parameters, lookups and constructor arguments all follow one order, in which the numbered views
 * sort as text (1, 10 to 19, 2, 20 to 29 and so on) rather than by number.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritra.live.view.PlayDiceView;
import com.lmjsty.jisutiyu.R;

public final class ActivityPlaydiceBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView. It is the same object bind received, cast only after all
   * lookups pass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDice;

  @NonNull
  public final ImageView ivDiceGif;

  /**
   * ivStartPlay is typed TextView, not ImageView. bind looks it up as a TextView, and code using
   * it gets TextView methods.
   */
  @NonNull
  public final TextView ivStartPlay;

  /**
   * The forty-three PlayDiceView fields are separate members, not an array, so code that treats
   * them as a group has to list them itself. Their suffixes cover 1 to 43 with no gaps.
   */
  @NonNull
  public final PlayDiceView playView1;

  /**
   * playView10 is declared directly after playView1, and this text-sorted order is repeated in the
   * constructor and in bind.
   */
  @NonNull
  public final PlayDiceView playView10;

  @NonNull
  public final PlayDiceView playView11;

  @NonNull
  public final PlayDiceView playView12;

  @NonNull
  public final PlayDiceView playView13;

  @NonNull
  public final PlayDiceView playView14;

  @NonNull
  public final PlayDiceView playView15;

  @NonNull
  public final PlayDiceView playView16;

  @NonNull
  public final PlayDiceView playView17;

  @NonNull
  public final PlayDiceView playView18;

  @NonNull
  public final PlayDiceView playView19;

  /**
   * playView2 follows playView19 here. A new field such as playView44 would go after playView43
   * and before playView5, in the field list, the constructor and bind alike, to keep the same
   * sort.
   */
  @NonNull
  public final PlayDiceView playView2;

  @NonNull
  public final PlayDiceView playView20;

  @NonNull
  public final PlayDiceView playView21;

  @NonNull
  public final PlayDiceView playView22;

  @NonNull
  public final PlayDiceView playView23;

  @NonNull
  public final PlayDiceView playView24;

  @NonNull
  public final PlayDiceView playView25;

  @NonNull
  public final PlayDiceView playView26;

  @NonNull
  public final PlayDiceView playView27;

  @NonNull
  public final PlayDiceView playView28;

  @NonNull
  public final PlayDiceView playView29;

  @NonNull
  public final PlayDiceView playView3;

  @NonNull
  public final PlayDiceView playView30;

  @NonNull
  public final PlayDiceView playView31;

  @NonNull
  public final PlayDiceView playView32;

  @NonNull
  public final PlayDiceView playView33;

  @NonNull
  public final PlayDiceView playView34;

  @NonNull
  public final PlayDiceView playView35;

  @NonNull
  public final PlayDiceView playView36;

  @NonNull
  public final PlayDiceView playView37;

  @NonNull
  public final PlayDiceView playView38;

  @NonNull
  public final PlayDiceView playView39;

  @NonNull
  public final PlayDiceView playView4;

  @NonNull
  public final PlayDiceView playView40;

  @NonNull
  public final PlayDiceView playView41;

  @NonNull
  public final PlayDiceView playView42;

  @NonNull
  public final PlayDiceView playView43;

  @NonNull
  public final PlayDiceView playView5;

  @NonNull
  public final PlayDiceView playView6;

  @NonNull
  public final PlayDiceView playView7;

  @NonNull
  public final PlayDiceView playView8;

  @NonNull
  public final PlayDiceView playView9;

  /**
   * The four trailing TextViews come after every PlayDiceView because their ids begin with tv_,
   * which sorts after play_view. The iv_ ids sort before both.
   */
  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPlayDiceNum;

  @NonNull
  public final TextView tvRewardHistory;

  @NonNull
  public final TextView tvRule;

  /**
   * The constructor takes fifty-two parameters, forty-three of them of the same PlayDiceView type.
   * The compiler cannot catch two numbered views passed in swapped positions, so the argument list
   * at the end of bind must match this order exactly.
   */
  private ActivityPlaydiceBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBack, @NonNull ImageView ivDice, @NonNull ImageView ivDiceGif, @NonNull TextView ivStartPlay, @NonNull PlayDiceView playView1, @NonNull PlayDiceView playView10, @NonNull PlayDiceView playView11, @NonNull PlayDiceView playView12, @NonNull PlayDiceView playView13, @NonNull PlayDiceView playView14, @NonNull PlayDiceView playView15, @NonNull PlayDiceView playView16, @NonNull PlayDiceView playView17, @NonNull PlayDiceView playView18, @NonNull PlayDiceView playView19, @NonNull PlayDiceView playView2, @NonNull PlayDiceView playView20, @NonNull PlayDiceView playView21, @NonNull PlayDiceView playView22, @NonNull PlayDiceView playView23, @NonNull PlayDiceView playView24, @NonNull PlayDiceView playView25, @NonNull PlayDiceView playView26, @NonNull PlayDiceView playView27, @NonNull PlayDiceView playView28, @NonNull PlayDiceView playView29, @NonNull PlayDiceView playView3, @NonNull PlayDiceView playView30, @NonNull PlayDiceView playView31, @NonNull PlayDiceView playView32, @NonNull PlayDiceView playView33, @NonNull PlayDiceView playView34, @NonNull PlayDiceView playView35, @NonNull PlayDiceView playView36, @NonNull PlayDiceView playView37, @NonNull PlayDiceView playView38, @NonNull PlayDiceView playView39, @NonNull PlayDiceView playView4, @NonNull PlayDiceView playView40, @NonNull PlayDiceView playView41, @NonNull PlayDiceView playView42, @NonNull PlayDiceView playView43, @NonNull PlayDiceView playView5, @NonNull PlayDiceView playView6, @NonNull PlayDiceView playView7, @NonNull PlayDiceView playView8, @NonNull PlayDiceView playView9, @NonNull TextView tvCountdown, @NonNull TextView tvPlayDiceNum, @NonNull TextView tvRewardHistory, @NonNull TextView tvRule) {
    // Each assignment only stores the reference it was given. The constructor does not touch any
    // view or change the layout.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDice = ivDice;
    this.ivDiceGif = ivDiceGif;
    this.ivStartPlay = ivStartPlay;
    this.playView1 = playView1;
    this.playView10 = playView10;
    this.playView11 = playView11;
    this.playView12 = playView12;
    this.playView13 = playView13;
    this.playView14 = playView14;
    this.playView15 = playView15;
    this.playView16 = playView16;
    this.playView17 = playView17;
    this.playView18 = playView18;
    this.playView19 = playView19;
    this.playView2 = playView2;
    this.playView20 = playView20;
    this.playView21 = playView21;
    this.playView22 = playView22;
    this.playView23 = playView23;
    this.playView24 = playView24;
    this.playView25 = playView25;
    this.playView26 = playView26;
    this.playView27 = playView27;
    this.playView28 = playView28;
    this.playView29 = playView29;
    this.playView3 = playView3;
    this.playView30 = playView30;
    this.playView31 = playView31;
    this.playView32 = playView32;
    this.playView33 = playView33;
    this.playView34 = playView34;
    this.playView35 = playView35;
    this.playView36 = playView36;
    this.playView37 = playView37;
    this.playView38 = playView38;
    this.playView39 = playView39;
    this.playView4 = playView4;
    this.playView40 = playView40;
    this.playView41 = playView41;
    this.playView42 = playView42;
    this.playView43 = playView43;
    this.playView5 = playView5;
    this.playView6 = playView6;
    this.playView7 = playView7;
    this.playView8 = playView8;
    this.playView9 = playView9;
    this.tvCountdown = tvCountdown;
    this.tvPlayDiceNum = tvPlayDiceNum;
    this.tvRewardHistory = tvRewardHistory;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type is narrowed to ScrollView, so callers get ScrollView methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPlaydiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given layout params for a parent
    // nor attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaydiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the ScrollView itself. With true, the inflater
    // would return parent, and bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.activity_playdice, parent, false);
    if (attachToParent) {
      // Attaching happens before bind validates the tree. When bind throws, the ScrollView has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaydiceBinding bind(@NonNull View rootView) {
    int id;
    // The missingId label lets any failed lookup jump straight past the return to the error code
    // below. Because id is reassigned before every lookup, at the jump it holds exactly the id
    // that came back null.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById returns null when nothing under rootView has this id. If rootView is not
      // a ViewGroup, every lookup returns null, so the first id, iv_back, is the one reported.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dice;
      ImageView ivDice = ViewBindings.findChildViewById(rootView, id);
      if (ivDice == null) {
        break missingId;
      }

      id = R.id.iv_dice_gif;
      ImageView ivDiceGif = ViewBindings.findChildViewById(rootView, id);
      if (ivDiceGif == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      TextView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPlay == null) {
        break missingId;
      }

      // The numbered lookups start here. If play_view2 and play_view10 are both missing,
      // play_view10 is checked first and is the one named in the message.
      id = R.id.play_view1;
      PlayDiceView playView1 = ViewBindings.findChildViewById(rootView, id);
      if (playView1 == null) {
        break missingId;
      }

      id = R.id.play_view10;
      PlayDiceView playView10 = ViewBindings.findChildViewById(rootView, id);
      if (playView10 == null) {
        break missingId;
      }

      id = R.id.play_view11;
      PlayDiceView playView11 = ViewBindings.findChildViewById(rootView, id);
      if (playView11 == null) {
        break missingId;
      }

      id = R.id.play_view12;
      PlayDiceView playView12 = ViewBindings.findChildViewById(rootView, id);
      if (playView12 == null) {
        break missingId;
      }

      id = R.id.play_view13;
      PlayDiceView playView13 = ViewBindings.findChildViewById(rootView, id);
      if (playView13 == null) {
        break missingId;
      }

      id = R.id.play_view14;
      PlayDiceView playView14 = ViewBindings.findChildViewById(rootView, id);
      if (playView14 == null) {
        break missingId;
      }

      id = R.id.play_view15;
      PlayDiceView playView15 = ViewBindings.findChildViewById(rootView, id);
      if (playView15 == null) {
        break missingId;
      }

      id = R.id.play_view16;
      PlayDiceView playView16 = ViewBindings.findChildViewById(rootView, id);
      if (playView16 == null) {
        break missingId;
      }

      id = R.id.play_view17;
      PlayDiceView playView17 = ViewBindings.findChildViewById(rootView, id);
      if (playView17 == null) {
        break missingId;
      }

      id = R.id.play_view18;
      PlayDiceView playView18 = ViewBindings.findChildViewById(rootView, id);
      if (playView18 == null) {
        break missingId;
      }

      id = R.id.play_view19;
      PlayDiceView playView19 = ViewBindings.findChildViewById(rootView, id);
      if (playView19 == null) {
        break missingId;
      }

      // play_view2 is reached only after play_view1 and play_view10 through play_view19 have all
      // been found. That makes it the twelfth numbered lookup and the sixteenth overall.
      id = R.id.play_view2;
      PlayDiceView playView2 = ViewBindings.findChildViewById(rootView, id);
      if (playView2 == null) {
        break missingId;
      }

      id = R.id.play_view20;
      PlayDiceView playView20 = ViewBindings.findChildViewById(rootView, id);
      if (playView20 == null) {
        break missingId;
      }

      id = R.id.play_view21;
      PlayDiceView playView21 = ViewBindings.findChildViewById(rootView, id);
      if (playView21 == null) {
        break missingId;
      }

      id = R.id.play_view22;
      PlayDiceView playView22 = ViewBindings.findChildViewById(rootView, id);
      if (playView22 == null) {
        break missingId;
      }

      id = R.id.play_view23;
      PlayDiceView playView23 = ViewBindings.findChildViewById(rootView, id);
      if (playView23 == null) {
        break missingId;
      }

      id = R.id.play_view24;
      PlayDiceView playView24 = ViewBindings.findChildViewById(rootView, id);
      if (playView24 == null) {
        break missingId;
      }

      id = R.id.play_view25;
      PlayDiceView playView25 = ViewBindings.findChildViewById(rootView, id);
      if (playView25 == null) {
        break missingId;
      }

      id = R.id.play_view26;
      PlayDiceView playView26 = ViewBindings.findChildViewById(rootView, id);
      if (playView26 == null) {
        break missingId;
      }

      id = R.id.play_view27;
      PlayDiceView playView27 = ViewBindings.findChildViewById(rootView, id);
      if (playView27 == null) {
        break missingId;
      }

      id = R.id.play_view28;
      PlayDiceView playView28 = ViewBindings.findChildViewById(rootView, id);
      if (playView28 == null) {
        break missingId;
      }

      id = R.id.play_view29;
      PlayDiceView playView29 = ViewBindings.findChildViewById(rootView, id);
      if (playView29 == null) {
        break missingId;
      }

      id = R.id.play_view3;
      PlayDiceView playView3 = ViewBindings.findChildViewById(rootView, id);
      if (playView3 == null) {
        break missingId;
      }

      id = R.id.play_view30;
      PlayDiceView playView30 = ViewBindings.findChildViewById(rootView, id);
      if (playView30 == null) {
        break missingId;
      }

      id = R.id.play_view31;
      PlayDiceView playView31 = ViewBindings.findChildViewById(rootView, id);
      if (playView31 == null) {
        break missingId;
      }

      id = R.id.play_view32;
      PlayDiceView playView32 = ViewBindings.findChildViewById(rootView, id);
      if (playView32 == null) {
        break missingId;
      }

      id = R.id.play_view33;
      PlayDiceView playView33 = ViewBindings.findChildViewById(rootView, id);
      if (playView33 == null) {
        break missingId;
      }

      id = R.id.play_view34;
      PlayDiceView playView34 = ViewBindings.findChildViewById(rootView, id);
      if (playView34 == null) {
        break missingId;
      }

      id = R.id.play_view35;
      PlayDiceView playView35 = ViewBindings.findChildViewById(rootView, id);
      if (playView35 == null) {
        break missingId;
      }

      id = R.id.play_view36;
      PlayDiceView playView36 = ViewBindings.findChildViewById(rootView, id);
      if (playView36 == null) {
        break missingId;
      }

      id = R.id.play_view37;
      PlayDiceView playView37 = ViewBindings.findChildViewById(rootView, id);
      if (playView37 == null) {
        break missingId;
      }

      id = R.id.play_view38;
      PlayDiceView playView38 = ViewBindings.findChildViewById(rootView, id);
      if (playView38 == null) {
        break missingId;
      }

      id = R.id.play_view39;
      PlayDiceView playView39 = ViewBindings.findChildViewById(rootView, id);
      if (playView39 == null) {
        break missingId;
      }

      // play_view4 comes after play_view39 and before play_view40 to play_view43, the highest
      // numbers in the range.
      id = R.id.play_view4;
      PlayDiceView playView4 = ViewBindings.findChildViewById(rootView, id);
      if (playView4 == null) {
        break missingId;
      }

      id = R.id.play_view40;
      PlayDiceView playView40 = ViewBindings.findChildViewById(rootView, id);
      if (playView40 == null) {
        break missingId;
      }

      id = R.id.play_view41;
      PlayDiceView playView41 = ViewBindings.findChildViewById(rootView, id);
      if (playView41 == null) {
        break missingId;
      }

      id = R.id.play_view42;
      PlayDiceView playView42 = ViewBindings.findChildViewById(rootView, id);
      if (playView42 == null) {
        break missingId;
      }

      id = R.id.play_view43;
      PlayDiceView playView43 = ViewBindings.findChildViewById(rootView, id);
      if (playView43 == null) {
        break missingId;
      }

      // play_view5 through play_view9 close the numbered group. Their single digits sort after
      // every two-digit suffix used here, since the largest, 43, starts with 4.
      id = R.id.play_view5;
      PlayDiceView playView5 = ViewBindings.findChildViewById(rootView, id);
      if (playView5 == null) {
        break missingId;
      }

      id = R.id.play_view6;
      PlayDiceView playView6 = ViewBindings.findChildViewById(rootView, id);
      if (playView6 == null) {
        break missingId;
      }

      id = R.id.play_view7;
      PlayDiceView playView7 = ViewBindings.findChildViewById(rootView, id);
      if (playView7 == null) {
        break missingId;
      }

      id = R.id.play_view8;
      PlayDiceView playView8 = ViewBindings.findChildViewById(rootView, id);
      if (playView8 == null) {
        break missingId;
      }

      id = R.id.play_view9;
      PlayDiceView playView9 = ViewBindings.findChildViewById(rootView, id);
      if (playView9 == null) {
        break missingId;
      }

      // Once the forty-three numbered views pass, four TextView lookups remain. tv_countdown is
      // the forty-eighth id checked.
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_play_dice_num;
      TextView tvPlayDiceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDiceNum == null) {
        break missingId;
      }

      id = R.id.tv_reward_history;
      TextView tvRewardHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardHistory == null) {
        break missingId;
      }

      // tv_rule is the last of the fifty-one lookups. Reaching the return below means every field
      // passed to the constructor is non-null, matching the @NonNull annotations.
      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The ScrollView cast follows all lookups. A layout whose root is another ViewGroup passes
      // every check and then throws ClassCastException here.
      return new ActivityPlaydiceBinding((ScrollView) rootView, ivBack, ivDice, ivDiceGif, ivStartPlay, playView1, playView10, playView11, playView12, playView13, playView14, playView15, playView16, playView17, playView18, playView19, playView2, playView20, playView21, playView22, playView23, playView24, playView25, playView26, playView27, playView28, playView29, playView3, playView30, playView31, playView32, playView33, playView34, playView35, playView36, playView37, playView38, playView39, playView4, playView40, playView41, playView42, playView43, playView5, playView6, playView7, playView8, playView9, tvCountdown, tvPlayDiceNum, tvRewardHistory, tvRule);
    }
    // getResourceName turns the numeric id into its package:id/name form; for example, a layout
    // missing play_view27 produces a message ending in id/play_view27. If the id is not in the
    // resources, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carrying that name is thrown before any binding object exists, so
    // callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
