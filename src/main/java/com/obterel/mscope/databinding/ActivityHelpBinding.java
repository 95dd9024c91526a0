/*
 * Gives typed access to the help screen's pager and tab strip, built by inflating the help layout
 * or by binding an existing tree. bind checks both children before constructing, so an instance
 * always holds non-null views.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obterel.mscope.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerHelp;

  @NonNull
  public final TabLayout tabHelp;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerHelp,
      @NonNull TabLayout tabHelp) {
    this.rootView = rootView;
    this.pagerHelp = pagerHelp;
    this.tabHelp = tabHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so on a break it holds the pager's id if the pager is
    // missing, and otherwise the tab strip's.
    missingId: {
      id = R.id.pager_help;
      ViewPager pagerHelp = rootView.findViewById(id);
      if (pagerHelp == null) {
        break missingId;
      }

      id = R.id.tab_help;
      TabLayout tabHelp = rootView.findViewById(id);
      if (tabHelp == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ActivityHelpBinding((LinearLayout) rootView, pagerHelp, tabHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
