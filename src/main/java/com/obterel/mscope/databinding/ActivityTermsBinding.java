/*
 * Binds the activity_terms layout. inflate builds the tree and hands its root to bind, which looks
 * up a RelativeLayout title area, a back ImageView, a title TextView and a FrameLayout container
 * by ID. These are stored with the ConstraintLayout root as public final fields. All four views
 * are required, so a binding either holds every one of them or is never created.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutTermsTitle;

  @NonNull
  public final ImageView titleBarBackIv;

  @NonNull
  public final TextView titleBarMainTitleTv;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutTermsTitle, @NonNull ImageView titleBarBackIv,
      @NonNull TextView titleBarMainTitleTv, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.layoutTermsTitle = layoutTermsTitle;
    this.titleBarBackIv = titleBarBackIv;
    this.titleBarMainTitleTv = titleBarMainTitleTv;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is always the layout root that bind
    // expects; attaching happens by hand below. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out. If both layout_terms_title and
      // title_bar_back_iv were missing, only layout_terms_title would be reported.
      id = R.id.layout_terms_title;
      RelativeLayout layoutTermsTitle = rootView.findViewById(id);
      if (layoutTermsTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_back_iv;
      ImageView titleBarBackIv = rootView.findViewById(id);
      if (titleBarBackIv == null) {
        break missingId;
      }

      id = R.id.title_bar_main_title_tv;
      TextView titleBarMainTitleTv = rootView.findViewById(id);
      if (titleBarMainTitleTv == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup has passed. A root of another type
      // therefore shows up as ClassCastException rather than as a missing-view error.
      return new ActivityTermsBinding((ConstraintLayout) rootView, layoutTermsTitle, titleBarBackIv,
          titleBarMainTitleTv, webViewContainer);
    }
    // This point is reached only through a break, since the block ends in a return. id still holds
    // the ID of the failed lookup, and getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
