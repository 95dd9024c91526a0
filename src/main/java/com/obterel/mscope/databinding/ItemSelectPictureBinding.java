/*
 * Builds the item_select_picture row and hands out typed references to its picture view and its
 * card. Both inflate overloads end in bind. bind looks up each required child by id, in a fixed
 * order. It either builds the binding or throws, naming the first id it could not find. getRoot
 * returns the outer FrameLayout, which the caller attaches or displays.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ItemSelectPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final CardView layRoot;

  private ItemSelectPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPicture,
      @NonNull CardView layRoot) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.layRoot = layRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params. Attaching is
    // done by hand below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPictureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing view's id,
    // so the code after the block can report it.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.lay_root;
      CardView layRoot = rootView.findViewById(id);
      if (layRoot == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new ItemSelectPictureBinding((FrameLayout) rootView, ivPicture, layRoot);
    }
    // This line is reached only after a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
