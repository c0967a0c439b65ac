/*
 * Binds the list_item_section_score layout, a LinearLayout root with six children. These are an
 * again view, an ImageView named ivTongguan, a TextView tvWord and three CustomPenTraceViews,
 * word1 to word3. inflate builds the tree and passes it to bind. bind resolves the six IDs in a
 * fixed order and throws a NullPointerException naming the first absent one. Only a full set of
 * views produces an instance.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.quamezo.shuxieapp.view.CustomPenTraceView;

public final class ListItemSectionScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View again;

  @NonNull
  public final ImageView ivTongguan;

  @NonNull
  public final TextView tvWord;

  /**
   * word1, word2 and word3 are separate CustomPenTraceView instances, each found by its own ID.
   */
  @NonNull
  public final CustomPenTraceView word1;

  @NonNull
  public final CustomPenTraceView word2;

  @NonNull
  public final CustomPenTraceView word3;

  private ListItemSectionScoreBinding(@NonNull LinearLayout rootView, @NonNull View again,
      @NonNull ImageView ivTongguan, @NonNull TextView tvWord, @NonNull CustomPenTraceView word1,
      @NonNull CustomPenTraceView word2, @NonNull CustomPenTraceView word3) {
    this.rootView = rootView;
    this.again = again;
    this.ivTongguan = ivTongguan;
    this.tvWord = tvWord;
    this.word1 = word1;
    this.word2 = word2;
    this.word3 = word3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument returns the item root itself, and parent is used only for layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_section_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionScoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run again, iv_tongguan, tv_word, word1, word2, word3. With word2 absent, the first
    // four succeed, word3 is skipped and the error names word2.
    missingId: {
      id = R.id.again;
      View again = ViewBindings.findChildViewById(rootView, id);
      if (again == null) {
        break missingId;
      }

      id = R.id.iv_tongguan;
      ImageView ivTongguan = ViewBindings.findChildViewById(rootView, id);
      if (ivTongguan == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.word1;
      CustomPenTraceView word1 = ViewBindings.findChildViewById(rootView, id);
      if (word1 == null) {
        break missingId;
      }

      id = R.id.word2;
      CustomPenTraceView word2 = ViewBindings.findChildViewById(rootView, id);
      if (word2 == null) {
        break missingId;
      }

      id = R.id.word3;
      CustomPenTraceView word3 = ViewBindings.findChildViewById(rootView, id);
      if (word3 == null) {
        break missingId;
      }

      // The constructor gets the root cast to LinearLayout, so a different root type throws
      // ClassCastException even after every lookup passed.
      return new ListItemSectionScoreBinding((LinearLayout) rootView, again, ivTongguan, tvWord,
          word1, word2, word3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
