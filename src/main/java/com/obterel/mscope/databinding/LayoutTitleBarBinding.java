/*
 * Binds the layout_title_bar layout, whose top element is itself a TitleBarSelect. There are no
 * child lookups: bind null-checks the view and casts it. The root and the titleBar field are the
 * same object, reachable either way.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.titlebarutil.TitleBarSelect;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBarSelect rootView;

  /**
   * Refers to the same instance as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final TitleBarSelect titleBar;

  private LayoutTitleBarBinding(@NonNull TitleBarSelect rootView, @NonNull TitleBarSelect titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBarSelect getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // The explicit null check fails with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a TitleBarSelect.
    TitleBarSelect titleBar = (TitleBarSelect) rootView;

    return new LayoutTitleBarBinding((TitleBarSelect) rootView, titleBar);
  }
}
