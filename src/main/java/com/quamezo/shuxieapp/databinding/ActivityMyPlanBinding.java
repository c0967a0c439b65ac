/*
 * Holds typed references to the my-plan screen's add button, empty-state container and list. The
 * inflate overloads build the tree from R.layout.activity_my_plan and pass the root to bind. bind
 * looks up add_plan, empty and rv in that order and constructs the binding only when all three
 * exist.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ActivityMyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addPlan;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final RecyclerView rv;

  private ActivityMyPlanBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addPlan,
      @NonNull FrameLayout empty, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.addPlan = addPlan;
    this.empty = empty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, which gives a detached tree with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_plan, parent, false);
    if (attachToParent) {
      // Attaching by hand, rather than through the inflater, keeps the root (not the parent) as
      // the view handed to bind. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPlanBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_plan;
      // Lookups stop at the first missing view. With both add_plan and rv missing, the message
      // names add_plan only.
      MaterialButton addPlan = ViewBindings.findChildViewById(rootView, id);
      if (addPlan == null) {
        break missingId;
      }

      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityMyPlanBinding((LinearLayout) rootView, addPlan, empty, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
