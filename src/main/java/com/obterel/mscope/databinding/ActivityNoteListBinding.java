/*
 * Binds the coordinator-rooted note list layout to ten public views: a collapsing toolbar and its
 * toolbar, a search field, an add button, select-all, delete and edit rows, the swipe-menu list,
 * the selection title bar and a note counter. Callers obtain it from inflate or from bind on an
 * existing tree. bind checks all ten children in field order, and an instance exists only when
 * every one was found.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obterel.mscope.R;
import com.obterel.mscope.custom.swipe.SwipeMenuRecyclerView;
import com.obterel.mscope.titlebarutil.TitleBarSelect;

public final class ActivityNoteListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final LinearLayout layAllSelect;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layEdit;

  /**
   * The view under rv_note must be a SwipeMenuRecyclerView, and the one under title_bar below must
   * be a TitleBarSelect; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final SwipeMenuRecyclerView rvNote;

  @NonNull
  public final TitleBarSelect titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoteCount;

  private ActivityNoteListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabAdd, @NonNull LinearLayout layAllSelect,
      @NonNull LinearLayout layDelete, @NonNull LinearLayout layEdit,
      @NonNull SwipeMenuRecyclerView rvNote, @NonNull TitleBarSelect titleBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoteCount) {
    this.rootView = rootView;
    this.collapsing = collapsing;
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.layAllSelect = layAllSelect;
    this.layDelete = layDelete;
    this.layEdit = layEdit;
    this.rvNote = rvNote;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvNoteCount = tvNoteCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation and done by the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so after a break it identifies the first missing view
    // in this order, from collapsing through tv_note_count.
    missingId: {
      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = rootView.findViewById(id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = rootView.findViewById(id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.lay_all_select;
      LinearLayout layAllSelect = rootView.findViewById(id);
      if (layAllSelect == null) {
        break missingId;
      }

      // These ids are also used by the album layout. Lookups stay within this root's tree, so only
      // views inside this layout can match.
      id = R.id.lay_delete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.rv_note;
      SwipeMenuRecyclerView rvNote = rootView.findViewById(id);
      if (rvNote == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarSelect titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_note_count;
      TextView tvNoteCount = rootView.findViewById(id);
      if (tvNoteCount == null) {
        break missingId;
      }

      // The CoordinatorLayout cast on the root happens last, after all ten children are resolved.
      return new ActivityNoteListBinding((CoordinatorLayout) rootView, collapsing, etSearch, fabAdd,
          layAllSelect, layDelete, layEdit, rvNote, titleBar, toolbar, tvNoteCount);
    }
    // getResourceName gives the full resource name, package and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
