/*
 * Binds the fragment_return layout, whose LinearLayout root holds two LinearLayouts, a ScrollView
 * and two TextViews under the ids lay_lens1, lay_lens2, sv, tv_lens1 and tv_lens2. Callers go
 * through inflate, which ends in bind, or call bind on an existing tree. bind builds the binding
 * only when all five ids resolve, and otherwise throws with the first missing id's resource name.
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

public final class FragmentReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layLens1;

  @NonNull
  public final LinearLayout layLens2;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvLens1;

  @NonNull
  public final TextView tvLens2;

  /**
   * Private: bind is the only caller, after all five views were resolved.
   */
  private FragmentReturnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layLens1,
      @NonNull LinearLayout layLens2, @NonNull ScrollView sv, @NonNull TextView tvLens1,
      @NonNull TextView tvLens2) {
    this.rootView = rootView;
    this.layLens1 = layLens1;
    this.layLens2 = layLens2;
    this.sv = sv;
    this.tvLens1 = tvLens1;
    this.tvLens2 = tvLens2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params without attaching it; attachToParent then decides
    // whether addView runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If only tv_lens1 is absent, the lookups for lay_lens1, lay_lens2 and sv succeed, the fourth
    // fails, and the exception names tv_lens1; tv_lens2 is never checked.
    missingId: {
      id = R.id.lay_lens1;
      LinearLayout layLens1 = (LinearLayout) rootView.findViewById(id);
      if (layLens1 == null) {
        break missingId;
      }

      id = R.id.lay_lens2;
      LinearLayout layLens2 = (LinearLayout) rootView.findViewById(id);
      if (layLens2 == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = (ScrollView) rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_lens1;
      TextView tvLens1 = (TextView) rootView.findViewById(id);
      if (tvLens1 == null) {
        break missingId;
      }

      id = R.id.tv_lens2;
      TextView tvLens2 = (TextView) rootView.findViewById(id);
      if (tvLens2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentReturnBinding((LinearLayout) rootView, layLens1, layLens2, sv, tvLens1,
          tvLens2);
    }
    // id still holds the failed lookup's value here, and getResourceName turns it into the
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
