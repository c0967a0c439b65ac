/*
 * Binds the pen list row, a LinearLayoutCompat root with a connect button and a name text view.
 * bind looks up connect and then name, and returns a binding only if both exist; otherwise it
 * throws, naming the absent one. The inflate overloads build the row and end in bind.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ListItemPensBinding
  implements ViewBinding
{
  public final MaterialButton connect;
  
  private final LinearLayoutCompat rootView;
  
  public final TextView name;
  
  private ListItemPensBinding(LinearLayoutCompat rootView, MaterialButton connect, TextView name)
  {
    this.rootView = rootView;
    this.connect = connect;
    this.name = name;
  }
  
  public static ListItemPensBinding bind(View view)
  {
    // The order matters only for the error message: connect is checked first, so a row lacking
    // both children reports connect.
    int id = R.id.connect;
    MaterialButton connect = ViewBindings.findChildViewById(view, id);
    if (connect != null)
    {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name != null) {
        return new ListItemPensBinding((LinearLayoutCompat)view, connect, name);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static ListItemPensBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListItemPensBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_item_pens, parent, false);
    if (attachToParent) {
      // The row is added only when attachToParent is true, so a null parent with true throws here
      // before bind runs.
      parent.addView(view);
    }
    return bind(view);
  }
  
  public LinearLayoutCompat getRoot()
  {
    return this.rootView;
  }
}
