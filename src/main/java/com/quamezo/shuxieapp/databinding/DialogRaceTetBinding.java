/*
 * Holds typed references to the views of the dialog_race_tet layout: a LinearLayout root, a
 * close_success view and a RecyclerView rv. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child by ID and throws at the first one it cannot
 * find. Callers then reach the views through the public final fields and getRoot.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class DialogRaceTetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeSuccess;

  @NonNull
  public final RecyclerView rv;

  private DialogRaceTetBinding(@NonNull LinearLayout rootView, @NonNull View closeSuccess,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.closeSuccess = closeSuccess;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRaceTetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRaceTetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root, which bind needs, while
    // a non-null parent still supplies layout params. Attaching is done by hand afterwards, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_race_tet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRaceTetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id always holds the current one. If close_success is absent,
    // rv is never searched and the error names close_success.
    missingId: {
      id = R.id.close_success;
      View closeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (closeSuccess == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new DialogRaceTetBinding((LinearLayout) rootView, closeSuccess, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
