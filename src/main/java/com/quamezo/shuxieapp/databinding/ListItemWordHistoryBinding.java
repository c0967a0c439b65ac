/*
 * Binds the list_item_word_history layout, a LinearLayout root holding a TextView tvScore and a
 * CustomPenTraceView named word. inflate builds the views and bind resolves tv_score, then word.
 * bind returns a holder only when both exist and otherwise throws a NullPointerException naming
 * the missing ID.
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

public final class ListItemWordHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final CustomPenTraceView word;

  private ListItemWordHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScore,
      @NonNull CustomPenTraceView word) {
    this.rootView = rootView;
    this.tvScore = tvScore;
    this.word = word;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_word_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWordHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still set, so the message after it names that
    // view. A missing tv_score, for example, yields a name ending in :id/tv_score.
    missingId: {
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.word;
      CustomPenTraceView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ListItemWordHistoryBinding((LinearLayout) rootView, tvScore, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
