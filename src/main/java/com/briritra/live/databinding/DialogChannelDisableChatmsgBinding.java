/*
 * Binds a dialog layout with a LinearLayout root holding two LinearLayout rows, llDisable and
 * llReport, and a content text view. inflate builds the tree and calls bind. bind looks up the
 * three views among the root's descendants and builds the binding only when all of them are
 * present.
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

public final class DialogChannelDisableChatmsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDisable;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvContent;

  private DialogChannelDisableChatmsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDisable, @NonNull LinearLayout llReport,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llDisable = llDisable;
    this.llReport = llReport;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelDisableChatmsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelDisableChatmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so bind always receives this
    // layout's root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_channel_disable_chatmsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelDisableChatmsgBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the throw, where id names that view.
    missingId: {
      id = R.id.llDisable;
      LinearLayout llDisable = ViewBindings.findChildViewById(rootView, id);
      if (llDisable == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      // This layout's ID is tvContent, not the tv_content used by the other layouts here, so the
      // two IDs are distinct.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new DialogChannelDisableChatmsgBinding((LinearLayout) rootView, llDisable, llReport,
          tvContent);
    }
    // Looks up the resource name of the failing ID. For example, a layout lacking llReport reports
    // that name once llDisable has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
