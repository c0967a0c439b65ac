/*
 * Holds typed references to the views of the login-by-code layout, so callers avoid repeated id
 * lookups. Both inflate overloads build the tree from R.layout.activity_login_by_code and pass its
 * root to bind. bind finds each required child by id, wraps the title bar view in its own
 * TitleBarBinding, and only then calls the private constructor. The references are final and set
 * once, so a binding stays tied to the tree it was built from.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityLoginByCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView sendTo;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityLoginByCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout input,
      @NonNull TextView sendCode, @NonNull TextView sendTo, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.input = input;
    this.sendCode = sendCode;
    this.sendTo = sendTo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the inflated root, not the parent.
    // A non-null parent still supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_login_by_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByCodeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.input;
      // Lookups run in a fixed order and id is overwritten before each one. If both input and
      // send_to are missing, only input is named in the exception.
      LinearLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.send_to;
      TextView sendTo = ViewBindings.findChildViewById(rootView, id);
      if (sendTo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is handed to TitleBarBinding.bind, and the field keeps that nested
      // binding rather than the view itself.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLoginByCodeBinding((LinearLayout) rootView, input, sendCode, sendTo,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
