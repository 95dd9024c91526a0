/*
 * Binds the fragment_lens layout, a LinearLayout root holding eleven numbered LinearLayout and
 * TextView pairs, lay_lens1 to lay_lens11 and tv_lens1 to tv_lens11. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an existing
 * tree to bind. bind checks all twenty-two ids one after another and constructs the binding only
 * when none is missing, so every public field is non-null for the life of the instance. All fields
 * are final and set once in the private constructor.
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

public final class FragmentLensBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree; bind casts the passed view to LinearLayout, so it is stored
   * with that type and returned as such by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field takes its layout id with underscores dropped and the next letter capitalised, as
   * bind shows: lay_lens10 is stored in layLens10.
   */
  @NonNull
  public final LinearLayout layLens1;

  @NonNull
  public final LinearLayout layLens10;

  @NonNull
  public final LinearLayout layLens11;

  @NonNull
  public final LinearLayout layLens2;

  @NonNull
  public final LinearLayout layLens3;

  @NonNull
  public final LinearLayout layLens4;

  @NonNull
  public final LinearLayout layLens5;

  @NonNull
  public final LinearLayout layLens6;

  @NonNull
  public final LinearLayout layLens7;

  @NonNull
  public final LinearLayout layLens8;

  @NonNull
  public final LinearLayout layLens9;

  @NonNull
  public final TextView tvLens1;

  @NonNull
  public final TextView tvLens10;

  @NonNull
  public final TextView tvLens11;

  @NonNull
  public final TextView tvLens2;

  @NonNull
  public final TextView tvLens3;

  @NonNull
  public final TextView tvLens4;

  @NonNull
  public final TextView tvLens5;

  @NonNull
  public final TextView tvLens6;

  @NonNull
  public final TextView tvLens7;

  @NonNull
  public final TextView tvLens8;

  @NonNull
  public final TextView tvLens9;

  /**
   * Parameters run in the same order as bind's lookups, with 10 and 11 before 2 in each group;
   * swapping two arguments of the same type would still compile but would put views in the wrong
   * fields.
   */
  private FragmentLensBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layLens1,
      @NonNull LinearLayout layLens10, @NonNull LinearLayout layLens11,
      @NonNull LinearLayout layLens2, @NonNull LinearLayout layLens3,
      @NonNull LinearLayout layLens4, @NonNull LinearLayout layLens5,
      @NonNull LinearLayout layLens6, @NonNull LinearLayout layLens7,
      @NonNull LinearLayout layLens8, @NonNull LinearLayout layLens9, @NonNull TextView tvLens1,
      @NonNull TextView tvLens10, @NonNull TextView tvLens11, @NonNull TextView tvLens2,
      @NonNull TextView tvLens3, @NonNull TextView tvLens4, @NonNull TextView tvLens5,
      @NonNull TextView tvLens6, @NonNull TextView tvLens7, @NonNull TextView tvLens8,
      @NonNull TextView tvLens9) {
    this.rootView = rootView;
    this.layLens1 = layLens1;
    this.layLens10 = layLens10;
    this.layLens11 = layLens11;
    this.layLens2 = layLens2;
    this.layLens3 = layLens3;
    this.layLens4 = layLens4;
    this.layLens5 = layLens5;
    this.layLens6 = layLens6;
    this.layLens7 = layLens7;
    this.layLens8 = layLens8;
    this.layLens9 = layLens9;
    this.tvLens1 = tvLens1;
    this.tvLens10 = tvLens10;
    this.tvLens11 = tvLens11;
    this.tvLens2 = tvLens2;
    this.tvLens3 = tvLens3;
    this.tvLens4 = tvLens4;
    this.tvLens5 = tvLens5;
    this.tvLens6 = tvLens6;
    this.tvLens7 = tvLens7;
    this.tvLens8 = tvLens8;
    this.tvLens9 = tvLens9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLensBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here with attachToRoot false lets the root get layout params built for parent
    // while remaining detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_lens, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this addView call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLensBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in name order, lay_lens1, lay_lens10, lay_lens11, lay_lens2 and so on, then the
    // tv_lens ids the same way; if lay_lens2 and tv_lens9 were both absent, the break at lay_lens2
    // fires first and the message names lay_lens2 only.
    missingId: {
      id = R.id.lay_lens1;
      // findViewById searches rootView and all its descendants; if an id appears more than once in
      // the tree, only one of those views is bound.
      LinearLayout layLens1 = (LinearLayout) rootView.findViewById(id);
      if (layLens1 == null) {
        break missingId;
      }

      id = R.id.lay_lens10;
      LinearLayout layLens10 = (LinearLayout) rootView.findViewById(id);
      if (layLens10 == null) {
        break missingId;
      }

      id = R.id.lay_lens11;
      LinearLayout layLens11 = (LinearLayout) rootView.findViewById(id);
      if (layLens11 == null) {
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

      id = R.id.lay_lens5;
      LinearLayout layLens5 = (LinearLayout) rootView.findViewById(id);
      if (layLens5 == null) {
        break missingId;
      }

      id = R.id.lay_lens6;
      LinearLayout layLens6 = (LinearLayout) rootView.findViewById(id);
      if (layLens6 == null) {
        break missingId;
      }

      id = R.id.lay_lens7;
      LinearLayout layLens7 = (LinearLayout) rootView.findViewById(id);
      if (layLens7 == null) {
        break missingId;
      }

      id = R.id.lay_lens8;
      LinearLayout layLens8 = (LinearLayout) rootView.findViewById(id);
      if (layLens8 == null) {
        break missingId;
      }

      id = R.id.lay_lens9;
      LinearLayout layLens9 = (LinearLayout) rootView.findViewById(id);
      if (layLens9 == null) {
        break missingId;
      }

      id = R.id.tv_lens1;
      // Reaching here means all eleven lay_lens containers were found; the same check now runs
      // over the eleven tv_lens text views.
      TextView tvLens1 = (TextView) rootView.findViewById(id);
      if (tvLens1 == null) {
        break missingId;
      }

      id = R.id.tv_lens10;
      TextView tvLens10 = (TextView) rootView.findViewById(id);
      if (tvLens10 == null) {
        break missingId;
      }

      id = R.id.tv_lens11;
      TextView tvLens11 = (TextView) rootView.findViewById(id);
      if (tvLens11 == null) {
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

      id = R.id.tv_lens5;
      TextView tvLens5 = (TextView) rootView.findViewById(id);
      if (tvLens5 == null) {
        break missingId;
      }

      id = R.id.tv_lens6;
      TextView tvLens6 = (TextView) rootView.findViewById(id);
      if (tvLens6 == null) {
        break missingId;
      }

      id = R.id.tv_lens7;
      TextView tvLens7 = (TextView) rootView.findViewById(id);
      if (tvLens7 == null) {
        break missingId;
      }

      id = R.id.tv_lens8;
      TextView tvLens8 = (TextView) rootView.findViewById(id);
      if (tvLens8 == null) {
        break missingId;
      }

      id = R.id.tv_lens9;
      TextView tvLens9 = (TextView) rootView.findViewById(id);
      if (tvLens9 == null) {
        break missingId;
      }

      // Reached only after all twenty-two checks passed, which is what lets every field carry
      // @NonNull; a root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentLensBinding((LinearLayout) rootView, layLens1, layLens10, layLens11,
          layLens2, layLens3, layLens4, layLens5, layLens6, layLens7, layLens8, layLens9, tvLens1,
          tvLens10, tvLens11, tvLens2, tvLens3, tvLens4, tvLens5, tvLens6, tvLens7, tvLens8,
          tvLens9);
    }
    // The label block leaves id holding the failed lookup's value, which getResourceName converts
    // to a readable package:type/entry name carried by the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
