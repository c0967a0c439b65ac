/*
 * Binds activity_free_practise_input. bind() finds the et text field and the start view under the
 * root LinearLayout, and throws a NullPointerException naming the first id it cannot find.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityFreePractiseInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  /**
   * Typed as plain View, so the start element may be any view class.
   */
  @NonNull
  public final View start;

  private ActivityFreePractiseInputBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull View start) {
    this.rootView = rootView;
    this.et = et;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreePractiseInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreePractiseInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) passes a null parent and false, so its result is detached; passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_free_practise_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreePractiseInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run et, then start; if both are missing, the message names et.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast fails.
      return new ActivityFreePractiseInputBinding((LinearLayout) rootView, et, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
