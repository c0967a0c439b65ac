/*
 * Gives typed access to the views of the fragment_plan2 layout: two RecyclerViews, a
 * SwipeRefreshLayout, three TextViews and an included title bar wrapped in TitleBarBinding.
 * inflate produces the layout's root and passes it to bind, which looks up each id in turn. It
 * either returns an instance with every field set or throws NullPointerException naming the first
 * id it could not find.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class FragmentPlan2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotRv;

  @NonNull
  public final RecyclerView myRv;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView seeAll;

  /**
   * Nested binding built by TitleBarBinding.bind from the view found by R.id.title, not a view
   * itself.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final TextView tvEnded;

  @NonNull
  public final TextView tvRunning;

  private FragmentPlan2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView hotRv,
      @NonNull RecyclerView myRv, @NonNull SwipeRefreshLayout refresh, @NonNull TextView seeAll,
      @NonNull TitleBarBinding title, @NonNull TextView tvEnded, @NonNull TextView tvRunning) {
    this.rootView = rootView;
    this.hotRv = hotRv;
    this.myRv = myRv;
    this.refresh = refresh;
    this.seeAll = seeAll;
    this.title = title;
    this.tvEnded = tvEnded;
    this.tvRunning = tvRunning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; parent, if given,
    // only supplies LayoutParams, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlan2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // If hotRv is found but myRv is not, the block exits with id set to R.id.myRv, so the
      // message names myRv even when later views are also missing.
      id = R.id.hotRv;
      RecyclerView hotRv = ViewBindings.findChildViewById(rootView, id);
      if (hotRv == null) {
        break missingId;
      }

      id = R.id.myRv;
      RecyclerView myRv = ViewBindings.findChildViewById(rootView, id);
      if (myRv == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built as soon as the title view is found, so any exception from TitleBarBinding.bind is
      // thrown before tvEnded and tvRunning are checked.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.tvEnded;
      TextView tvEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvEnded == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all lookups passed.
      return new FragmentPlan2Binding((LinearLayout) rootView, hotRv, myRv, refresh, seeAll,
          binding_title, tvEnded, tvRunning);
    }
    // e.g. "com.quamezo.shuxieapp:id/hotRv" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
