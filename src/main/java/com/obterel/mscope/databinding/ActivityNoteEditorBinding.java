/*
 * Typed handle for the note editor layout: a list row, a picture row and the project's
 * RichRecyclerView editor. bind checks the three children in that order and throws with the name
 * of the first missing one. Both inflate overloads load the layout and then call bind.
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
import com.obterel.mscope.widget.RichRecyclerView;

public final class ActivityNoteEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layList;

  @NonNull
  public final LinearLayout layPicture;

  /**
   * Must be a RichRecyclerView in the layout; a plain RecyclerView under this id fails the
   * implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final RichRecyclerView rvEditor;

  private ActivityNoteEditorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layList,
      @NonNull LinearLayout layPicture, @NonNull RichRecyclerView rvEditor) {
    this.rootView = rootView;
    this.layList = layList;
    this.layPicture = layPicture;
    this.rvEditor = rvEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit branch below, which calls addView on parent and so needs
    // it non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_note_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_list;
      LinearLayout layList = rootView.findViewById(id);
      if (layList == null) {
        break missingId;
      }

      id = R.id.lay_picture;
      LinearLayout layPicture = rootView.findViewById(id);
      if (layPicture == null) {
        break missingId;
      }

      id = R.id.rv_editor;
      RichRecyclerView rvEditor = rootView.findViewById(id);
      if (rvEditor == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after all three children are found.
      return new ActivityNoteEditorBinding((LinearLayout) rootView, layList, layPicture, rvEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
