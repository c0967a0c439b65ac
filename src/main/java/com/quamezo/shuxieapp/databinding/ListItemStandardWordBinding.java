/*
 * Binds the list_item_standard_word layout, whose root is a CardView, exposing that card and a
 * TextView word. inflate builds the tree and bind resolves word by ID. bind takes card directly
 * from the root, so word is the only lookup that can fail.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ListItemStandardWordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView. bind passes the root cast to CardView for both fields.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView word;

  private ListItemStandardWordBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView word) {
    this.rootView = rootView;
    this.card = card;
    this.word = word;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStandardWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStandardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the CardView root itself, which bind casts, and not the parent.
    View root = inflater.inflate(R.layout.list_item_standard_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStandardWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // card is the root view itself, so it is obtained by casting rather than by ID lookup, and a
      // non-CardView root throws here first.
      CardView card = (CardView) rootView;

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      return new ListItemStandardWordBinding((CardView) rootView, card, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
