/*
 * Holds typed references to the views of the activity_privacy_policy layout. The inflate overloads
 * build the tree and pass it to bind. bind checks four required children by id in order and
 * creates the binding only when all four exist. It throws NullPointerException naming the first
 * missing id otherwise. The root must be a ConstraintLayout.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding 
{
  /**
   * The top-level view is a ConstraintLayout, matching the cast in bind and the return type of
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout layoutPrivacyTitle;

  public final ImageView titleBarBackIv;

  public final TextView titleBarMainTitleTv;

  public final FrameLayout webViewContainer;

  private ActivityPrivacyPolicyBinding(ConstraintLayout rootView,
      RelativeLayout layoutPrivacyTitle, ImageView titleBarBackIv, TextView titleBarMainTitleTv,
      FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.layoutPrivacyTitle = layoutPrivacyTitle;
    this.titleBarBackIv = titleBarBackIv;
    this.titleBarMainTitleTv = titleBarMainTitleTv;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attach stays false so the returned view is the
    // layout root. A true attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrivacyPolicyBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the labeled block with id still set, and the code after the block
    // turns that id into a resource name.
    missingId: {
      id = R.id.layout_privacy_title;
      RelativeLayout layoutPrivacyTitle = (RelativeLayout) rootView.findViewById(id);
      if (layoutPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_back_iv;
      ImageView titleBarBackIv = (ImageView) rootView.findViewById(id);
      if (titleBarBackIv == null) {
        break missingId;
      }

      id = R.id.title_bar_main_title_tv;
      TextView titleBarMainTitleTv = (TextView) rootView.findViewById(id);
      if (titleBarMainTitleTv == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = (FrameLayout) rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, layoutPrivacyTitle,
          titleBarBackIv, titleBarMainTitleTv, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named. If title_bar_back_iv and
    // web_view_container are both absent, the message names title_bar_back_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
