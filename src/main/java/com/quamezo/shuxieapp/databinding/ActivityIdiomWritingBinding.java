/*
 * Binds activity_idiom_writing. inflate() builds the layout, and bind() looks up twenty views
 * under the FrameLayout root in id order, then passes them to the private constructor. The first
 * id not found is reported in a NullPointerException, so no partly filled binding is ever
 * returned.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class ActivityIdiomWritingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields typed View only need a view with their id to exist; the layout may use any view class
   * for them.
   */
  @NonNull
  public final View againButton;

  @NonNull
  public final View close;

  @NonNull
  public final View closeSuccess;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView des;

  /**
   * Typed TextView, so the layout's end_button must be a TextView or a subclass, or bind() throws
   * ClassCastException.
   */
  @NonNull
  public final TextView endButton;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final View next;

  @NonNull
  public final View nextButton;

  @NonNull
  public final View noPassTitle;

  @NonNull
  public final View passBg;

  @NonNull
  public final View passBg1;

  /**
   * The pen_trace view must be this class or a subclass for the assignment in bind() to succeed.
   */
  @NonNull
  public final CustomPenTraceView penTrace;

  @NonNull
  public final View reButton;

  @NonNull
  public final View resultArea;

  @NonNull
  public final LinearLayout textViews;

  @NonNull
  public final View totalSuccess;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final View writingArea;

  /**
   * Parameters follow the field order. bind() must pass them in exactly this order: many share the
   * type View, so a swap would not be caught by the compiler.
   */
  private ActivityIdiomWritingBinding(@NonNull FrameLayout rootView, @NonNull View againButton,
      @NonNull View close, @NonNull View closeSuccess, @NonNull TextView count,
      @NonNull TextView des, @NonNull TextView endButton, @NonNull View header,
      @NonNull ImageView ivResult, @NonNull View next, @NonNull View nextButton,
      @NonNull View noPassTitle, @NonNull View passBg, @NonNull View passBg1,
      @NonNull CustomPenTraceView penTrace, @NonNull View reButton, @NonNull View resultArea,
      @NonNull LinearLayout textViews, @NonNull View totalSuccess, @NonNull TextView tvResult,
      @NonNull View writingArea) {
    this.rootView = rootView;
    this.againButton = againButton;
    this.close = close;
    this.closeSuccess = closeSuccess;
    this.count = count;
    this.des = des;
    this.endButton = endButton;
    this.header = header;
    this.ivResult = ivResult;
    this.next = next;
    this.nextButton = nextButton;
    this.noPassTitle = noPassTitle;
    this.passBg = passBg;
    this.passBg1 = passBg1;
    this.penTrace = penTrace;
    this.reButton = reButton;
    this.resultArea = resultArea;
    this.textViews = textViews;
    this.totalSuccess = totalSuccess;
    this.tvResult = tvResult;
    this.writingArea = writingArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when asked to attach, so the returned root is the
    // layout's own FrameLayout rather than the parent. The root is then added by hand.
    View root = inflater.inflate(R.layout.activity_idiom_writing, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomWritingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in id order. id is set before each one, so the break leaves the id of the first
    // view not found, and later views are not searched.
    missingId: {
      id = R.id.again_button;
      View againButton = ViewBindings.findChildViewById(rootView, id);
      if (againButton == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_success;
      View closeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (closeSuccess == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.end_button;
      TextView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.next;
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_button;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.no_pass_title;
      View noPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPassTitle == null) {
        break missingId;
      }

      id = R.id.pass_bg;
      View passBg = ViewBindings.findChildViewById(rootView, id);
      if (passBg == null) {
        break missingId;
      }

      id = R.id.pass_bg_1;
      View passBg1 = ViewBindings.findChildViewById(rootView, id);
      if (passBg1 == null) {
        break missingId;
      }

      // If pen_trace exists but is another view class, the assignment throws ClassCastException
      // instead of the missing-view error.
      id = R.id.pen_trace;
      CustomPenTraceView penTrace = ViewBindings.findChildViewById(rootView, id);
      if (penTrace == null) {
        break missingId;
      }

      id = R.id.re_button;
      View reButton = ViewBindings.findChildViewById(rootView, id);
      if (reButton == null) {
        break missingId;
      }

      id = R.id.result_area;
      View resultArea = ViewBindings.findChildViewById(rootView, id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.text_views;
      LinearLayout textViews = ViewBindings.findChildViewById(rootView, id);
      if (textViews == null) {
        break missingId;
      }

      id = R.id.total_success;
      View totalSuccess = ViewBindings.findChildViewById(rootView, id);
      if (totalSuccess == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // writing_area is checked last, so reaching the constructor means all twenty lookups
      // succeeded.
      id = R.id.writing_area;
      View writingArea = ViewBindings.findChildViewById(rootView, id);
      if (writingArea == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityIdiomWritingBinding((FrameLayout) rootView, againButton, close,
          closeSuccess, count, des, endButton, header, ivResult, next, nextButton, noPassTitle,
          passBg, passBg1, penTrace, reButton, resultArea, textViews, totalSuccess, tvResult,
          writingArea);
    }
    // Example message: Missing required view with ID: com.quamezo.shuxieapp:id/writing_area.
    // getResourceName itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
