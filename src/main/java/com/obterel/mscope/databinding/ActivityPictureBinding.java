/*
 * Holds typed references to the views of the activity_picture layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * Code that already has an inflated tree can call bind directly. bind looks up every required
 * child by id in a fixed order and calls the private constructor only when all of them are found.
 * The root must be a LinearLayout.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.obterel.mscope.R;

public final class ActivityPictureBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout layDelete;

  public final LinearLayout layMore;

  public final LinearLayout layShare;

  public final PhotoView photoView;

  public final TextView tvDate;

  public final TextView tvTime;

  private ActivityPictureBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layDelete,
      LinearLayout layMore, LinearLayout layShare, PhotoView photoView, TextView tvDate,
      TextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layDelete = layDelete;
    this.layMore = layMore;
    this.layShare = layShare;
    this.photoView = photoView;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPictureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attach stays false so the
    // call returns the layout's own root, not the parent. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPictureBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below with id still holding the failing id. Only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = (LinearLayout) rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_more;
      LinearLayout layMore = (LinearLayout) rootView.findViewById(id);
      if (layMore == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = (LinearLayout) rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level element is not a
      // LinearLayout.
      return new ActivityPictureBinding((LinearLayout) rootView, ivBack, layDelete, layMore,
          layShare, photoView, tvDate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named. For example, if lay_more and tv_time are
    // both absent, the message names lay_more.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
