/*
 * Binds the activity_strange_word_practise layout: two RecyclerViews, an ImageView, two TextViews,
 * two plain Views and a nested binding for an included word-info layout, all under a LinearLayout
 * root. inflate creates the tree and bind resolves the ids in a fixed order, stopping at the first
 * missing one. The word_info view is not stored itself; it is handed to
 * LayoutItemWordInfoBinding.bind and the resulting binding is kept, so callers reach its children
 * through wordInfo.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityStrangeWordPractiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final View play;

  @NonNull
  public final View start;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWord1;

  /**
   * Holds a child binding rather than a View; its root is the view found under R.id.word_info.
   */
  @NonNull
  public final LayoutItemWordInfoBinding wordInfo;

  @NonNull
  public final RecyclerView wordRv;

  private ActivityStrangeWordPractiseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyRv, @NonNull ImageView ivWord, @NonNull View play,
      @NonNull View start, @NonNull TextView tvWord, @NonNull TextView tvWord1,
      @NonNull LayoutItemWordInfoBinding wordInfo, @NonNull RecyclerView wordRv) {
    this.rootView = rootView;
    this.historyRv = historyRv;
    this.ivWord = ivWord;
    this.play = play;
    this.start = start;
    this.tvWord = tvWord;
    this.tvWord1 = tvWord1;
    this.wordInfo = wordInfo;
    this.wordRv = wordRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangeWordPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangeWordPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens below when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_strange_word_practise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangeWordPractiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a break jumps out, id still names the view
    // that was not found.
    missingId: {
      id = R.id.history_rv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.iv_word;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.play;
      View play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_1;
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.word_info;
      View wordInfo = ViewBindings.findChildViewById(rootView, id);
      if (wordInfo == null) {
        break missingId;
      }
      // Built as soon as word_info is found, before word_rv is checked; if word_rv then turns out
      // missing, the nested binding is discarded and the throw below still fires.
      LayoutItemWordInfoBinding binding_wordInfo = LayoutItemWordInfoBinding.bind(wordInfo);

      id = R.id.word_rv;
      RecyclerView wordRv = ViewBindings.findChildViewById(rootView, id);
      if (wordRv == null) {
        break missingId;
      }

      return new ActivityStrangeWordPractiseBinding((LinearLayout) rootView, historyRv, ivWord,
          play, start, tvWord, tvWord1, binding_wordInfo, wordRv);
    }
    // Example: with every view present except tv_word_1, id is R.id.tv_word_1 and the message ends
    // with id/tv_word_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
