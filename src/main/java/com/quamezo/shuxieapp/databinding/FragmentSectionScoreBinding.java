/*
 * Holds typed references to the views of the fragment_section_score layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be used on a root that was
 * already inflated. bind finds each required child by id and only then calls the private
 * constructor. Every field is final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class FragmentSectionScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView time;

  private FragmentSectionScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView percent,
      @NonNull ProgressBar progress, @NonNull RatingBar rating, @NonNull RecyclerView rv,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.percent = percent;
    this.progress = progress;
    this.rating = rating;
    this.rv = rv;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the returned
    // view the layout root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_section_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id holding the first view not found; if percent
    // exists but progress does not, the exception names the progress id.
    missingId: {
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentSectionScoreBinding((LinearLayout) rootView, percent, progress, rating, rv,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
