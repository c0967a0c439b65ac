/*
 * Binds the connecting pens row, whose root is a LinearLayoutCompat, to its name and status text
 * views. A caller inflates through inflate or passes an existing row to bind. The binding then
 * keeps the three views in final fields, and getRoot gives back the row root.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ListItemConnectingPensBinding
  implements ViewBinding
{
  public final TextView name;
  
  private final LinearLayoutCompat rootView;
  
  public final TextView status;
  
  private ListItemConnectingPensBinding(LinearLayoutCompat rootView, TextView name, TextView status)
  {
    this.rootView = rootView;
    this.name = name;
    this.status = status;
  }
  
  public static ListItemConnectingPensBinding bind(View view)
  {
    // name is looked up before status. If both are absent, only name is reported, because the
    // first failed check ends the search.
    int id = R.id.name;
    TextView name = ViewBindings.findChildViewById(view, id);
    if (name != null)
    {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(view, id);
      if (status != null) {
        return new ListItemConnectingPensBinding((LinearLayoutCompat)view, name, status);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static ListItemConnectingPensBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListItemConnectingPensBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_item_connecting_pens, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Returns the same root that bind cast, typed as LinearLayoutCompat rather than View.
   */
  public LinearLayoutCompat getRoot()
  {
    return this.rootView;
  }
}
