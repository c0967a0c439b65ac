/*
 * Holds typed references to the plan-detail screen, the largest tree among these bindings, with
 * text views, cards, avatar rows, a progress bar, a list, two buttons and a nested title bar. Both
 * inflate overloads build the tree from R.layout.activity_plan_detail and pass its root to bind.
 * bind looks up twenty-four children one id at a time and wraps the title bar in a
 * TitleBarBinding. The private constructor runs only after every lookup succeeds, so each public
 * field of a returned binding is non-null and fixed for its lifetime.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

public final class ActivityPlanDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final LinearLayout bottomAvatar;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final LinearLayout extra;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView join2;

  @NonNull
  public final TextView planPeople;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressArea;

  @NonNull
  public final TextView rule;

  @NonNull
  public final LinearLayout ruleArea;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialButton startPlan;

  @NonNull
  public final TextView summury;

  /**
   * Unlike the other fields, this holds a binding for a nested layout, not a view; the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView today;

  @NonNull
  public final CardView todayCard;

  @NonNull
  public final TextView todayInfo;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout topAvatar;

  @NonNull
  public final TextView totalProgress;

  /**
   * Parameters follow the field order, which is also the lookup order in bind; the titleBar slot
   * takes the TitleBarBinding rather than a view. Adding a view means keeping the field, this
   * parameter list, the assignments and the call in bind in step.
   */
  private ActivityPlanDetailBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton add,
      @NonNull LinearLayout bottomAvatar, @NonNull CardView card, @NonNull TextView dayTv,
      @NonNull TextView doneTv, @NonNull LinearLayout extra, @NonNull ImageView image1,
      @NonNull TextView join2, @NonNull TextView planPeople, @NonNull TextView planTitle,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressArea, @NonNull TextView rule,
      @NonNull LinearLayout ruleArea, @NonNull RecyclerView rv, @NonNull MaterialButton startPlan,
      @NonNull TextView summury, @NonNull TitleBarBinding titleBar, @NonNull TextView today,
      @NonNull CardView todayCard, @NonNull TextView todayInfo, @NonNull LinearLayout top,
      @NonNull LinearLayout topAvatar, @NonNull TextView totalProgress) {
    this.rootView = rootView;
    this.add = add;
    this.bottomAvatar = bottomAvatar;
    this.card = card;
    this.dayTv = dayTv;
    this.doneTv = doneTv;
    this.extra = extra;
    this.image1 = image1;
    this.join2 = join2;
    this.planPeople = planPeople;
    this.planTitle = planTitle;
    this.progress = progress;
    this.progressArea = progressArea;
    this.rule = rule;
    this.ruleArea = ruleArea;
    this.rv = rv;
    this.startPlan = startPlan;
    this.summury = summury;
    this.titleBar = titleBar;
    this.today = today;
    this.todayCard = todayCard;
    this.todayInfo = todayInfo;
    this.top = top;
    this.topAvatar = topAvatar;
    this.totalProgress = totalProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; a null parent means no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that the inflated root, not the parent, is what bind sees. A
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_plan_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add;
      // Twenty-four lookups follow in a fixed order, and the first that returns null ends the
      // block. If both card and rule are missing, only card is reported.
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Ids here mix camelCase (bottomAvatar) with snake_case (title_bar, today_info), while the
      // fields are camelCase throughout. Each R.id name must match the layout's id exactly.
      id = R.id.bottomAvatar;
      LinearLayout bottomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAvatar == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.doneTv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.extra;
      LinearLayout extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.join2;
      TextView join2 = ViewBindings.findChildViewById(rootView, id);
      if (join2 == null) {
        break missingId;
      }

      id = R.id.planPeople;
      TextView planPeople = ViewBindings.findChildViewById(rootView, id);
      if (planPeople == null) {
        break missingId;
      }

      id = R.id.planTitle;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressArea;
      LinearLayout progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.ruleArea;
      LinearLayout ruleArea = ViewBindings.findChildViewById(rootView, id);
      if (ruleArea == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.startPlan;
      MaterialButton startPlan = ViewBindings.findChildViewById(rootView, id);
      if (startPlan == null) {
        break missingId;
      }

      id = R.id.summury;
      TextView summury = ViewBindings.findChildViewById(rootView, id);
      if (summury == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because it is wrapped below rather than stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs before the remaining checks. If today or a later view is missing,
      // TitleBarBinding.bind has already run and its result is dropped when the exception is
      // thrown.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.todayCard;
      CardView todayCard = ViewBindings.findChildViewById(rootView, id);
      if (todayCard == null) {
        break missingId;
      }

      // The id today_info backs the field todayInfo, so a missing view is reported by its
      // snake_case resource name.
      id = R.id.today_info;
      TextView todayInfo = ViewBindings.findChildViewById(rootView, id);
      if (todayInfo == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topAvatar;
      LinearLayout topAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topAvatar == null) {
        break missingId;
      }

      id = R.id.totalProgress;
      TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      // Arguments are positional and many share the type TextView or LinearLayout, so a swapped
      // pair would still compile. The cast requires a FrameLayout root or throws
      // ClassCastException.
      return new ActivityPlanDetailBinding((FrameLayout) rootView, add, bottomAvatar, card, dayTv,
          doneTv, extra, image1, join2, planPeople, planTitle, progress, progressArea, rule,
          ruleArea, rv, startPlan, summury, binding_titleBar, today, todayCard, todayInfo, top,
          topAvatar, totalProgress);
    }
    // id still holds the first missing view's id; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
