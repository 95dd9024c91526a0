/*
 * Binds the item_editor_title layout, a LinearLayout holding two RichEditText fields and a date
 * TextView. A binding comes either from inflating through this class or from calling bind on an
 * existing root, and both routes run the same id checks.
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
import com.obterel.mscope.widget.RichEditText;

public final class ItemEditorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RichEditText etRecorder;

  @NonNull
  public final RichEditText etTitle;

  @NonNull
  public final TextView tvDate;

  private ItemEditorTitleBinding(@NonNull LinearLayout rootView, @NonNull RichEditText etRecorder,
      @NonNull RichEditText etTitle, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.etRecorder = etRecorder;
    this.etTitle = etTitle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params at this step. A null parent with
    // attachToParent false is fine, but attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_editor_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et_recorder, et_title, tv_date, and the first null stops the checks, so the
    // exception names the earliest missing view in that order.
    missingId: {
      id = R.id.et_recorder;
      RichEditText etRecorder = rootView.findViewById(id);
      if (etRecorder == null) {
        break missingId;
      }

      id = R.id.et_title;
      RichEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // All three children were checked non-null above, so the @NonNull fields hold; only the root
      // cast can still fail here.
      return new ItemEditorTitleBinding((LinearLayout) rootView, etRecorder, etTitle, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
