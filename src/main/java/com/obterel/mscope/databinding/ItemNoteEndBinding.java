/*
 * Wraps the item_note_end layout, a LinearLayout root with no children referenced, so the binding
 * carries only the root.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

import java.util.Objects;

public final class ItemNoteEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNoteEndBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the same root reaches bind whether or not addView runs next.
    View root = inflater.inflate(R.layout.item_note_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteEndBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only guard: a null root throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemNoteEndBinding((LinearLayout) rootView);
  }
}
