/*
 * Binds the activity_sync_strange_grade layout under a FrameLayout root: a SwipeRefreshLayout, a
 * RecyclerView and three plain Views. inflate builds the tree and calls bind, which checks the
 * five ids in the order float_menu, grade, refresh, rv, score and throws on the first one missing;
 * otherwise every field is filled.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivitySyncStrangeGradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View floatMenu;

  @NonNull
  public final View grade;

  /**
   * Typed as SwipeRefreshLayout, so the view with id refresh must be that class or a subclass, or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View score;

  private ActivitySyncStrangeGradeBinding(@NonNull FrameLayout rootView, @NonNull View floatMenu,
      @NonNull View grade, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rv,
      @NonNull View score) {
    this.rootView = rootView;
    this.floatMenu = floatMenu;
    this.grade = grade;
    this.refresh = refresh;
    this.rv = rv;
    this.score = score;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncStrangeGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncStrangeGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is left to the addView call below, which needs parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sync_strange_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncStrangeGradeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is how a failed lookup reaches the error path, carrying the
    // current id.
    missingId: {
      id = R.id.float_menu;
      View floatMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatMenu == null) {
        break missingId;
      }

      id = R.id.grade;
      View grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.score;
      View score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new ActivitySyncStrangeGradeBinding((FrameLayout) rootView, floatMenu, grade, refresh,
          rv, score);
    }
    // If float_menu and grade are present but refresh is not, id is R.id.refresh here and the
    // message ends with id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
