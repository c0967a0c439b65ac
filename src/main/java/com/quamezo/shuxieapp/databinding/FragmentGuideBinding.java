/*
 * Maps the fragment_guide layout onto fields under a FrameLayout root: a btn view, two ImageViews
 * (img, indicator) and a TextView text. inflate produces the view tree and hands it to bind. bind
 * checks the children in the order btn, img, indicator, text and builds the binding only when all
 * four exist. Otherwise it throws, naming the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View btn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView text;

  private FragmentGuideBinding(@NonNull FrameLayout rootView, @NonNull View btn,
      @NonNull ImageView img, @NonNull ImageView indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.btn = btn;
    this.img = img;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens in the next step, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block with id still set to the failed lookup, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reaching this return means all four lookups succeeded. The root cast still requires a
      // FrameLayout root.
      return new FragmentGuideBinding((FrameLayout) rootView, btn, img, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
