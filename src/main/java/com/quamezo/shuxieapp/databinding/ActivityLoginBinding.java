/*
 * Binds the activity_login layout: inflate builds the tree and hands its root to bind, which
 * fetches nine views by id in a fixed order and stores them, with the root LinearLayout, in final
 * fields. Only phone and password are typed as EditText and the rest as plain View, so callers get
 * text access only on those two. If any lookup fails, bind stops at that id and throws, so a
 * returned binding always has every field set.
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

import com.quamezo.shuxieapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View clear;

  @NonNull
  public final View codeLogin;

  @NonNull
  public final View forgetPassword;

  @NonNull
  public final View licence;

  @NonNull
  public final View login;

  @NonNull
  public final View pass;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final View wechat;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull View clear,
      @NonNull View codeLogin, @NonNull View forgetPassword, @NonNull View licence,
      @NonNull View login, @NonNull View pass, @NonNull EditText password, @NonNull EditText phone,
      @NonNull View wechat) {
    this.rootView = rootView;
    this.clear = clear;
    this.codeLogin = codeLogin;
    this.forgetPassword = forgetPassword;
    this.licence = licence;
    this.login = login;
    this.pass = pass;
    this.password = password;
    this.phone = phone;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater, so attaching is done only by the addView below; parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break skips the constructor call and falls through to the error path
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.clear;
      View clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.code_login;
      View codeLogin = ViewBindings.findChildViewById(rootView, id);
      if (codeLogin == null) {
        break missingId;
      }

      id = R.id.forget_password;
      View forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.licence;
      View licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.pass;
      View pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.password;
      // The generic lookup returns whatever type the variable asks for, so if this id belonged to
      // a view that is not an EditText, the assignment would throw ClassCastException.
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.wechat;
      View wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout, and getRoot relies on it.
      return new ActivityLoginBinding((LinearLayout) rootView, clear, codeLogin, forgetPassword,
          licence, login, pass, password, phone, wechat);
    }
    // Turns the integer id into its full resource name in package:type/entry form; if wechat is
    // missing, the message reads Missing required view with ID: com.quamezo.shuxieapp:id/wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
