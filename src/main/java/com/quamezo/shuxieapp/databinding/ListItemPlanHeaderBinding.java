/*
 * Binds the plan list header, a FrameLayout root with an add button and title and subtitle text
 * views. bind resolves add, subTitle and title in that order and constructs the binding once all
 * three are found. inflate produces the view and passes it to bind, and the public fields then
 * give direct access without repeated lookups.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ListItemPlanHeaderBinding
  implements ViewBinding
{
  public final MaterialButton add;
  
  public final TextView subTitle;
  
  public final TextView title;
  
  private final FrameLayout rootView;
  
  private ListItemPlanHeaderBinding(FrameLayout rootView, MaterialButton add, TextView subTitle, TextView title)
  {
    this.rootView = rootView;
    this.add = add;
    this.subTitle = subTitle;
    this.title = title;
  }
  
  public static ListItemPlanHeaderBinding bind(View view)
  {
    // Each successful lookup moves id on to the next resource. If subTitle is absent, id still
    // holds R.id.subTitle when the throw is reached, and title is never looked up.
    int id = R.id.add;
    MaterialButton add = ViewBindings.findChildViewById(view, id);
    if (add != null)
    {
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(view, id);
      if (subTitle != null)
      {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
          // The root is cast to FrameLayout only at this point, so a wrong root type surfaces as
          // ClassCastException after all three lookups succeed.
          return new ListItemPlanHeaderBinding((FrameLayout)view, add, subTitle, title);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static ListItemPlanHeaderBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListItemPlanHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_item_plan_header, parent, false);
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
