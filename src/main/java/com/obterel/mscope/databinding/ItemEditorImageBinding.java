/*
 * Binds the item_editor_image layout, a FrameLayout holding an image view and a RichEditText, and
 * hands callers both as non-null fields. Inflation feeds straight into bind, which checks both ids
 * and throws instead of returning a partial binding.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.widget.RichEditText;

public final class ItemEditorImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RichEditText etEnd;

  @NonNull
  public final ImageView ivImage;

  private ItemEditorImageBinding(@NonNull FrameLayout rootView, @NonNull RichEditText etEnd,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.etEnd = etEnd;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take the parent's layout params. The
    // later addView is the only point of attachment.
    View root = inflater.inflate(R.layout.item_editor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorImageBinding bind(@NonNull View rootView) {
    int id;
    // et_end is looked up before iv_image, so if both are absent the exception names et_end.
    missingId: {
      id = R.id.et_end;
      RichEditText etEnd = rootView.findViewById(id);
      if (etEnd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemEditorImageBinding((FrameLayout) rootView, etEnd, ivImage);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
