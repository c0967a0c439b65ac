/*
 * Binds the grade list dialog item, a FrameLayout root holding one TextView called text. bind does
 * a single id lookup and either returns the binding or throws, and both inflate overloads end in
 * bind.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ListDialogItemGradeBinding
  implements ViewBinding
{
  private final FrameLayout rootView;
  
  public final TextView text;
  
  private ListDialogItemGradeBinding(FrameLayout rootView, TextView text)
  {
    this.rootView = rootView;
    this.text = text;
  }
  
  public static ListDialogItemGradeBinding bind(View view)
  {
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(view, id);
    // The cast happens only after text is found. A root that is not a FrameLayout then fails with
    // ClassCastException rather than with the missing-view error.
    if (text != null) {
      return new ListDialogItemGradeBinding((FrameLayout)view, text);
    }
    // Reached only when text is absent; getResourceName turns the numeric id into its resource
    // name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static ListDialogItemGradeBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListDialogItemGradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_dialog_item_grade, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
