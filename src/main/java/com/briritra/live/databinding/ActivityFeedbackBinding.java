/*
 * Binds the activity_feedback layout: two EditTexts and a TextView under a LinearLayout root, kept
 * in final fields. inflate turns the layout resource into views and hands the root to bind, which
 * checks every required ID before building the binding, so a returned binding has no null fields.
 */
package com.briritra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lmjsty.jisutiyu.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText afEtContent;

  @NonNull
  public final EditText afEtTitle;

  @NonNull
  public final TextView afTvCommit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText afEtContent, @NonNull EditText afEtTitle, @NonNull TextView afTvCommit) {
    this.rootView = rootView;
    this.afEtContent = afEtContent;
    this.afEtTitle = afEtTitle;
    this.afTvCommit = afTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every miss: break skips the constructor call and
    // reaches the throw with id set to the view not found.
    missingId: {
      id = R.id.af_et_content;
      EditText afEtContent = ViewBindings.findChildViewById(rootView, id);
      if (afEtContent == null) {
        break missingId;
      }

      id = R.id.af_et_title;
      EditText afEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (afEtTitle == null) {
        break missingId;
      }

      id = R.id.af_tv_commit;
      TextView afTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (afTvCommit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, afEtContent, afEtTitle, afTvCommit);
    }
    // A layout without, say, af_tv_commit yields a message ending in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
