/*
 * Binds the challenge ranking row, a LinearLayout root with avatar and medal images, a nickname
 * text and a CustomPenTraceView called tvWord. bind checks the four children in declaration order
 * and stops at the first absent one. The inflate overloads build the view and then call bind.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class ListItemChallengeRankBinding
  implements ViewBinding
{
  public final ImageView avatar;
  
  public final ImageView medal;
  
  public final TextView nickname;
  
  private final LinearLayout rootView;
  
  public final CustomPenTraceView tvWord;
  
  private ListItemChallengeRankBinding(LinearLayout rootView, ImageView avatar, ImageView medal, TextView nickname, CustomPenTraceView tvWord)
  {
    this.rootView = rootView;
    this.avatar = avatar;
    this.medal = medal;
    this.nickname = nickname;
    this.tvWord = tvWord;
  }
  
  public static ListItemChallengeRankBinding bind(View view)
  {
    int id = R.id.avatar;
    ImageView avatar = ViewBindings.findChildViewById(view, id);
    if (avatar != null)
    {
      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(view, id);
      if (medal != null)
      {
        id = R.id.nickname;
        TextView nickname = ViewBindings.findChildViewById(view, id);
        if (nickname != null)
        {
          // The resource id is tv_word while the field is tvWord, so an absent view here is
          // reported under the tv_word resource name.
          id = R.id.tv_word;
          CustomPenTraceView tvWord = ViewBindings.findChildViewById(view, id);
          if (tvWord != null) {
            return new ListItemChallengeRankBinding((LinearLayout)view, avatar, medal, nickname, tvWord);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  public static ListItemChallengeRankBinding inflate(LayoutInflater inflater)
  {
    // Passes a null parent and no attachment, so the root's layout parameters from the layout file
    // are not applied and the root comes back detached.
    return inflate(inflater, null, false);
  }
  
  public static ListItemChallengeRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.list_item_challenge_rank, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(view);
    }
    return bind(view);
  }
  
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
