/*
 * Binds activity_challenge_rule, a LinearLayout root with a single TextView tvRule. inflate builds
 * the tree, and bind fetches tvRule or throws.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityChallengeRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRule;

  private ActivityChallengeRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the addView call below attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.activity_challenge_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeRuleBinding bind(@NonNull View rootView) {
    // With just one required view, no labelled block is needed: the single check throws directly
    // with the resource name of tv_rule.
    int id = R.id.tv_rule;
    TextView tvRule = ViewBindings.findChildViewById(rootView, id);
    if (tvRule == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Because of the LinearLayout cast, bind on a FrameLayout root that does contain tv_rule still
    // throws ClassCastException.
    return new ActivityChallengeRuleBinding((LinearLayout) rootView, tvRule);
  }
}
