/*
 * Binds the layout_loading status view: a RelativeLayout with failure, progress and success icons,
 * an inner container and a content text. The inflate overloads build the tree and hand it to bind.
 * bind checks all five children in order and stops at the first one missing. Callers usually show
 * one icon and set tvContent, then add getRoot to a window or container.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this constructor, after each lookup succeeded, so every field is non-null from
   * the start.
   */
  private LayoutLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFailure,
      @NonNull ImageView ivProgress, @NonNull ImageView ivSuccess, @NonNull LinearLayout layRoot,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivFailure = ivFailure;
    this.ivProgress = ivProgress;
    this.ivSuccess = ivSuccess;
    this.layRoot = layRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The view is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is never attached by the inflater. The attachToParent flag is handled below with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still set to the view just searched for, so the
    // error names exactly that child.
    missingId: {
      id = R.id.iv_failure;
      ImageView ivFailure = rootView.findViewById(id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      // This lay_root is a LinearLayout inside the RelativeLayout root, so it is a different view
      // from getRoot.
      id = R.id.lay_root;
      LinearLayout layRoot = rootView.findViewById(id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new LayoutLoadingBinding((RelativeLayout) rootView, ivFailure, ivProgress, ivSuccess,
          layRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
