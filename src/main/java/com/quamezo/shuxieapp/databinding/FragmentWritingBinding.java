/*
 * Binds the fragment_writing layout: a LinearLayout root holding three FrameLayout and ImageView
 * pairs plus a title bar view, which gets its own nested binding. Either inflate overload routes
 * the inflated root into bind. bind resolves each child by id in declaration order and builds the
 * instance only after all of them are present. A missing child stops binding with a
 * NullPointerException naming the missing id.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class FragmentWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout free;

  @NonNull
  public final ImageView freeIv;

  @NonNull
  public final FrameLayout interest;

  @NonNull
  public final ImageView interestIv;

  @NonNull
  public final FrameLayout system;

  @NonNull
  public final ImageView systemIv;

  /**
   * Nested binding built by TitleBarBinding.bind from the view found under title_bar, not from the
   * root of this layout.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  private FragmentWritingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout free,
      @NonNull ImageView freeIv, @NonNull FrameLayout interest, @NonNull ImageView interestIv,
      @NonNull FrameLayout system, @NonNull ImageView systemIv, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.free = free;
    this.freeIv = freeIv;
    this.interest = interest;
    this.interestIv = interestIv;
    this.system = system;
    this.systemIv = systemIv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root; the parent is passed only
    // so its layout params apply.
    View root = inflater.inflate(R.layout.fragment_writing, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies the first absent child,
    // e.g. free_iv when free exists but free_iv does not.
    missingId: {
      id = R.id.free;
      FrameLayout free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.free_iv;
      ImageView freeIv = ViewBindings.findChildViewById(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.interest;
      FrameLayout interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.interest_iv;
      ImageView interestIv = ViewBindings.findChildViewById(rootView, id);
      if (interestIv == null) {
        break missingId;
      }

      id = R.id.system;
      FrameLayout system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.system_iv;
      ImageView systemIv = ViewBindings.findChildViewById(rootView, id);
      if (systemIv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because its children are bound on the next step by
      // TitleBarBinding.bind; the null check comes first so a missing title bar is reported under
      // the title_bar id.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new FragmentWritingBinding((LinearLayout) rootView, free, freeIv, interest,
          interestIv, system, systemIv, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
