/*
 * Binds the item_long_album layout, whose root is itself a CardView carrying a select icon and a
 * count label. bind resolves the two children by id and reuses the root as layRoot, so only two
 * lookups can fail.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ItemLongAlbumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as rootView: bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final CardView layRoot;

  @NonNull
  public final TextView tvCount;

  private ItemLongAlbumBinding(@NonNull CardView rootView, @NonNull ImageView ivSelect,
      @NonNull CardView layRoot, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.layRoot = layRoot;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLongAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then optionally added, so bind always receives the same inflated root.
    View root = inflater.inflate(R.layout.item_long_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot reach the missing-view path. A non-CardView
      // root instead throws ClassCastException at this cast, before tv_count is checked.
      CardView layRoot = (CardView) rootView;

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemLongAlbumBinding((CardView) rootView, ivSelect, layRoot, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
