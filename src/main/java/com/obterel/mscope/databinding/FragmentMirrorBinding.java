/*
 * Binds the fragment_mirror layout, a LinearLayout root with four numbered pairs of LinearLayout
 * and TextView views, lay_lens1 to lay_lens4 and tv_lens1 to tv_lens4. The inflate overloads build
 * the tree and call bind, which creates the binding only if all eight lookups succeed. Because ids
 * are matched only by value, bind would also accept a fragment_lens tree, which contains these
 * same eight ids among its others.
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

public final class FragmentMirrorBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor and returns the view that was given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layLens1;

  @NonNull
  public final LinearLayout layLens2;

  @NonNull
  public final LinearLayout layLens3;

  @NonNull
  public final LinearLayout layLens4;

  @NonNull
  public final TextView tvLens1;

  @NonNull
  public final TextView tvLens2;

  @NonNull
  public final TextView tvLens3;

  @NonNull
  public final TextView tvLens4;

  /**
   * Private: instances come only from bind, after its null checks.
   */
  private FragmentMirrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layLens1,
      @NonNull LinearLayout layLens2, @NonNull LinearLayout layLens3,
      @NonNull LinearLayout layLens4, @NonNull TextView tvLens1, @NonNull TextView tvLens2,
      @NonNull TextView tvLens3, @NonNull TextView tvLens4) {
    this.rootView = rootView;
    this.layLens1 = layLens1;
    this.layLens2 = layLens2;
    this.layLens3 = layLens3;
    this.layLens4 = layLens4;
    this.tvLens1 = tvLens1;
    this.tvLens2 = tvLens2;
    this.tvLens3 = tvLens3;
    this.tvLens4 = tvLens4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape layout params here; whether it receives the root depends on
    // attachToParent, and a true value with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMirrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run lay_lens1 to lay_lens4, then tv_lens1 to tv_lens4; with tv_lens3 absent, the
    // first six succeed and id is left at tv_lens3 for the message.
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

      id = R.id.lay_lens3;
      LinearLayout layLens3 = (LinearLayout) rootView.findViewById(id);
      if (layLens3 == null) {
        break missingId;
      }

      id = R.id.lay_lens4;
      LinearLayout layLens4 = (LinearLayout) rootView.findViewById(id);
      if (layLens4 == null) {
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

      id = R.id.tv_lens3;
      TextView tvLens3 = (TextView) rootView.findViewById(id);
      if (tvLens3 == null) {
        break missingId;
      }

      id = R.id.tv_lens4;
      TextView tvLens4 = (TextView) rootView.findViewById(id);
      if (tvLens4 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a LinearLayout.
      return new FragmentMirrorBinding((LinearLayout) rootView, layLens1, layLens2, layLens3,
          layLens4, tvLens1, tvLens2, tvLens3, tvLens4);
    }
    // getResourceName maps the failing id to its package:type/entry name so the exception
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
