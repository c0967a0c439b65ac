/*
 * Binds activity_input_stand_word. bind() finds eight views under the LinearLayout root, wraps the
 * title bar view in its own TitleBarBinding, and throws a NullPointerException naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class ActivityInputStandWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView beishu;

  @NonNull
  public final View clear;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView grade;

  @NonNull
  public final CustomPenTraceView penTrace;

  @NonNull
  public final View submit;

  /**
   * A nested binding built from the view with id title; the title bar's children are reached
   * through it.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final RecyclerView topRv;

  /**
   * Parameter order must match the call in bind(); several parameters are plain View or
   * RecyclerView, so a swap would still compile.
   */
  private ActivityInputStandWordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView beishu, @NonNull View clear, @NonNull TextView error,
      @NonNull TextView grade, @NonNull CustomPenTraceView penTrace, @NonNull View submit,
      @NonNull TitleBarBinding title, @NonNull RecyclerView topRv) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.clear = clear;
    this.error = error;
    this.grade = grade;
    this.penTrace = penTrace;
    this.submit = submit;
    this.title = title;
    this.topRv = topRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputStandWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputStandWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params; attachment happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.activity_input_stand_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputStandWordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports exactly which required view was absent.
    missingId: {
      id = R.id.beishu;
      RecyclerView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.clear;
      View clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.pen_trace;
      CustomPenTraceView penTrace = ViewBindings.findChildViewById(rootView, id);
      if (penTrace == null) {
        break missingId;
      }

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      // The title bar is found as a plain View first, so its absence is reported with this
      // layout's id.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title bar is bound in the middle of the sequence, so anything thrown by
      // TitleBarBinding.bind comes before top_rv is checked.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // id is reset here, so a missing top_rv is still reported by its own name.
      id = R.id.top_rv;
      RecyclerView topRv = ViewBindings.findChildViewById(rootView, id);
      if (topRv == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException for any other root type.
      return new ActivityInputStandWordBinding((LinearLayout) rootView, beishu, clear, error, grade,
          penTrace, submit, binding_title, topRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
