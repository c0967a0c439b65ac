/*
 * Binds activity_connect_to_pen, exposing under a LinearLayout root a NestedScrollView bles, a
 * SwitchCompat bluetoothSwitch, two RecyclerViews (connectedRv, moreRv), two TextViews (debugInfo,
 * pleaseOpenBluetooth), and the included title bar wrapped as TitleBarBinding. inflate builds the
 * view tree and passes its root to bind. bind resolves the seven children in field order and
 * constructs the binding only when every one is found. The first absent child stops the lookup and
 * raises a NullPointerException that names it, so callers never see a field left null.
 */
package com.quamezo.shuxieapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamezo.shuxieapp.R;

public final class ActivityConnectToPenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView bles;

  @NonNull
  public final SwitchCompat bluetoothSwitch;

  /**
   * connectedRv and moreRv share the RecyclerView type, so only their ids, connected_rv and
   * more_rv, keep them apart. The lookups below assign each id to its own field.
   */
  @NonNull
  public final RecyclerView connectedRv;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final TextView pleaseOpenBluetooth;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityConnectToPenBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView bles,
      @NonNull SwitchCompat bluetoothSwitch, @NonNull RecyclerView connectedRv,
      @NonNull TextView debugInfo, @NonNull RecyclerView moreRv,
      @NonNull TextView pleaseOpenBluetooth, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.bles = bles;
    this.bluetoothSwitch = bluetoothSwitch;
    this.connectedRv = connectedRv;
    this.debugInfo = debugInfo;
    this.moreRv = moreRv;
    this.pleaseOpenBluetooth = pleaseOpenBluetooth;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectToPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectToPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_to_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectToPenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bles;
      // findChildViewById searches rootView's children and their descendants, skipping rootView
      // itself. The result is cast to the variable's type, so a view of another class with the
      // bles id would throw ClassCastException here.
      NestedScrollView bles = ViewBindings.findChildViewById(rootView, id);
      if (bles == null) {
        break missingId;
      }

      id = R.id.bluetooth_switch;
      SwitchCompat bluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.connected_rv;
      RecyclerView connectedRv = ViewBindings.findChildViewById(rootView, id);
      if (connectedRv == null) {
        break missingId;
      }

      id = R.id.debug_info;
      TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.more_rv;
      RecyclerView moreRv = ViewBindings.findChildViewById(rootView, id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.please_open_bluetooth;
      TextView pleaseOpenBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (pleaseOpenBluetooth == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // Arguments are passed in the constructor's parameter order. Two RecyclerViews and two
      // TextViews sit side by side, so mixing up connectedRv and moreRv, or debugInfo and
      // pleaseOpenBluetooth, would compile yet bind the wrong views.
      return new ActivityConnectToPenBinding((LinearLayout) rootView, bles, bluetoothSwitch,
          connectedRv, debugInfo, moreRv, pleaseOpenBluetooth, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
