/*
 * Wraps the view tree of the album screen layout, giving typed, non-null references to its four
 * action rows and its list. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree to bind directly. bind
 * resolves every child once, and the resulting fields never change afterwards.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layDownload;

  @NonNull
  public final LinearLayout layEdit;

  @NonNull
  public final LinearLayout layRename;

  @NonNull
  public final RecyclerView rvAlbum;

  private ActivityAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layDelete,
      @NonNull LinearLayout layDownload, @NonNull LinearLayout layEdit,
      @NonNull LinearLayout layRename, @NonNull RecyclerView rvAlbum) {
    this.rootView = rootView;
    this.layDelete = layDelete;
    this.layDownload = layDownload;
    this.layEdit = layEdit;
    this.layRename = layRename;
    this.rvAlbum = rvAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent only supplies layout params. Attaching is
    // done by the explicit branch below, which means a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its resource id in id before searching, so a break out of this labeled
    // block leaves id naming the first missing view. Lookups run in field order and stop at the
    // first miss.
    missingId: {
      id = R.id.lay_delete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_download;
      LinearLayout layDownload = rootView.findViewById(id);
      if (layDownload == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.lay_rename;
      LinearLayout layRename = rootView.findViewById(id);
      if (layRename == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityAlbumBinding((LinearLayout) rootView, layDelete, layDownload, layEdit,
          layRename, rvAlbum);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
