/*
 * Binds the title_bar layout by adding its views directly into a caller-supplied parent, rather
 * than returning a separate root. inflate requires that parent, inflates into it and binds the
 * parent itself. The parent then becomes getRoot, and the lookups for the back icon, title text,
 * right container and icon, and status bar view search under it. There is no parent-less inflate
 * form.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.obterel.mscope.R;

public final class TitleBarBinding implements ViewBinding {
  /**
   * The root is typed as plain View because it is whatever container the caller passed, not a
   * fixed layout element.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView titleBarBackIv;

  @NonNull
  public final TextView titleBarMainTitleTv;

  @NonNull
  public final LinearLayout titleBarRightContainer;

  @NonNull
  public final StatusBarView titleBarStatusBarView;

  /**
   * This is the only type in this set that stores the root without a cast, so any View subtype is
   * accepted as root.
   */
  private TitleBarBinding(@NonNull View rootView, @NonNull ImageView ivRight,
      @NonNull ImageView titleBarBackIv, @NonNull TextView titleBarMainTitleTv,
      @NonNull LinearLayout titleBarRightContainer,
      @NonNull StatusBarView titleBarStatusBarView) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.titleBarBackIv = titleBarBackIv;
    this.titleBarMainTitleTv = titleBarMainTitleTv;
    this.titleBarRightContainer = titleBarRightContainer;
    this.titleBarStatusBarView = titleBarStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check throws with the message parent before inflating. Without a parent, the
    // views would have no container to live in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag, this inflate overload attaches the inflated views
    // to parent. Its return value is ignored because bind works from parent.
    inflater.inflate(R.layout.title_bar, parent);
    // The parent is bound, not the inflated view. Lookups therefore cover everything under parent,
    // and a view elsewhere in parent with a clashing id could be found first.
    return bind(parent);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is iv_right, title_bar_back_iv, title_bar_main_title_tv,
      // title_bar_right_container, title_bar_status_bar_view. The first one missing stops the
      // search.
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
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

      id = R.id.title_bar_right_container;
      LinearLayout titleBarRightContainer = rootView.findViewById(id);
      if (titleBarRightContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_status_bar_view;
      StatusBarView titleBarStatusBarView = rootView.findViewById(id);
      if (titleBarStatusBarView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so bind also works when handed any existing view that
      // already contains these five children.
      return new TitleBarBinding(rootView, ivRight, titleBarBackIv, titleBarMainTitleTv,
          titleBarRightContainer, titleBarStatusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
