/*
 * Holds typed references to the personal-info screen's views, including an editable nickname field
 * and a nested title bar. The inflate overloads build the tree from
 * R.layout.activity_personal_info and pass the root to bind. bind checks six ids in a fixed order
 * and wraps the title bar view in a TitleBarBinding before calling the private constructor.
 * Callers read and change the views only through the final fields.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout changeAvatar;

  @NonNull
  public final TextView grade;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout changeAvatar, @NonNull TextView grade, @NonNull EditText nickname,
      @NonNull MaterialButton save, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.changeAvatar = changeAvatar;
    this.grade = grade;
    this.nickname = nickname;
    this.save = save;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root. A non-null parent only provides
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.change_avatar;
      // The id change_avatar backs the field changeAvatar, so a missing view is reported under
      // change_avatar.
      FrameLayout changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is looked up as a plain View because it is wrapped in a separate binding
      // rather than stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind receives the found view and its result is kept; the titleBar field
      // exposes that nested binding, not the view.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, avatar, changeAvatar, grade,
          nickname, save, binding_titleBar);
    }
    // id holds the first missing view's id. For example, it is R.id.grade if avatar and
    // change_avatar were found but grade was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
