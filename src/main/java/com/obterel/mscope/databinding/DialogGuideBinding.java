/*
 * Binds the dialog_guide layout: a LinearLayoutCompat root holding an AppCompat button, image and
 * text view. inflate builds the tree and passes its root to bind. bind looks up the three views in
 * order and builds the binding only if all are found; otherwise it throws, naming the first
 * missing one. Callers use getRoot as the dialog content and the fields to set the image, the
 * title and the button's click handling.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btDialogNext;

  @NonNull
  public final AppCompatImageView ivDialogImg;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private DialogGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btDialogNext, @NonNull AppCompatImageView ivDialogImg,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogNext = btDialogNext;
    this.ivDialogImg = ivDialogImg;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout parameters until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that the returned view is this layout's root.
    // Attaching is done by hand, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // Each view found must be an instance of the AppCompat class declared for it. A plain Button
      // under bt_dialog_next would make this assignment throw ClassCastException.
      id = R.id.bt_dialog_next;
      AppCompatButton btDialogNext = rootView.findViewById(id);
      if (btDialogNext == null) {
        break missingId;
      }

      id = R.id.iv_dialog_img;
      AppCompatImageView ivDialogImg = rootView.findViewById(id);
      if (ivDialogImg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast is the last step, after all three children were found.
      return new DialogGuideBinding((LinearLayoutCompat) rootView, btDialogNext, ivDialogImg,
          tvDialogTitle);
    }
    // id holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
