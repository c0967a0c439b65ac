/*
 * Binds the plan card list item. The root CardView doubles as the card field, and the image,
 * progress bar, progress text, start button, success image, title and total progress text are
 * found by id under it. bind casts the root first, then resolves the seven children in a fixed
 * order and builds the binding only when all are present. getRoot and card return the same object.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ListItemMyPlanBinding
  implements ViewBinding
{
  public final CardView card;
  
  public final ImageView image;
  
  public final ProgressBar progress;
  
  public final TextView progressTv;
  
  private final CardView rootView;
  
  public final MaterialButton start;
  
  public final ImageView success;
  
  public final TextView title;
  
  public final TextView totalProgress;
  
  private ListItemMyPlanBinding(CardView rootView, CardView card, ImageView image, ProgressBar progress, TextView progressTv, MaterialButton start, ImageView success, TextView title, TextView totalProgress)
  {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.progress = progress;
    this.progressTv = progressTv;
    this.start = start;
    this.success = success;
    this.title = title;
    this.totalProgress = totalProgress;
  }
  
  public static ListItemMyPlanBinding bind(View view)
  {
    // The root view itself is the card
    CardView card = (CardView)view;
    // The cast above runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when every child is present.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(view, id);
    if (image != null)
    {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(view, id);
      if (progress != null)
      {
        id = R.id.progressTv;
        TextView progressTv = ViewBindings.findChildViewById(view, id);
        if (progressTv != null)
        {
          id = R.id.start;
          MaterialButton start = ViewBindings.findChildViewById(view, id);
          if (start != null)
          {
            id = R.id.success;
            ImageView success = ViewBindings.findChildViewById(view, id);
            if (success != null)
            {
              id = R.id.title;
              TextView title = ViewBindings.findChildViewById(view, id);
              if (title != null)
              {
                // This is the last of seven nested checks, and id keeps the last id tried. For
                // example, with image, progress and progressTv present but start absent, the
                // message names the start resource, and success, title and totalProgress are never
                // looked up.
                id = R.id.totalProgress;
                TextView totalProgress = ViewBindings.findChildViewById(view, id);
                if (totalProgress != null) {
                  return new ListItemMyPlanBinding(card, card, image, progress, progressTv, start, success, title, totalProgress);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static ListItemMyPlanBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListItemMyPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // A non-null parent only supplies layout parameters here. Attachment is a separate addView
    // step, done before bind checks the children.
    View view = inflater.inflate(R.layout.list_item_my_plan, parent, false);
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
