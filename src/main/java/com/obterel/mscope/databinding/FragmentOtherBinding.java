/*
 * Binds the fragment_other layout, a LinearLayout root containing two LinearLayouts, a ScrollView
 * and two TextViews. inflate builds the tree and hands it to bind, which resolves the five
 * children in a fixed order and either returns a fully populated binding or throws naming the
 * first missing id.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class FragmentOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layOther1;

  @NonNull
  public final LinearLayout layOther2;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvOther1;

  @NonNull
  public final TextView tvOther2;

  /**
   * Private, so only bind creates instances, and only after all five views were found.
   */
  private FragmentOtherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layOther1,
      @NonNull LinearLayout layOther2, @NonNull ScrollView sv, @NonNull TextView tvOther1,
      @NonNull TextView tvOther2) {
    this.rootView = rootView;
    this.layOther1 = layOther1;
    this.layOther2 = layOther2;
    this.sv = sv;
    this.tvOther1 = tvOther1;
    this.tvOther2 = tvOther2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size layout params for parent while
    // the tree stays detached until the optional addView.
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is lay_other1, lay_other2, sv, tv_other1, tv_other2; each id is stored before its
    // lookup, so a break leaves the failing one in id.
    missingId: {
      id = R.id.lay_other1;
      LinearLayout layOther1 = (LinearLayout) rootView.findViewById(id);
      if (layOther1 == null) {
        break missingId;
      }

      id = R.id.lay_other2;
      LinearLayout layOther2 = (LinearLayout) rootView.findViewById(id);
      if (layOther2 == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = (ScrollView) rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_other1;
      TextView tvOther1 = (TextView) rootView.findViewById(id);
      if (tvOther1 == null) {
        break missingId;
      }

      id = R.id.tv_other2;
      TextView tvOther2 = (TextView) rootView.findViewById(id);
      if (tvOther2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentOtherBinding((LinearLayout) rootView, layOther1, layOther2, sv, tvOther1,
          tvOther2);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
