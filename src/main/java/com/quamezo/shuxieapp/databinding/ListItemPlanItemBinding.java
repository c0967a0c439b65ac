/*
 * Holds the views of the list_item_plan_item layout under a LinearLayout root: a ProgressBar named
 * progress, a progressArea view and two TextViews, text and tvProgress. inflate creates the tree,
 * optionally attaches it, and then calls bind on the root. bind looks the four children up in
 * order and either returns a fully populated binding or throws, naming the first missing ID. The
 * fields are final, so the binding always refers to the tree it was bound to.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ListItemPlanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View progressArea;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only from bind, after each view has passed its null check.
   */
  private ListItemPlanItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull View progressArea, @NonNull TextView text, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressArea = progressArea;
    this.text = text;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the item's own LinearLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.list_item_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting: progress is tried before progress_area, text and
      // tv_progress, and only the first failure is named.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_area;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The LinearLayout cast is the last requirement. A root of any other type throws here rather
      // than at a lookup.
      return new ListItemPlanItemBinding((LinearLayout) rootView, progress, progressArea, text,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
