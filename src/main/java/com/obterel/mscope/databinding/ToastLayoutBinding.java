/*
 * Binds the toast_layout layout, a FrameLayout with one message TextView. The inflate overloads
 * build the tree and pass it to bind. bind finds toast_message_tv or throws naming it. Callers set
 * the text on toastMessageTv and use getRoot as the toast's content view.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toastMessageTv;

  private ToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView toastMessageTv) {
    this.rootView = rootView;
    this.toastMessageTv = toastMessageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the FrameLayout root itself.
    // addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing toast_message_tv breaks out with its id still in id, for the error below.
    missingId: {
      id = R.id.toast_message_tv;
      TextView toastMessageTv = rootView.findViewById(id);
      if (toastMessageTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ToastLayoutBinding((FrameLayout) rootView, toastMessageTv);
    }
    // getResourceName turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
