/*
 * Binds the work score item layout, rooted in a ConstraintLayout, to its score text and a
 * CustomPenTraceView child named word. inflate builds the view tree and hands it to bind, which
 * looks up both children by id once and stores them in final fields.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class LiarItemWorkScoreBinding
  implements ViewBinding
{
  private final ConstraintLayout rootView;
  
  public final TextView score;
  
  public final CustomPenTraceView word;
  
  private LiarItemWorkScoreBinding(ConstraintLayout rootView, TextView score, CustomPenTraceView word)
  {
    this.rootView = rootView;
    this.score = score;
    this.word = word;
  }
  
  public static LiarItemWorkScoreBinding bind(View view)
  {
    // Lookups run in the order score, then word. If score is present but word is absent, id still
    // holds the word id and the message names that resource.
    int id = R.id.score;
    TextView score = ViewBindings.findChildViewById(view, id);
    if (score != null)
    {
      id = R.id.word;
      CustomPenTraceView word = ViewBindings.findChildViewById(view, id);
      if (word != null) {
        return new LiarItemWorkScoreBinding((ConstraintLayout)view, score, word);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static LiarItemWorkScoreBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static LiarItemWorkScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The inflater is never asked to attach, so a non-null parent only supplies layout parameters.
    // Attachment happens below through addView, and passing true with a null parent fails there
    // with a NullPointerException.
    View view = inflater.inflate(R.layout.liar_item_work_score, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
