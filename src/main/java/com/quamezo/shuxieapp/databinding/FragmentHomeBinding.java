/*
 * Binds the fragment_home layout, whose root is a NestedScrollView, to nine typed children. These
 * are four ImageViews ad1 to ad4, a Banner, a LinearLayout of indicators, a more view and two
 * RecyclerViews, raceRv and rv. inflate creates the tree and bind resolves the children one by one
 * in declaration order. bind fails on the first missing ID, so a complete binding exists only when
 * all nine are present. getRoot hands back the scroll view for use as the fragment's content.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ad1;

  @NonNull
  public final ImageView ad2;

  @NonNull
  public final ImageView ad3;

  @NonNull
  public final ImageView ad4;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final View more;

  @NonNull
  public final RecyclerView raceRv;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private so that instances come only from bind, which guarantees every argument has already
   * been checked as non-null.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ad1,
      @NonNull ImageView ad2, @NonNull ImageView ad3, @NonNull ImageView ad4,
      @NonNull Banner banner, @NonNull LinearLayout indicators, @NonNull View more,
      @NonNull RecyclerView raceRv, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.ad4 = ad4;
    this.banner = banner;
    this.indicators = indicators;
    this.more = more;
    this.raceRv = raceRv;
    this.rv = rv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root. attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The nine lookups are ordered ad1, ad2, ad3, ad4, banner, indicators, more, race_rv, rv. If
    // both ad3 and rv are missing, only ad3 is reported, because the block is left at the first
    // failure.
    int id;
    missingId: {
      id = R.id.ad1;
      ImageView ad1 = ViewBindings.findChildViewById(rootView, id);
      if (ad1 == null) {
        break missingId;
      }

      id = R.id.ad2;
      ImageView ad2 = ViewBindings.findChildViewById(rootView, id);
      if (ad2 == null) {
        break missingId;
      }

      id = R.id.ad3;
      ImageView ad3 = ViewBindings.findChildViewById(rootView, id);
      if (ad3 == null) {
        break missingId;
      }

      id = R.id.ad4;
      ImageView ad4 = ViewBindings.findChildViewById(rootView, id);
      if (ad4 == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicators;
      LinearLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.race_rv;
      RecyclerView raceRv = ViewBindings.findChildViewById(rootView, id);
      if (raceRv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentHomeBinding((NestedScrollView) rootView, ad1, ad2, ad3, ad4, banner,
          indicators, more, raceRv, rv);
    }
    // The int ID is converted to its package:id/entry name, such as one ending in :id/race_rv, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
