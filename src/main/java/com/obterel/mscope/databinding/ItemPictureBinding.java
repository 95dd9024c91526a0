/*
 * Binds the item_picture layout, a FrameLayout root with three image views, a lay_root card and a
 * download label, all exposed as non-null fields. Inflation and binding form one path ending in
 * bind, which resolves every child once by id and throws on the first one missing.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Found by the lay_root id rather than taken from the root, since the root here is a
   * FrameLayout.
   */
  @NonNull
  public final CardView layRoot;

  @NonNull
  public final TextView tvDownload;

  private ItemPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPicture,
      @NonNull ImageView ivSelect, @NonNull ImageView ivVideo, @NonNull CardView layRoot,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
    this.layRoot = layRoot;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation: the parent only informs layout params, and addView attaches
    // afterward when requested.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order iv_picture, iv_select, ivVideo, lay_root, tvDownload. A layout
    // lacking only tvDownload therefore fails after four successful lookups, and the message names
    // tvDownload.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lay_root;
      CardView layRoot = rootView.findViewById(id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      return new ItemPictureBinding((FrameLayout) rootView, ivPicture, ivSelect, ivVideo, layRoot,
          tvDownload);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
