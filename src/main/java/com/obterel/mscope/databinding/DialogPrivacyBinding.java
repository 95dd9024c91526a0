/*
 * Holds typed references to the views of the dialog_privacy layout: a RelativeLayout root
 * containing six TextViews, two LinearLayouts and a ScrollView. Either inflate overload builds the
 * view tree and passes it to bind, or a caller can hand an already inflated tree straight to bind.
 * bind resolves every required child by id before it constructs the instance, so a binding that
 * exists never holds a null field. getRoot returns the same view that was given to bind.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnUser;

  @NonNull
  public final LinearLayout layoutToDo;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrivacyTips;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * argument has been checked for null.
   */
  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnEnter,
      @NonNull TextView btnExit, @NonNull TextView btnPrivacy, @NonNull TextView btnUser,
      @NonNull LinearLayout layoutToDo, @NonNull LinearLayout llUser,
      @NonNull ScrollView scrollView, @NonNull TextView tvNote, @NonNull TextView tvPrivacyTips) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.btnPrivacy = btnPrivacy;
    this.btnUser = btnUser;
    this.layoutToDo = layoutToDo;
    this.llUser = llUser;
    this.scrollView = scrollView;
    this.tvNote = tvNote;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while the tree stays detached; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned fields point into the tree that parent now
    // holds.
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the
    // lookup that came back null; findViewById searches rootView and its descendants, and a view
    // of the wrong class fails the cast with ClassCastException instead.
    missingId: {
      id = R.id.btn_enter;
      TextView btnEnter = (TextView) rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = (TextView) rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      TextView btnPrivacy = (TextView) rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnUser;
      TextView btnUser = (TextView) rootView.findViewById(id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = (LinearLayout) rootView.findViewById(id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = (LinearLayout) rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = (TextView) rootView.findViewById(id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the view passed in is not a RelativeLayout.
      return new DialogPrivacyBinding((RelativeLayout) rootView, btnEnter, btnExit, btnPrivacy,
          btnUser, layoutToDo, llUser, scrollView, tvNote, tvPrivacyTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, if btn_enter is found but btn_exit is not, the message names btn_exit and the
    // remaining seven ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
