/*
 * Binds the activity_system_practice layout, exposing the views jichuzi, kongbi and pianpang as
 * plain Views under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * looks the three ids up in that order and returns a binding only when all are found.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivitySystemPracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View jichuzi;

  @NonNull
  public final View kongbi;

  @NonNull
  public final View pianpang;

  private ActivitySystemPracticeBinding(@NonNull LinearLayout rootView, @NonNull View jichuzi,
      @NonNull View kongbi, @NonNull View pianpang) {
    this.rootView = rootView;
    this.jichuzi = jichuzi;
    this.kongbi = kongbi;
    this.pianpang = pianpang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by LayoutInflater; true with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.activity_system_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPracticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jichuzi;
      View jichuzi = ViewBindings.findChildViewById(rootView, id);
      if (jichuzi == null) {
        break missingId;
      }

      id = R.id.kongbi;
      View kongbi = ViewBindings.findChildViewById(rootView, id);
      if (kongbi == null) {
        break missingId;
      }

      id = R.id.pianpang;
      View pianpang = ViewBindings.findChildViewById(rootView, id);
      if (pianpang == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new ActivitySystemPracticeBinding((LinearLayout) rootView, jichuzi, kongbi, pianpang);
    }
    // With jichuzi found but kongbi missing, id is R.id.kongbi and the exception message ends with
    // id/kongbi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
