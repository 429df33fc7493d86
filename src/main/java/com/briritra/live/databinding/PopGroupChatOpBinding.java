/*
 * Binds pop_group_chat_op, a LinearLayout root with three TextViews held as chat, kick and mute.
 * Both inflate overloads end in bind, which looks up the three ids in that order. It constructs
 * the binding only when all are found and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class PopGroupChatOpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final TextView kick;

  @NonNull
  public final TextView mute;

  /**
   * Reached only from bind, after all three views were found.
   */
  private PopGroupChatOpBinding(@NonNull LinearLayout rootView, @NonNull TextView chat, @NonNull TextView kick, @NonNull TextView mute) {
    this.rootView = rootView;
    this.chat = chat;
    this.kick = kick;
    this.mute = mute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupChatOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupChatOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent can supply layout params without becoming the returned view.
    View root = inflater.inflate(R.layout.pop_group_chat_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupChatOpBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup exits here with id naming that view; chat is checked first and mute
    // last.
    missingId: {
      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.kick;
      TextView kick = ViewBindings.findChildViewById(rootView, id);
      if (kick == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new PopGroupChatOpBinding((LinearLayout) rootView, chat, kick, mute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
