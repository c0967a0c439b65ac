/*
 * Binds the challenge list item, a CardView root with a badge image, a confirm button and three
 * text views for content, name and time. bind resolves the five children in a fixed order and
 * builds the binding only when every one is present, so a returned binding has all fields
 * non-null. inflate creates the view and passes it to bind, and getRoot returns the card.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ListItemChallengeBinding
  implements ViewBinding
{
  public final ImageView badge;
  
  public final MaterialButton confirm;
  
  public final TextView content;
  
  public final TextView name;
  
  private final CardView rootView;
  
  public final TextView time;
  
  private ListItemChallengeBinding(CardView rootView, ImageView badge, MaterialButton confirm, TextView content, TextView name, TextView time)
  {
    this.rootView = rootView;
    this.badge = badge;
    this.confirm = confirm;
    this.content = content;
    this.name = name;
    this.time = time;
  }
  
  public static ListItemChallengeBinding bind(View view)
  {
    // The nested checks stop at the first child that is absent, leaving its id in id. For example,
    // a layout lacking content throws with the content resource name, and name and time are never
    // looked up.
    int id = R.id.badge;
    ImageView badge = ViewBindings.findChildViewById(view, id);
    if (badge != null)
    {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(view, id);
      if (confirm != null)
      {
        id = R.id.content;
        TextView content = ViewBindings.findChildViewById(view, id);
        if (content != null)
        {
          id = R.id.name;
          TextView name = ViewBindings.findChildViewById(view, id);
          if (name != null)
          {
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(view, id);
            if (time != null) {
              return new ListItemChallengeBinding((CardView)view, badge, confirm, content, name, time);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static ListItemChallengeBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListItemChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // When attachToParent is true, the view is added to parent before bind runs. A layout lacking
    // a child is therefore already attached when the exception is thrown.
    View view = inflater.inflate(R.layout.list_item_challenge, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public CardView getRoot()
  {
    return this.rootView;
  }
}
