/*
 * Binds activity_challenge, holding the group and person ImageViews and the included title bar.
 * The title bar is wrapped in its own TitleBarBinding, so its inner views are reached through
 * titleBar. inflate produces the view tree and delegates to bind. bind resolves ids in the order
 * group, person, title_bar and throws a NullPointerException naming the first one it cannot find,
 * so a successful return means all three exist.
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

public final class ActivityChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView group;

  @NonNull
  public final ImageView person;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityChallengeBinding(@NonNull LinearLayout rootView, @NonNull ImageView group,
      @NonNull ImageView person, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.group = group;
    this.person = person;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller has to place the
    // returned root, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.group;
      ImageView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.person;
      ImageView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The included layout is fetched as a plain View and handed to TitleBarBinding.bind. The
      // titleBar field keeps the resulting binding, not the raw view.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new ActivityChallengeBinding((LinearLayout) rootView, group, person, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
