/*
 * Binds activity_idiom_result_score. bind() looks up the rv list and the score text under the
 * LinearLayout root, and fails with a NullPointerException naming the first missing id.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityIdiomResultScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found and held here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView score;

  private ActivityIdiomResultScoreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.rv = rv;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomResultScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomResultScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; the view is attached
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_idiom_result_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomResultScoreBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break out of this block reports rv or score, whichever
    // failed first.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityIdiomResultScoreBinding((LinearLayout) rootView, rv, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
