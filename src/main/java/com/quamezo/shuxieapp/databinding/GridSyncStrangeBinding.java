/*
 * Binds the grid_sync_strange layout, a FrameLayout root with a single RatioImageView2 child under
 * the img id. Both inflate overloads delegate to bind, which throws a NullPointerException naming
 * img if that child is absent.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.RatioImageView2;

public final class GridSyncStrangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView2 img;

  private GridSyncStrangeBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView2 img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSyncStrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSyncStrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root for bind; attaching happens on the
    // next lines and requires parent to be non-null.
    View root = inflater.inflate(R.layout.grid_sync_strange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSyncStrangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      RatioImageView2 img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // With only one required child, reaching this line means img was found; the cast still
      // requires a FrameLayout root.
      return new GridSyncStrangeBinding((FrameLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
