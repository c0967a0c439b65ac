/*
 * Holds the views of the grid_item_write_word layout: a ConstraintLayout root containing a
 * CustomPenTraceView and a TextView under tv_score. Callers get an instance from inflate or bind.
 * inflate always ends in bind, which requires both children to exist before it constructs the
 * binding.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class GridItemWriteWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPenTraceView traceView;

  @NonNull
  public final TextView tvScore;

  private GridItemWriteWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPenTraceView traceView, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.traceView = traceView;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemWriteWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemWriteWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the inflater always returns the layout
    // root that bind expects; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_item_write_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemWriteWordBinding bind(@NonNull View rootView) {
    int id;
    // trace_view is checked before tv_score, so if both are absent the error names trace_view.
    missingId: {
      id = R.id.trace_view;
      CustomPenTraceView traceView = ViewBindings.findChildViewById(rootView, id);
      if (traceView == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires rootView to be this layout's root; another root type
      // raises ClassCastException.
      return new GridItemWriteWordBinding((ConstraintLayout) rootView, traceView, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
