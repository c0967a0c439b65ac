/*
 * Holds the five TextViews of the layout_item_word_info layout under a LinearLayout root. Each
 * inflate overload passes the inflated root to bind. bind locates every TextView by id and
 * constructs the binding only after all five are found; otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class LayoutItemWordInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bihua;

  @NonNull
  public final TextView bushou;

  /**
   * Bound from the view with id duyin_, so the field name and the resource id differ by the
   * trailing underscore.
   */
  @NonNull
  public final TextView duyin;

  @NonNull
  public final TextView jiegou;

  @NonNull
  public final TextView pinyin;

  private LayoutItemWordInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bihua,
      @NonNull TextView bushou, @NonNull TextView duyin, @NonNull TextView jiegou,
      @NonNull TextView pinyin) {
    this.rootView = rootView;
    this.bihua = bihua;
    this.bushou = bushou;
    this.duyin = duyin;
    this.jiegou = jiegou;
    this.pinyin = pinyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root; when attaching is
    // requested, addView below does it and fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.layout_item_word_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWordInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, so with bihua present and bushou missing, id is R.id.bushou at
    // the break and the message names it.
    missingId: {
      id = R.id.bihua;
      TextView bihua = ViewBindings.findChildViewById(rootView, id);
      if (bihua == null) {
        break missingId;
      }

      id = R.id.bushou;
      TextView bushou = ViewBindings.findChildViewById(rootView, id);
      if (bushou == null) {
        break missingId;
      }

      id = R.id.duyin_;
      TextView duyin = ViewBindings.findChildViewById(rootView, id);
      if (duyin == null) {
        break missingId;
      }

      id = R.id.jiegou;
      TextView jiegou = ViewBindings.findChildViewById(rootView, id);
      if (jiegou == null) {
        break missingId;
      }

      id = R.id.pinyin;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      // Reached only if none of the five lookups broke out; the cast requires rootView to be a
      // LinearLayout.
      return new LayoutItemWordInfoBinding((LinearLayout) rootView, bihua, bushou, duyin, jiegou,
          pinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
