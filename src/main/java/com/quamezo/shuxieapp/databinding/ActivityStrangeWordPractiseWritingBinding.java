/*
 * Binds the activity_strange_word_practise_writing layout under a FrameLayout root: two
 * RecyclerViews, a TextView message, an ImageView stored as tvWord, several plain Views and two
 * nested bindings for included layouts. inflate creates the view tree and hands its root to bind,
 * which resolves twelve ids in a fixed order. The common and word_info views are each passed to
 * their own binding class's bind, and those child bindings are stored in place of the views. The
 * first id that cannot be found ends the lookup and raises an exception naming it.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityStrangeWordPractiseWritingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View back;

  /**
   * Child binding whose root is the view with id common; its inner views come from
   * LayoutCommonInputBinding.bind.
   */
  @NonNull
  public final LayoutCommonInputBinding common;

  @NonNull
  public final View connect;

  @NonNull
  public final View connected;

  @NonNull
  public final TextView message;

  @NonNull
  public final View messageCard;

  @NonNull
  public final View play;

  @NonNull
  public final View send;

  /**
   * Typed as ImageView; if the view under R.id.tv_word is not an ImageView, bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView tvWord;

  @NonNull
  public final LayoutItemWordInfoBinding wordInfo;

  @NonNull
  public final RecyclerView wordRv;

  @NonNull
  public final RecyclerView writingWordRv;

  private ActivityStrangeWordPractiseWritingBinding(@NonNull FrameLayout rootView,
      @NonNull View back, @NonNull LayoutCommonInputBinding common, @NonNull View connect,
      @NonNull View connected, @NonNull TextView message, @NonNull View messageCard,
      @NonNull View play, @NonNull View send, @NonNull ImageView tvWord,
      @NonNull LayoutItemWordInfoBinding wordInfo, @NonNull RecyclerView wordRv,
      @NonNull RecyclerView writingWordRv) {
    this.rootView = rootView;
    this.back = back;
    this.common = common;
    this.connect = connect;
    this.connected = connected;
    this.message = message;
    this.messageCard = messageCard;
    this.play = play;
    this.send = send;
    this.tvWord = tvWord;
    this.wordInfo = wordInfo;
    this.wordRv = wordRv;
    this.writingWordRv = writingWordRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangeWordPractiseWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangeWordPractiseWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; the addView below does it when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_strange_word_practise_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangeWordPractiseWritingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.common;
      View common = ViewBindings.findChildViewById(rootView, id);
      if (common == null) {
        break missingId;
      }
      // Runs as soon as common is found, so whatever LayoutCommonInputBinding.bind does happens
      // before connect and the later ids are looked up.
      LayoutCommonInputBinding binding_common = LayoutCommonInputBinding.bind(common);

      id = R.id.connect;
      View connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connected;
      View connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_card;
      View messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.play;
      View play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.send;
      View send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_word;
      ImageView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.word_info;
      View wordInfo = ViewBindings.findChildViewById(rootView, id);
      if (wordInfo == null) {
        break missingId;
      }
      LayoutItemWordInfoBinding binding_wordInfo = LayoutItemWordInfoBinding.bind(wordInfo);

      id = R.id.word_rv;
      RecyclerView wordRv = ViewBindings.findChildViewById(rootView, id);
      if (wordRv == null) {
        break missingId;
      }

      id = R.id.writing_word_rv;
      RecyclerView writingWordRv = ViewBindings.findChildViewById(rootView, id);
      if (writingWordRv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; common and wordInfo receive the child
      // bindings, not the raw views.
      return new ActivityStrangeWordPractiseWritingBinding((FrameLayout) rootView, back,
          binding_common, connect, connected, message, messageCard, play, send, tvWord,
          binding_wordInfo, wordRv, writingWordRv);
    }
    // For example, if send is absent, the block breaks with id set to R.id.send, and the exception
    // text ends in id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
