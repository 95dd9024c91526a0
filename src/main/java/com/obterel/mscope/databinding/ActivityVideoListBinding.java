/*
 * Binds the activity_video_list layout: a RecyclerView of videos and five LinearLayout action
 * areas under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks
 * the six views up in order and stops at the first one missing, throwing with its resource name. A
 * binding that is returned always has every field set.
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

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layAllSelect;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layEdit;

  @NonNull
  public final LinearLayout layMore;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final RecyclerView rvVideo;

  private ActivityVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layAllSelect, @NonNull LinearLayout layDelete,
      @NonNull LinearLayout layEdit, @NonNull LinearLayout layMore, @NonNull LinearLayout layShare,
      @NonNull RecyclerView rvVideo) {
    this.rootView = rootView;
    this.layAllSelect = layAllSelect;
    this.layDelete = layDelete;
    this.layEdit = layEdit;
    this.layMore = layMore;
    this.layShare = layShare;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, since it would then return parent instead of the
    // layout root that bind needs. Attaching is done after inflation, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so IDs such as lay_delete and lay_more
      // resolve within this layout only, even though other layouts use the same constants.
      id = R.id.lay_all_select;
      LinearLayout layAllSelect = rootView.findViewById(id);
      if (layAllSelect == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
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

      // rv_video is checked last. If it were the only missing view, every LinearLayout lookup
      // would have passed before the break.
      id = R.id.rv_video;
      RecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a wrongly typed root passes all lookups
      // first and then throws ClassCastException.
      return new ActivityVideoListBinding((LinearLayout) rootView, layAllSelect, layDelete, layEdit,
          layMore, layShare, rvVideo);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
