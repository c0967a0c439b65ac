/*
 * Wraps the idiom layout, whose root is a LinearLayout, and holds typed references to its two text
 * children, pinyin and word. Callers either call inflate, which ends in bind, or pass an existing
 * view to bind directly. After that, the fields and getRoot give access to the views without
 * further lookups.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class LayoutTvIdiomBinding
  implements ViewBinding
{
  private final LinearLayout rootView;
  
  public final TextView pinyin;
  
  public final TextView word;
  
  private LayoutTvIdiomBinding(LinearLayout rootView, TextView pinyin, TextView word)
  {
    this.rootView = rootView;
    this.pinyin = pinyin;
    this.word = word;
  }
  
  public static LayoutTvIdiomBinding bind(View view)
  {
    // The id variable always holds the last id tried, so a failed lookup leads the exception below
    // to name that child. pinyin is checked first, then word.
    int id = R.id.pinyin;
    TextView pinyin = ViewBindings.findChildViewById(view, id);
    if (pinyin != null)
    {
      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(view, id);
      if (word != null) {
        return new LayoutTvIdiomBinding((LinearLayout)view, pinyin, word);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static LayoutTvIdiomBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static LayoutTvIdiomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.layout_tv_idiom, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
