/*
 * Holds the single required view of the activity_picture_preview layout. Inflating builds the tree
 * and bind checks that the photo_view child exists before the binding is built. bind throws
 * NullPointerException naming the id if the child is absent, and requires a LinearLayout root.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.obterel.mscope.R;

public final class ActivityPicturePreviewBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final PhotoView photoView;

  private ActivityPicturePreviewBinding(LinearLayout rootView, PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPicturePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPicturePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout root comes back. When attachToParent is true, the root is
    // added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPicturePreviewBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports photo_view.
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityPicturePreviewBinding((LinearLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
