/*
 * Holds the views of the layout_common_input layout: a LinearLayout root with a TextView under
 * standard, a CustomPenTraceView under trace and a TextView under tv_score. Inflation and binding
 * form one path, since each inflate overload ends in bind. bind builds the instance only once all
 * three children are found.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class LayoutCommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView standard;

  @NonNull
  public final CustomPenTraceView trace;

  @NonNull
  public final TextView tvScore;

  private LayoutCommonInputBinding(@NonNull LinearLayout rootView, @NonNull TextView standard,
      @NonNull CustomPenTraceView trace, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.standard = standard;
    this.trace = trace;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps the returned view the layout root; the manual addView
    // below covers attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order standard, trace, tv_score; id always holds the last one
    // tried, so a break reports exactly the child that was missing.
    missingId: {
      id = R.id.standard;
      TextView standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.trace;
      CustomPenTraceView trace = ViewBindings.findChildViewById(rootView, id);
      if (trace == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new LayoutCommonInputBinding((LinearLayout) rootView, standard, trace, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
