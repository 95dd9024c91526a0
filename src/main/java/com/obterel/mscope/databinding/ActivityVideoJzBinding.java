/*
 * Binds the activity_video_jz layout: a MyJzvdStd player view, a back ImageView, three
 * LinearLayout action areas and four TextViews under a LinearLayout root. inflate builds the tree
 * and calls bind. bind resolves the nine views by ID in a fixed order and builds the binding only
 * when all of them are present; otherwise it throws, naming the first missing ID. The fields are
 * public and final, so callers read them straight from the returned binding.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.ui.album.MyJzvdStd;

public final class ActivityVideoJzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyJzvdStd jzVideo;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layMore;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ActivityVideoJzBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull MyJzvdStd jzVideo, @NonNull LinearLayout layDelete, @NonNull LinearLayout layMore,
      @NonNull LinearLayout layShare, @NonNull TextView tvDate, @NonNull TextView tvDownload,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.jzVideo = jzVideo;
    this.layDelete = layDelete;
    this.layMore = layMore;
    this.layShare = layShare;
    this.tvDate = tvDate;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoJzBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shorthand for inflating with no parent. Layout parameters and attaching the root
    // are then left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoJzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own top view and not parent;
    // parent only supplies layout parameters. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_video_jz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoJzBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names exactly the view that was
      // not found.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.jzVideo;
      // Assigning to a MyJzvdStd variable casts the found view. A view of another type under
      // jzVideo makes bind throw ClassCastException instead of the missing-view
      // NullPointerException.
      MyJzvdStd jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_more;
      LinearLayout layMore = rootView.findViewById(id);
      if (layMore == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The R.id constants are used as written, mixing tvDownload and tvName with tv_date and
      // tv_time. Each one must match the ID in the layout or its lookup returns null.
      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, after all nine views were found.
      return new ActivityVideoJzBinding((LinearLayout) rootView, ivBack, jzVideo, layDelete, layMore,
          layShare, tvDate, tvDownload, tvName, tvTime);
    }
    // This point is reached only through a break, because every path through the block otherwise
    // returns. The message carries the resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
