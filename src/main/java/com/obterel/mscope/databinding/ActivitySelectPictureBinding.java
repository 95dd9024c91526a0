/*
 * Binds the views of the activity_select_picture layout. inflate builds the view tree from that
 * layout and passes its root to bind. bind finds the RecyclerView with ID rv_picture and wraps it
 * together with the root LinearLayout. A caller shows the root from getRoot and fills the list
 * through rvPicture.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ActivitySelectPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPicture;

  private ActivitySelectPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPicture) {
    this.rootView = rootView;
    this.rvPicture = rvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns parent rather than
    // the layout root, and bind would then search the wrong view; passing parent still gives the
    // root layout parameters from it.
    View root = inflater.inflate(R.layout.activity_select_picture, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.rv_picture;
      RecyclerView rvPicture = rootView.findViewById(id);
      if (rvPicture == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a LinearLayout
      // therefore fails with ClassCastException only once rv_picture has been found.
      return new ActivitySelectPictureBinding((LinearLayout) rootView, rvPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
