/*
 * Binds a bottom dialog layout made of a ConstraintLayout Flow helper, nine included button
 * layouts and a cancel text view. inflate builds the tree and passes the root to bind. bind finds
 * each include's root view by ID among the root's descendants and wraps it with
 * IncludeWorldCupMatchBottomDialogButtonBinding.bind, so the nine textView fields hold nested
 * bindings rather than TextViews. Lookups run in a fixed order, flow first and tvCancel last. The
 * first missing ID ends binding with a NullPointerException naming it.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class DialogBottomWorldCupGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper, found by ID like any other child view.
   */
  @NonNull
  public final Flow flow;

  /**
   * Nested binding for the include with ID textView1, not a TextView; textView2 through textView9
   * follow the same pattern.
   */
  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView1;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView2;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView3;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView4;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView5;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView6;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView7;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView8;

  @NonNull
  public final IncludeWorldCupMatchBottomDialogButtonBinding textView9;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes the nine nested bindings in numeric order; swapping two arguments would still compile
   * but would attach the wrong include to a field.
   */
  private DialogBottomWorldCupGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView1,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView2,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView3,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView4,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView5,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView6,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView7,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView8,
      @NonNull IncludeWorldCupMatchBottomDialogButtonBinding textView9, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.flow = flow;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWorldCupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWorldCupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so bind gets this layout's root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_world_cup_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWorldCupGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw below, with id set to the ID that
    // failed.
    missingId: {
      id = R.id.flow;
      // The lookup searches only descendants of the root; a view of the wrong type under this ID
      // throws ClassCastException on assignment.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.textView1;
      // Found as a plain View because only the include's root is needed here; the nested bind
      // receives it as is.
      View textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }
      // The include's root is handed to the nested bind, whose result is stored in textView1;
      // anything that call throws propagates out of this method.
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView1 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView1);

      // Same find-then-bind steps as textView1. For example, an include missing at textView5
      // aborts binding before textView6 through textView9 are looked up.
      id = R.id.textView2;
      View textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView2 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView2);

      id = R.id.textView3;
      View textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView3 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView3);

      id = R.id.textView4;
      View textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView4 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView4);

      id = R.id.textView5;
      View textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView5 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView5);

      id = R.id.textView6;
      View textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView6 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView6);

      id = R.id.textView7;
      View textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView7 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView7);

      id = R.id.textView8;
      View textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView8 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView8);

      id = R.id.textView9;
      View textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }
      IncludeWorldCupMatchBottomDialogButtonBinding binding_textView9 = IncludeWorldCupMatchBottomDialogButtonBinding.bind(textView9);

      // tvCancel is checked last, so it is reported only when flow and all nine includes exist.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogBottomWorldCupGroupBinding((ConstraintLayout) rootView, flow, binding_textView1,
          binding_textView2, binding_textView3, binding_textView4, binding_textView5, binding_textView6,
          binding_textView7, binding_textView8, binding_textView9, tvCancel);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
