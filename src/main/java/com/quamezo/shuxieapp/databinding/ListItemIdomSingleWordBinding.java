/*
 * Binds the single-word idiom item layout, a ConstraintLayout root with no child fields, so bind
 * only checks and casts the root.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamezo.shuxieapp.R;

public final class ListItemIdomSingleWordBinding
  implements ViewBinding
{
  private final ConstraintLayout rootView;
  
  private ListItemIdomSingleWordBinding(ConstraintLayout rootView)
  {
    this.rootView = rootView;
  }
  
  public static ListItemIdomSingleWordBinding bind(View view)
  {
    // A null view is rejected with a NullPointerException naming rootView. Any other view type
    // fails the cast with ClassCastException.
    if (view != null) {
      return new ListItemIdomSingleWordBinding((ConstraintLayout)view);
    }
    throw new NullPointerException("rootView");
  }
  
  public static ListItemIdomSingleWordBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ListItemIdomSingleWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_item_idom_single_word, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Returns the root cast in bind; it is the only view this binding keeps.
   */
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
