/*
 * Binds the fragment_access layout, whose LinearLayout root must contain a LinearLayout with id
 * lay_lens1 and a TextView with id tv_lens1. Both inflate overloads inflate the layout and
 * delegate to bind, which resolves the two children or throws naming the first one that is absent.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class FragmentAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layLens1;

  @NonNull
  public final TextView tvLens1;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private FragmentAccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layLens1,
      @NonNull TextView tvLens1) {
    this.rootView = rootView;
    this.layLens1 = layLens1;
    this.tvLens1 = tvLens1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent; the
    // optional addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // lay_lens1 is checked before tv_lens1, so if both are absent the exception names lay_lens1.
    missingId: {
      id = R.id.lay_lens1;
      LinearLayout layLens1 = (LinearLayout) rootView.findViewById(id);
      if (layLens1 == null) {
        break missingId;
      }

      id = R.id.tv_lens1;
      TextView tvLens1 = (TextView) rootView.findViewById(id);
      if (tvLens1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a LinearLayout.
      return new FragmentAccessBinding((LinearLayout) rootView, layLens1, tvLens1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
