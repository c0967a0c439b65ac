/*
 * Binds the grid_item_report_bad_word layout, whose FrameLayout root holds a MaterialButton and
 * two TextViews. Inflation and binding share one path: each inflate overload calls bind. bind
 * locates the children in the order go, socre, text and throws a NullPointerException naming the
 * first missing id.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class GridItemReportBadWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton go;

  @NonNull
  public final TextView socre;

  @NonNull
  public final TextView text;

  private GridItemReportBadWordBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton go,
      @NonNull TextView socre, @NonNull TextView text) {
    this.rootView = rootView;
    this.go = go;
    this.socre = socre;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemReportBadWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemReportBadWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root; when attachToParent is true
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.grid_item_report_bad_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemReportBadWordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, where id
    // still holds the id that failed; getResourceName turns it into a readable name for the
    // message.
    missingId: {
      id = R.id.go;
      MaterialButton go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.socre;
      TextView socre = ViewBindings.findChildViewById(rootView, id);
      if (socre == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GridItemReportBadWordBinding((FrameLayout) rootView, go, socre, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
