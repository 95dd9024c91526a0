/*
 * Binds the pop_note_more layout, a LinearLayout holding a delete button and an order button.
 * Either inflate overload creates the tree and passes it to bind. bind looks up btn_delete first
 * and btn_order second, and throws for whichever it misses first. Callers typically set click
 * listeners on the two button fields and show getRoot as content.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class PopNoteMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnOrder;

  /**
   * The constructor is private, so bind is the only way in, and both buttons have already been
   * checked for null.
   */
  private PopNoteMoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnOrder) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnOrder = btnOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNoteMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the returned LinearLayout has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNoteMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_note_more, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNoteMoreBinding bind(@NonNull View rootView) {
    int id;
    // If btn_delete is missing, the block breaks before btn_order is searched, so the message
    // names btn_delete even if both are absent.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new PopNoteMoreBinding((LinearLayout) rootView, btnDelete, btnOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
