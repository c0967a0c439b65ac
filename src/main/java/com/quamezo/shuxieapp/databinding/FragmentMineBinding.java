/*
 * Holds typed references to the views of the fragment_mine layout, so callers reach them without
 * repeated findViewById calls. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks each id up in a fixed order and wraps included sub-layouts in StudyItemBinding,
 * ItemOrderBinding or ItemPersonalTopBinding. It calls the private constructor only once every
 * lookup has found a view. If any lookup fails, bind throws NullPointerException naming the first
 * missing id, so a returned instance never has a null field and holds no other state.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quamezo.shuxieapp.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; every public field is final and fixed once in the constructor.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to FrameLayout before it is stored here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adsImg;

  @NonNull
  public final TextView allOrder;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View dividerZhuxiao;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final TextView grade;

  @NonNull
  public final LinearLayout innerVipArea;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final LinearLayout mall;

  @NonNull
  public final LinearLayout orders;

  @NonNull
  public final LinearLayout pen;

  @NonNull
  public final LinearLayout pin;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout standard;

  @NonNull
  public final View standardDivider;

  /**
   * A nested binding rather than a view, built from the included view found by R.id.study1; study2
   * and study3 are separate instances of the same type, each built from its own view.
   */
  @NonNull
  public final StudyItemBinding study1;

  @NonNull
  public final StudyItemBinding study2;

  @NonNull
  public final StudyItemBinding study3;

  @NonNull
  public final LinearLayout studys;

  @NonNull
  public final SwitchCompat switchVoice;

  /**
   * One of four ItemOrderBinding instances (toComment, toPay, toReceive, toShip), each built from
   * a different view found by its own id, so they never share a view.
   */
  @NonNull
  public final ItemOrderBinding toComment;

  @NonNull
  public final ItemOrderBinding toPay;

  @NonNull
  public final ItemOrderBinding toReceive;

  @NonNull
  public final ItemOrderBinding toShip;

  @NonNull
  public final LinearLayout topInfo;

  /**
   * topInfo above is the LinearLayout itself, while topInfo1 to topInfo3 are bindings built in
   * bind from the views with ids top_info_1, top_info_2 and top_info_3.
   */
  @NonNull
  public final ItemPersonalTopBinding topInfo1;

  @NonNull
  public final ItemPersonalTopBinding topInfo2;

  @NonNull
  public final ItemPersonalTopBinding topInfo3;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CardView vipArea;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final TextView vipLevel;

  @NonNull
  public final LinearLayout voice;

  /**
   * Typed as plain View, so widget-specific methods need a cast; the SwitchCompat is held
   * separately in switchVoice.
   */
  @NonNull
  public final View voiceSwitch;

  @NonNull
  public final LinearLayout zhuxiao;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView adsImg,
      @NonNull TextView allOrder, @NonNull ImageView avatar, @NonNull View dividerZhuxiao,
      @NonNull TextView edit, @NonNull LinearLayout feedback, @NonNull TextView grade,
      @NonNull LinearLayout innerVipArea, @NonNull LinearLayout llUser,
      @NonNull MaterialButton logout, @NonNull LinearLayout mall, @NonNull LinearLayout orders,
      @NonNull LinearLayout pen, @NonNull LinearLayout pin, @NonNull LinearLayout setting,
      @NonNull LinearLayout standard, @NonNull View standardDivider, @NonNull StudyItemBinding study1,
      @NonNull StudyItemBinding study2, @NonNull StudyItemBinding study3,
      @NonNull LinearLayout studys, @NonNull SwitchCompat switchVoice,
      @NonNull ItemOrderBinding toComment, @NonNull ItemOrderBinding toPay,
      @NonNull ItemOrderBinding toReceive, @NonNull ItemOrderBinding toShip,
      @NonNull LinearLayout topInfo, @NonNull ItemPersonalTopBinding topInfo1,
      @NonNull ItemPersonalTopBinding topInfo2, @NonNull ItemPersonalTopBinding topInfo3,
      @NonNull TextView userName, @NonNull CardView vipArea, @NonNull TextView vipDate,
      @NonNull TextView vipLevel, @NonNull LinearLayout voice, @NonNull View voiceSwitch,
      @NonNull LinearLayout zhuxiao) {
    this.rootView = rootView;
    this.adsImg = adsImg;
    this.allOrder = allOrder;
    this.avatar = avatar;
    this.dividerZhuxiao = dividerZhuxiao;
    this.edit = edit;
    this.feedback = feedback;
    this.grade = grade;
    this.innerVipArea = innerVipArea;
    this.llUser = llUser;
    this.logout = logout;
    this.mall = mall;
    this.orders = orders;
    this.pen = pen;
    this.pin = pin;
    this.setting = setting;
    this.standard = standard;
    this.standardDivider = standardDivider;
    this.study1 = study1;
    this.study2 = study2;
    this.study3 = study3;
    this.studys = studys;
    this.switchVoice = switchVoice;
    this.toComment = toComment;
    this.toPay = toPay;
    this.toReceive = toReceive;
    this.toShip = toShip;
    this.topInfo = topInfo;
    this.topInfo1 = topInfo1;
    this.topInfo2 = topInfo2;
    this.topInfo3 = topInfo3;
    this.userName = userName;
    this.vipArea = vipArea;
    this.vipDate = vipDate;
    this.vipLevel = vipLevel;
    this.voice = voice;
    this.voiceSwitch = voiceSwitch;
    this.zhuxiao = zhuxiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // For an instance from inflate this is the view just inflated; for one from bind it is the
    // view that was passed in.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the layout_
    // attributes on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's LayoutParams without attaching it;
    // inflating with true would return parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported: with ads_img and all_order present but avatar absent, id holds R.id.avatar when
      // the block is left and the message ends in id/avatar.
      id = R.id.ads_img;
      ImageView adsImg = ViewBindings.findChildViewById(rootView, id);
      if (adsImg == null) {
        break missingId;
      }

      id = R.id.all_order;
      TextView allOrder = ViewBindings.findChildViewById(rootView, id);
      if (allOrder == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider_zhuxiao;
      View dividerZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (dividerZhuxiao == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.inner_vip_area;
      LinearLayout innerVipArea = ViewBindings.findChildViewById(rootView, id);
      if (innerVipArea == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mall;
      LinearLayout mall = ViewBindings.findChildViewById(rootView, id);
      if (mall == null) {
        break missingId;
      }

      id = R.id.orders;
      LinearLayout orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.pen;
      LinearLayout pen = ViewBindings.findChildViewById(rootView, id);
      if (pen == null) {
        break missingId;
      }

      id = R.id.pin;
      LinearLayout pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.standard;
      LinearLayout standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.standard_divider;
      View standardDivider = ViewBindings.findChildViewById(rootView, id);
      if (standardDivider == null) {
        break missingId;
      }

      id = R.id.study1;
      View study1 = ViewBindings.findChildViewById(rootView, id);
      if (study1 == null) {
        break missingId;
      }
      // The include's root is found as a plain View and passed to StudyItemBinding.bind right
      // away, so any exception from that call surfaces before the remaining lookups run.
      StudyItemBinding binding_study1 = StudyItemBinding.bind(study1);

      id = R.id.study2;
      View study2 = ViewBindings.findChildViewById(rootView, id);
      if (study2 == null) {
        break missingId;
      }
      StudyItemBinding binding_study2 = StudyItemBinding.bind(study2);

      id = R.id.study3;
      View study3 = ViewBindings.findChildViewById(rootView, id);
      if (study3 == null) {
        break missingId;
      }
      StudyItemBinding binding_study3 = StudyItemBinding.bind(study3);

      id = R.id.studys;
      LinearLayout studys = ViewBindings.findChildViewById(rootView, id);
      if (studys == null) {
        break missingId;
      }

      id = R.id.switch_voice;
      SwitchCompat switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      id = R.id.to_comment;
      View toComment = ViewBindings.findChildViewById(rootView, id);
      if (toComment == null) {
        break missingId;
      }
      ItemOrderBinding binding_toComment = ItemOrderBinding.bind(toComment);

      id = R.id.to_pay;
      View toPay = ViewBindings.findChildViewById(rootView, id);
      if (toPay == null) {
        break missingId;
      }
      ItemOrderBinding binding_toPay = ItemOrderBinding.bind(toPay);

      id = R.id.to_receive;
      View toReceive = ViewBindings.findChildViewById(rootView, id);
      if (toReceive == null) {
        break missingId;
      }
      ItemOrderBinding binding_toReceive = ItemOrderBinding.bind(toReceive);

      id = R.id.to_ship;
      View toShip = ViewBindings.findChildViewById(rootView, id);
      if (toShip == null) {
        break missingId;
      }
      ItemOrderBinding binding_toShip = ItemOrderBinding.bind(toShip);

      id = R.id.top_info;
      LinearLayout topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.top_info_1;
      View topInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (topInfo1 == null) {
        break missingId;
      }
      ItemPersonalTopBinding binding_topInfo1 = ItemPersonalTopBinding.bind(topInfo1);

      id = R.id.top_info_2;
      View topInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (topInfo2 == null) {
        break missingId;
      }
      ItemPersonalTopBinding binding_topInfo2 = ItemPersonalTopBinding.bind(topInfo2);

      id = R.id.top_info_3;
      View topInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (topInfo3 == null) {
        break missingId;
      }
      ItemPersonalTopBinding binding_topInfo3 = ItemPersonalTopBinding.bind(topInfo3);

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_area;
      CardView vipArea = ViewBindings.findChildViewById(rootView, id);
      if (vipArea == null) {
        break missingId;
      }

      id = R.id.vip_date;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vip_level;
      TextView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.voice;
      LinearLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_switch;
      View voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.zhuxiao;
      LinearLayout zhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiao == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the cast throws ClassCastException if rootView is not
      // a FrameLayout.
      return new FragmentMineBinding((FrameLayout) rootView, adsImg, allOrder, avatar,
          dividerZhuxiao, edit, feedback, grade, innerVipArea, llUser, logout, mall, orders, pen,
          pin, setting, standard, standardDivider, binding_study1, binding_study2, binding_study3,
          studys, switchVoice, binding_toComment, binding_toPay, binding_toReceive, binding_toShip,
          topInfo, binding_topInfo1, binding_topInfo2, binding_topInfo3, userName, vipArea, vipDate,
          vipLevel, voice, voiceSwitch, zhuxiao);
    }
    // Turns the numeric id into its full name, e.g. "com.quamezo.shuxieapp:id/ads_img". An id
    // with no resource name makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
