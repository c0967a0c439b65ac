/*
 * Gives typed access to the list_item_single_word layout: a FrameLayout root with TextViews score
 * and word. inflate creates the views and bind checks that both children exist, score first. bind
 * then returns a holder whose final fields refer to them.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ListItemSingleWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView word;

  private ListItemSingleWordBinding(@NonNull FrameLayout rootView, @NonNull TextView score,
      @NonNull TextView word) {
    this.rootView = rootView;
    this.score = score;
    this.word = word;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSingleWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the FrameLayout root is returned for bind, with attaching left
    // to the next step.
    View root = inflater.inflate(R.layout.list_item_single_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSingleWordBinding bind(@NonNull View rootView) {
    int id;
    // If score is missing, word is not looked up and the exception names score. If only word is
    // missing, the name ends in :id/word.
    missingId: {
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, or ClassCastException is thrown.
      return new ListItemSingleWordBinding((FrameLayout) rootView, score, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
