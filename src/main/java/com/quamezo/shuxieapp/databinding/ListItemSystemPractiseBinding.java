/*
 * Wraps the list_item_system_practise layout: a LinearLayout root with TextViews content and title
 * and a start view. inflate produces the tree and hands the root to bind. bind looks up content,
 * start and title in that order. It returns the binding only if all three are present and
 * otherwise throws, naming the first one missing.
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

public final class ListItemSystemPractiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View start;

  @NonNull
  public final TextView title;

  private ListItemSystemPractiseBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull View start, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.start = start;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSystemPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSystemPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this item's LinearLayout root. attachToParent
    // true then relies on parent being non-null.
    View root = inflater.inflate(R.layout.list_item_system_practise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSystemPractiseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If start is missing, content has already resolved, title is
    // skipped and the error names start.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three views were found, and the LinearLayout cast is the remaining requirement on
      // rootView.
      return new ListItemSystemPractiseBinding((LinearLayout) rootView, content, start, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
