/*
 * Holds typed references to the views of the activity_picture_list layout. The inflate overloads
 * build the tree and hand it to bind, which can also be called on an already inflated tree. bind
 * checks each required id in order and builds the binding only if all are present. It reports the
 * first absent id through a NullPointerException. The root must be a LinearLayout, and it is
 * stored twice: as rootView and as layoutMain.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ActivityPictureListBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final ImageView ivAll;

  public final ImageView ivDel;

  public final ImageView ivDownload;

  public final LinearLayout layAllSelect;

  public final LinearLayout layDelete;

  public final LinearLayout layEdit;

  public final LinearLayout layShare;

  /**
   * This is the same object as the root, not a child view. bind assigns the root itself here, so
   * layoutMain and getRoot return one view.
   */
  public final LinearLayout layoutMain;

  public final RecyclerView rvPicture;

  public final TextView tvAll;

  public final TextView tvDel;

  public final TextView tvDownload;

  private ActivityPictureListBinding(LinearLayout rootView, ImageView ivAll, ImageView ivDel,
      ImageView ivDownload, LinearLayout layAllSelect, LinearLayout layDelete, LinearLayout layEdit,
      LinearLayout layShare, LinearLayout layoutMain, RecyclerView rvPicture, TextView tvAll,
      TextView tvDel, TextView tvDownload) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivDel = ivDel;
    this.ivDownload = ivDownload;
    this.layAllSelect = layAllSelect;
    this.layDelete = layDelete;
    this.layEdit = layEdit;
    this.layShare = layShare;
    this.layoutMain = layoutMain;
    this.rvPicture = rvPicture;
    this.tvAll = tvAll;
    this.tvDel = tvDel;
    this.tvDownload = tvDownload;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPictureListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPictureListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attach is false so the returned view is the
    // layout root. If the call attached, it would return the parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.activity_picture_list, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPictureListBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the labeled block with id set to the missing view's id; the code
    // after the block turns that id into a name.
    missingId: {
      id = R.id.ivAll;
      ImageView ivAll = (ImageView) rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.lay_all_select;
      LinearLayout layAllSelect = (LinearLayout) rootView.findViewById(id);
      if (layAllSelect == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = (LinearLayout) rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      LinearLayout layEdit = (LinearLayout) rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = (LinearLayout) rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this slot, so this step cannot fail. Its
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.rv_picture;
      RecyclerView rvPicture = (RecyclerView) rootView.findViewById(id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = (TextView) rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = (TextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in layoutMain.
      return new ActivityPictureListBinding((LinearLayout) rootView, ivAll, ivDel, ivDownload,
          layAllSelect, layDelete, layEdit, layShare, layoutMain, rvPicture, tvAll, tvDel,
          tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one id is reported. If ivDel and tvAll are both
    // absent, the message names ivDel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
