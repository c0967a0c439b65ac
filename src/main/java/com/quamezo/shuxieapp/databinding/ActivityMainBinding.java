/*
 * Holds typed references to the main screen's root, its content container and its tabs row.
 * inflate builds the tree from R.layout.activity_main and passes the root to bind, which finds
 * content and then tabs by id. The private constructor runs only after both are found, so every
 * field of a returned binding is non-null.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayoutCompat tabs;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout content,
      @NonNull LinearLayoutCompat tabs) {
    this.rootView = rootView;
    this.content = content;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while bind still receives
    // the inflated root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tabs;
      // This lookup is reached only once content was found. If tabs alone is missing, id now holds
      // R.id.tabs and the message names it.
      LinearLayoutCompat tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; another root type throws ClassCastException.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, content, tabs);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
