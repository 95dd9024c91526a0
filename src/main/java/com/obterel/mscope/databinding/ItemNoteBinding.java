/*
 * Binds the item_note layout, a swipeable row whose root is a SwipeHorizontalMenuLayout containing
 * two LinearLayouts found as smContentView and smMenuViewRight. It exposes fourteen public view
 * fields: nine ImageViews, two TextViews, the two LinearLayouts and layRoot, which is the root
 * itself. Both inflate overloads route through bind. bind checks every child id in a fixed order
 * and throws on the first one missing, so a returned binding holds no null view.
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
import com.obterel.mscope.custom.swipe.SwipeHorizontalMenuLayout;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivItemCollection;

  @NonNull
  public final ImageView ivItemNote;

  @NonNull
  public final ImageView ivItemTop;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTop;

  /**
   * Holds the same object as rootView; bind casts the root instead of searching for an id.
   */
  @NonNull
  public final SwipeHorizontalMenuLayout layRoot;

  /**
   * smContentView and smMenuViewRight are both looked up by id, so a layout lacking either id
   * fails bind even though the swipe root itself is present.
   */
  @NonNull
  public final LinearLayout smContentView;

  @NonNull
  public final LinearLayout smMenuViewRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view passed in has been checked
   * non-null.
   */
  private ItemNoteBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDelete, @NonNull ImageView ivImage,
      @NonNull ImageView ivItemCollection, @NonNull ImageView ivItemNote,
      @NonNull ImageView ivItemTop, @NonNull ImageView ivSelect, @NonNull ImageView ivShare,
      @NonNull ImageView ivTop, @NonNull SwipeHorizontalMenuLayout layRoot,
      @NonNull LinearLayout smContentView, @NonNull LinearLayout smMenuViewRight,
      @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivItemCollection = ivItemCollection;
    this.ivItemNote = ivItemNote;
    this.ivItemTop = ivItemTop;
    this.ivSelect = ivSelect;
    this.ivShare = ivShare;
    this.ivTop = ivTop;
    this.layRoot = layRoot;
    this.smContentView = smContentView;
    this.smMenuViewRight = smMenuViewRight;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeHorizontalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself. With attachToParent true the
    // row is added to parent afterward, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen ids are checked in declaration order, iv_collection first and tv_title last, and id
    // is set before each search. For example, a layout lacking only iv_share throws naming
    // iv_share after seven successful lookups.
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_item_collection;
      ImageView ivItemCollection = rootView.findViewById(id);
      if (ivItemCollection == null) {
        break missingId;
      }

      id = R.id.iv_item_note;
      ImageView ivItemNote = rootView.findViewById(id);
      if (ivItemNote == null) {
        break missingId;
      }

      id = R.id.iv_item_top;
      ImageView ivItemTop = rootView.findViewById(id);
      if (ivItemTop == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The root becomes layRoot by cast at this point in the sequence. A root of another type
      // throws ClassCastException here, after the nine image lookups have succeeded.
      SwipeHorizontalMenuLayout layRoot = (SwipeHorizontalMenuLayout) rootView;

      id = R.id.smContentView;
      LinearLayout smContentView = rootView.findViewById(id);
      if (smContentView == null) {
        break missingId;
      }

      id = R.id.smMenuViewRight;
      LinearLayout smMenuViewRight = rootView.findViewById(id);
      if (smMenuViewRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNoteBinding((SwipeHorizontalMenuLayout) rootView, ivCollection, ivDelete,
          ivImage, ivItemCollection, ivItemNote, ivItemTop, ivSelect, ivShare, ivTop, layRoot,
          smContentView, smMenuViewRight, tvDate, tvTitle);
    }
    // Reached only by a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
