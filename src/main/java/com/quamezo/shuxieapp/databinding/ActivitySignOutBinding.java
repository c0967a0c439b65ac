/*
 * Binds the activity_sign_out layout, giving callers tvNext as a plain View and tvPhone as a
 * TextView beneath a LinearLayout root. Both inflate overloads end in bind, which looks the two
 * views up in order and throws on the first one absent, so any returned binding holds both.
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

public final class ActivitySignOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tvNext;

  @NonNull
  public final TextView tvPhone;

  private ActivitySignOutBinding(@NonNull LinearLayout rootView, @NonNull View tvNext,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored through addView rather than LayoutInflater, so a true value with a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_next;
      View tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivitySignOutBinding((LinearLayout) rootView, tvNext, tvPhone);
    }
    // Reached only after a break; with tvNext present but tvPhone absent, id is R.id.tv_phone and
    // the message names tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
