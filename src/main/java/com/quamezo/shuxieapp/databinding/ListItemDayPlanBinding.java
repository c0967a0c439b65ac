/*
 * Binds the day plan list item, a FrameLayout root with one TextView named day. bind looks up day
 * once. The inflate overloads create the view, optionally add it to the parent, then call bind.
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

public final class ListItemDayPlanBinding
  implements ViewBinding
{
  public final TextView day;
  
  private final FrameLayout rootView;
  
  private ListItemDayPlanBinding(FrameLayout rootView, TextView day)
  {
    this.rootView = rootView;
    this.day = day;
  }
  
  public static ListItemDayPlanBinding bind(View view)
  {
    int id = R.id.day;
    TextView day = ViewBindings.findChildViewById(view, id);
    if (day != null) {
      // The root is cast only after day is found, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ListItemDayPlanBinding((FrameLayout)view, day);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static ListItemDayPlanBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  public static ListItemDayPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_item_day_plan, parent, false);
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
