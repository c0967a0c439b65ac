/*
 * Binds activity_challenge_detail, whose root is a FrameLayout, to seven child references: three
 * TextViews (content, time, title), an ImageView img, a RecyclerView rv, a MaterialButton start,
 * and the included title bar wrapped as TitleBarBinding. inflate parses the layout and passes its
 * root to bind. bind looks the children up one by one and calls the private constructor only once
 * all of them have been found. A missing child ends the lookup early with a NullPointerException
 * carrying that child's resource name, so no partly filled binding is ever returned.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ActivityChallengeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialButton start;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityChallengeDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull ImageView img, @NonNull RecyclerView rv, @NonNull MaterialButton start,
      @NonNull TextView time, @NonNull TextView title, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.rv = rv;
    this.start = start;
    this.time = time;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // getRoot returns the FrameLayout type itself, so callers receive the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order content, img, rv, start, time, title, title_bar. If both img and
    // time are absent, id still holds img's value when the break fires, so only img is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The cast assumes the layout root is a FrameLayout. If bind is given a root of another
      // type, it fails here with ClassCastException, after all the lookups have succeeded.
      return new ActivityChallengeDetailBinding((FrameLayout) rootView, content, img, rv, start,
          time, title, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
