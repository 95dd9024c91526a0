/*
 * Binds the app_title_bar_activity layout: a LinearLayout root that also serves as the page
 * container, plus a TitleBar found by ID. inflate builds the tree and passes its root to bind,
 * which wraps both views. If the TitleBar is absent, bind throws with its resource name.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.widget.TitleBar;

public final class AppTitleBarActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appTitleBarPageContainer;

  @NonNull
  public final TitleBar appTitleBarPageTitleBar;

  private AppTitleBarActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appTitleBarPageContainer, @NonNull TitleBar appTitleBarPageTitleBar) {
    this.rootView = rootView;
    this.appTitleBarPageContainer = appTitleBarPageContainer;
    this.appTitleBarPageTitleBar = appTitleBarPageTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleBarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.app_title_bar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleBarActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // The container is the root itself, cast without a lookup. A root of another type throws
      // ClassCastException before the title bar is searched.
      LinearLayout appTitleBarPageContainer = (LinearLayout) rootView;

      id = R.id.app_title_bar_page_title_bar;
      // Assigning to TitleBar casts whatever view has this ID. A view of another type there throws
      // ClassCastException rather than the missing-view error.
      TitleBar appTitleBarPageTitleBar = rootView.findViewById(id);
      if (appTitleBarPageTitleBar == null) {
        break missingId;
      }

      // The container and the root are one object, so getRoot and appTitleBarPageContainer return
      // the same view.
      return new AppTitleBarActivityBinding((LinearLayout) rootView, appTitleBarPageContainer,
          appTitleBarPageTitleBar);
    }
    // The only possible break comes from the title bar lookup, so id here is always
    // app_title_bar_page_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
