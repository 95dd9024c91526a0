/*
 * Binds the tab_help layout, a FrameLayout holding one icon ImageView. inflate creates the tree
 * and can attach it to a parent. bind finds iv_icon or throws with its resource name. getRoot
 * returns the FrameLayout for use as the tab's view.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class TabHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private TabHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the FrameLayout root. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The whole subtree under rootView is searched. If iv_icon is absent, the block breaks and
      // the code below builds the error.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new TabHelpBinding((FrameLayout) rootView, ivIcon);
    }
    // getResourceName maps iv_icon's id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
