/*
 * Binds the dialog_result layout to typed fields under a LinearLayout root: a close view, three
 * TextViews (message, shifan, tvScore) and a CustomPenTraceView named trace. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the five children in a fixed order and
 * builds the holder, whose fields never change afterwards. getRoot returns the same root that was
 * bound.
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
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView shifan;

  @NonNull
  public final CustomPenTraceView trace;

  @NonNull
  public final TextView tvScore;

  private DialogResultBinding(@NonNull LinearLayout rootView, @NonNull View close,
      @NonNull TextView message, @NonNull TextView shifan, @NonNull CustomPenTraceView trace,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.shifan = shifan;
    this.trace = trace;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so a null result followed by break leaves it naming
    // that view. With message absent, close resolves, message fails, and shifan, trace and
    // tv_score are never searched.
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.shifan;
      TextView shifan = ViewBindings.findChildViewById(rootView, id);
      if (shifan == null) {
        break missingId;
      }

      id = R.id.trace;
      CustomPenTraceView trace = ViewBindings.findChildViewById(rootView, id);
      if (trace == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new DialogResultBinding((LinearLayout) rootView, close, message, shifan, trace,
          tvScore);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry. The exception
    // text therefore ends in :id/message rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
