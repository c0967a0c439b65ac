/*
 * Binds the activity_interest_writing layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up the idiom and word ImageViews and returns an instance
 * holding them with the root LinearLayout. Instances are only made through bind, so every field is
 * set once and is not null. A missing view makes bind throw instead of returning a partial object.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityInterestWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idiom;

  @NonNull
  public final ImageView word;

  private ActivityInterestWritingBinding(@NonNull LinearLayout rootView, @NonNull ImageView idiom,
      @NonNull ImageView word) {
    this.rootView = rootView;
    this.idiom = idiom;
    this.word = word;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters; the root is
    // added afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interest_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestWritingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idiom;
      ImageView idiom = ViewBindings.findChildViewById(rootView, id);
      if (idiom == null) {
        break missingId;
      }

      id = R.id.word;
      ImageView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      return new ActivityInterestWritingBinding((LinearLayout) rootView, idiom, word);
    }
    // id still holds the last id tried, so the message names the first view not found, for example
    // word when idiom was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
