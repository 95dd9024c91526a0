/*
 * Binds the item_editor_text layout: a LinearLayout root with a RichEditText, a check ImageView
 * and a plain spacer View. The two inflate overloads and bind form one path, inflate then bind. A
 * binding therefore comes out with all three children resolved or not at all.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.widget.RichEditText;

public final class ItemEditorTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RichEditText etContent;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed only as View, so callers get general View methods such as visibility and sizing but no
   * widget-specific ones.
   */
  @NonNull
  public final View viewSpace;

  private ItemEditorTextBinding(@NonNull LinearLayout rootView, @NonNull RichEditText etContent,
      @NonNull ImageView ivCheck, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivCheck = ivCheck;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here and attaching happens in the addView call, so the same
    // root is handed to bind either way.
    View root = inflater.inflate(R.layout.item_editor_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the view that was missing.
    missingId: {
      id = R.id.et_content;
      RichEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ItemEditorTextBinding((LinearLayout) rootView, etContent, ivCheck, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
