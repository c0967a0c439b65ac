/*
 * Binds activity_challenge_list, pairing a TabLayout (tabs) and a ViewPager (viewPager) under a
 * LinearLayout root, together with the included title bar wrapped as TitleBarBinding. inflate
 * builds the tree and calls bind. bind collects the three children by id and throws a
 * NullPointerException naming the first one absent. The binding only stores references; it does
 * not connect tabs to viewPager.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quamezo.shuxieapp.R;

public final class ActivityChallengeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChallengeListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull TitleBarBinding titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs before view_pager is looked up. It is therefore called even when
      // the next lookup fails and the method throws for view_pager.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.view_pager;
      // If the ViewPager is missing, id is still set to view_pager, the last id assigned, so the
      // message names it rather than title_bar.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityChallengeListBinding((LinearLayout) rootView, tabs, binding_titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
