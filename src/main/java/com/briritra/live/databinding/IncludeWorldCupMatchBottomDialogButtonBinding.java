/*
 * The layout is a single TextView with no children, so the binding wraps only that view and bind
 * performs no child lookups. Either inflate overload builds the view and passes it straight to
 * bind.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class IncludeWorldCupMatchBottomDialogButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; bind is the only caller.
   */
  private IncludeWorldCupMatchBottomDialogButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorldCupMatchBottomDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorldCupMatchBottomDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment waits for addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_world_cup_match_bottom_dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorldCupMatchBottomDialogButtonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null to TextView would
    // succeed. This check therefore keeps a binding from ever holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type makes this cast throw ClassCastException.
    return new IncludeWorldCupMatchBottomDialogButtonBinding((TextView) rootView);
  }
}
