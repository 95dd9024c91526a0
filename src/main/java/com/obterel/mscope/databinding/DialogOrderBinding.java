/*
 * Binds the dialog_order layout: a cancel Button and two option areas (layCreate, layEdit), each
 * with an ImageView, under a LinearLayout root. inflate builds the tree and hands its root to
 * bind. bind looks up the five views in order and throws on the first one missing. The returned
 * binding exposes every view as a public final field for the caller to wire up.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class DialogOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout layCreate;

  @NonNull
  public final LinearLayout layEdit;

  private DialogOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivCreate, @NonNull ImageView ivEdit, @NonNull LinearLayout layCreate,
      @NonNull LinearLayout layEdit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivCreate = ivCreate;
    this.ivEdit = ivEdit;
    this.layCreate = layCreate;
    this.layEdit = layEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot, for example as the dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater returns parent, and bind would
    // cast and search that instead of the layout root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups go in the order btn_cancel, iv_create, iv_edit, lay_create, lay_edit. If iv_edit
      // and lay_create were both missing, only iv_edit would be reported.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = rootView.findViewById(id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.lay_create;
      LinearLayout layCreate = rootView.findViewById(id);
      if (layCreate == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      // A binding is built only after all five lookups pass; the root is cast to LinearLayout
      // here.
      return new DialogOrderBinding((LinearLayout) rootView, btnCancel, ivCreate, ivEdit, layCreate,
          layEdit);
    }
    // This point is reached only by a break, with id holding the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
