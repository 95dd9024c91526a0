/*
 * Binds the app_font_page_layout layout, whose RelativeLayout root is exposed both through getRoot
 * and as tztHeadpageParent. inflate builds the tree and calls bind. bind casts the root and then
 * looks up a LinearLayout time area, a TextView time value and a welcome ImageView. A missing
 * child makes bind throw with that child's resource name, so no binding exists without all three.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;

public final class AppFontPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tztHeadpageParent;

  @NonNull
  public final LinearLayout tztHeadpageTimeLayout;

  @NonNull
  public final TextView tztHeadpageTimevalue;

  @NonNull
  public final ImageView tztHeadpageWelcomeimage;

  private AppFontPageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tztHeadpageParent, @NonNull LinearLayout tztHeadpageTimeLayout,
      @NonNull TextView tztHeadpageTimevalue, @NonNull ImageView tztHeadpageWelcomeimage) {
    this.rootView = rootView;
    this.tztHeadpageParent = tztHeadpageParent;
    this.tztHeadpageTimeLayout = tztHeadpageTimeLayout;
    this.tztHeadpageTimevalue = tztHeadpageTimevalue;
    this.tztHeadpageWelcomeimage = tztHeadpageWelcomeimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFontPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters and attaching are the caller's task.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFontPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is this layout's root, which bind casts
    // to RelativeLayout. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.app_font_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFontPageLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // The root itself serves as the parent field, so it is cast here with no lookup. A root that
      // is not a RelativeLayout throws ClassCastException before any child is checked.
      RelativeLayout tztHeadpageParent = (RelativeLayout) rootView;

      // Because the root needs no lookup, id is first set here. Every break below therefore
      // carries a real child ID.
      id = R.id.tzt_headpage_time_layout;
      LinearLayout tztHeadpageTimeLayout = rootView.findViewById(id);
      if (tztHeadpageTimeLayout == null) {
        break missingId;
      }

      id = R.id.tzt_headpage_timevalue;
      TextView tztHeadpageTimevalue = rootView.findViewById(id);
      if (tztHeadpageTimevalue == null) {
        break missingId;
      }

      id = R.id.tzt_headpage_welcomeimage;
      ImageView tztHeadpageWelcomeimage = rootView.findViewById(id);
      if (tztHeadpageWelcomeimage == null) {
        break missingId;
      }

      // rootView and tztHeadpageParent refer to the same object, so getRoot and the field return
      // one view.
      return new AppFontPageLayoutBinding((RelativeLayout) rootView, tztHeadpageParent,
          tztHeadpageTimeLayout, tztHeadpageTimevalue, tztHeadpageWelcomeimage);
    }
    // This point is reached only after a break. getResourceName gives the package:type/name of the
    // child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
