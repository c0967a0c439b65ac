/*
 * Binds the activity_bind_phone layout, exposing two EditTexts (code, phone) and two
 * MaterialButtons (getCode, reg) under a LinearLayout root. Callers get an instance only through
 * inflate or bind. inflate builds the tree from the layout and hands its root to bind, which
 * fetches each view by id in a fixed order and stops at the first one that is absent. The class
 * holds no state beyond these final references, so the caller sets listeners or text on the views
 * directly.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final MaterialButton getCode;

  @NonNull
  public final EditText phone;

  @NonNull
  public final MaterialButton reg;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText code,
      @NonNull MaterialButton getCode, @NonNull EditText phone, @NonNull MaterialButton reg) {
    this.rootView = rootView;
    this.code = code;
    this.getCode = getCode;
    this.phone = phone;
    this.reg = reg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // When attachToParent is true, the root is added with addView, which applies the layout params
    // the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.get_code;
      MaterialButton getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.reg;
      MaterialButton reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, code, getCode, phone, reg);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry;
    // for example, it ends in id/get_code when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
