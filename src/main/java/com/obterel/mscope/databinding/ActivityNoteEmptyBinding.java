/*
 * Binds the empty-notes layout, exposing its root and the single add-note image. inflate loads the
 * layout and hands the tree to bind, which fails with a named NullPointerException if the image is
 * absent.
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

public final class ActivityNoteEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddNote;

  private ActivityNoteEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddNote) {
    this.rootView = rootView;
    this.ivAddNote = ivAddNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached unless attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_note_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With just one lookup, the only id that can reach the error path is the add-note image's.
    missingId: {
      id = R.id.iv_add_note;
      ImageView ivAddNote = rootView.findViewById(id);
      if (ivAddNote == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new ActivityNoteEmptyBinding((LinearLayout) rootView, ivAddNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
