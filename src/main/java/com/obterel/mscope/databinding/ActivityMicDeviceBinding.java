/*
 * Binds the drawer-rooted device screen layout to eighteen public view fields: two guidelines,
 * four image views, four item rows, a title row, a navigation view, a status bar view, four text
 * views and the drawer root. Creation goes through inflate, which always ends in bind, or straight
 * through bind on an existing tree. bind resolves everything in one pass, and the fields are final
 * afterwards.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.google.android.material.navigation.NavigationView;
import com.obterel.mscope.R;

public final class ActivityMicDeviceBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMian;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final DrawerLayout layoutDl;

  @NonNull
  public final RelativeLayout layoutItem1;

  @NonNull
  public final RelativeLayout layoutItem2;

  @NonNull
  public final RelativeLayout layoutItem3;

  @NonNull
  public final RelativeLayout layoutItem4;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final NavigationView navView;

  /**
   * The view under this id has to be a StatusBarView; any other class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final StatusBarView titleBarStatusBarView;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiLook;

  @NonNull
  public final TextView tvYuan1;

  @NonNull
  public final TextView tvYuan2;

  private ActivityMicDeviceBinding(@NonNull DrawerLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull ImageView ivMian, @NonNull ImageView ivWifi, @NonNull DrawerLayout layoutDl,
      @NonNull RelativeLayout layoutItem1, @NonNull RelativeLayout layoutItem2,
      @NonNull RelativeLayout layoutItem3, @NonNull RelativeLayout layoutItem4,
      @NonNull RelativeLayout layoutTitle, @NonNull NavigationView navView,
      @NonNull StatusBarView titleBarStatusBarView, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiLook, @NonNull TextView tvYuan1, @NonNull TextView tvYuan2) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivMian = ivMian;
    this.ivWifi = ivWifi;
    this.layoutDl = layoutDl;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutTitle = layoutTitle;
    this.navView = navView;
    this.titleBarStatusBarView = titleBarStatusBarView;
    this.tvWifi = tvWifi;
    this.tvWifiLook = tvWifiLook;
    this.tvYuan1 = tvYuan1;
    this.tvYuan2 = tvYuan2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation and done by the explicit branch below, which calls
    // addView on parent and so needs it non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_mic_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in a fixed order, storing each id first. A break leaves id at the first missing
      // view, so when several are absent only the earliest in this order is reported.
      id = R.id.guideline1;
      // Guidelines are ordinary views in the hierarchy, so they are found with findViewById like
      // the rest and are equally required.
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivMian;
      ImageView ivMian = rootView.findViewById(id);
      if (ivMian == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      // The drawer field is the root itself rather than a child lookup, so no id is stored for it.
      // The cast throws ClassCastException for a non-drawer root only after the six earlier
      // lookups have succeeded.
      DrawerLayout layoutDl = (DrawerLayout) rootView;

      id = R.id.layoutItem1;
      RelativeLayout layoutItem1 = rootView.findViewById(id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layoutItem2;
      RelativeLayout layoutItem2 = rootView.findViewById(id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.layoutItem3;
      RelativeLayout layoutItem3 = rootView.findViewById(id);
      if (layoutItem3 == null) {
        break missingId;
      }

      id = R.id.layoutItem4;
      RelativeLayout layoutItem4 = rootView.findViewById(id);
      if (layoutItem4 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // findViewById walks all descendants of the root, so the navigation view is found wherever
      // it sits inside the drawer's tree.
      id = R.id.navView;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.title_bar_status_bar_view;
      StatusBarView titleBarStatusBarView = rootView.findViewById(id);
      if (titleBarStatusBarView == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiLook;
      TextView tvWifiLook = rootView.findViewById(id);
      if (tvWifiLook == null) {
        break missingId;
      }

      id = R.id.tvYuan1;
      TextView tvYuan1 = rootView.findViewById(id);
      if (tvYuan1 == null) {
        break missingId;
      }

      id = R.id.tvYuan2;
      TextView tvYuan2 = rootView.findViewById(id);
      if (tvYuan2 == null) {
        break missingId;
      }

      // rootView and layoutDl receive the same DrawerLayout, cast twice from the one root.
      return new ActivityMicDeviceBinding((DrawerLayout) rootView, guideline1, guideline2, ivBack,
          ivHelp, ivMian, ivWifi, layoutDl, layoutItem1, layoutItem2, layoutItem3, layoutItem4,
          layoutTitle, navView, titleBarStatusBarView, tvWifi, tvWifiLook, tvYuan1, tvYuan2);
    }
    // Builds the message from the resource name of the id held at the break. For example, it names
    // the tvYuan2 entry when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
