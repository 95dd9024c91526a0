/*
 * Holds typed references to the views of the activity_picture_wyj layout. The inflate overloads
 * build the tree and pass it to bind. bind finds each required child by id in a fixed order and
 * builds the binding only when every lookup succeeds. It throws NullPointerException naming the
 * first missing id otherwise. The root must be a LinearLayout.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.ui.album.albumadapter.PhotoViewPager;

public final class ActivityPictureWyjBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout layDelete;

  public final LinearLayout layMore;

  public final LinearLayout layShare;

  /**
   * This field has type PhotoViewPager, not PhotoView, although it is found under the photo_view
   * id. The view at that id in this layout must therefore be a PhotoViewPager, or the cast in bind
   * fails with ClassCastException.
   */
  public final PhotoViewPager photoView;

  public final TextView tvDate;

  public final TextView tvDownload;

  public final TextView tvNUm;

  public final TextView tvName;

  public final TextView tvTime;

  private ActivityPictureWyjBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layDelete,
      LinearLayout layMore, LinearLayout layShare, PhotoViewPager photoView, TextView tvDate,
      TextView tvDownload, TextView tvNUm, TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layDelete = layDelete;
    this.layMore = layMore;
    this.layShare = layShare;
    this.photoView = photoView;
    this.tvDate = tvDate;
    this.tvDownload = tvDownload;
    this.tvNUm = tvNUm;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPictureWyjBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPictureWyjBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so bind gets the layout root
    // rather than the parent. Attaching is done afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_wyj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPictureWyjBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the throw, with id still set to the failing
    // view's id.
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
      PhotoViewPager photoView = (PhotoViewPager) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvNUm;
      TextView tvNUm = (TextView) rootView.findViewById(id);
      if (tvNUm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level element is not a
      // LinearLayout.
      return new ActivityPictureWyjBinding((LinearLayout) rootView, ivBack, layDelete, layMore,
          layShare, photoView, tvDate, tvDownload, tvNUm, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is named. If tvNUm and tv_time are both missing,
    // the message names tvNUm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
