/*
 * Holds typed references to the sixteen views of the activity_playback layout, including its root.
 * Both inflate overloads build the tree and pass it to bind, which can also be called directly on
 * an inflated tree. bind looks up fifteen required children by id in a fixed order and calls the
 * private constructor only if every one is found. Each found view is cast to the declared field
 * type, so a view of another class under one of these ids fails with ClassCastException. Unlike
 * the LinearLayout-based bindings, the root here must be a RelativeLayout.
 */
package com.obterel.mscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.obterel.mscope.R;
import com.obterel.mscope.widget.ZoomImageView;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityPlaybackBinding implements ViewBinding 
{
  /**
   * The top-level view is typed RelativeLayout, matching the cast in bind and the return type of
   * getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final AppCompatImageView ivImage;

  public final ZoomImageView ivLabelVieww;

  public final AppCompatImageView ivVideoIcon;

  public final LinearLayoutCompat llVideoLuzhi;

  /**
   * A ContentLoadingProgressBar is found under playback_rt_stream_loading; its presence is checked
   * like every other view.
   */
  public final ContentLoadingProgressBar playbackRtStreamLoading;

  public final VideoView player;

  public final RelativeLayout rlImgSave;

  public final AppCompatImageButton rtsPlay;

  public final StatusBarView titleBarStatusBarView;

  /**
   * This field is typed ImageView, as are tvPic and tvRecord, so the views under these ids must be
   * image views despite the tv prefix.
   */
  public final ImageView tvBiaoDing;

  public final AppCompatTextView tvLabelXY;

  public final ImageView tvPic;

  public final ImageView tvRecord;

  public final AppCompatTextView tvVideoTime;

  /**
   * The arguments arrive in the same order as the lookups in bind. The constructor is private, so
   * every instance comes from bind after all views are confirmed non-null.
   */
  private ActivityPlaybackBinding(RelativeLayout rootView, ImageView ivBack,
      AppCompatImageView ivImage, ZoomImageView ivLabelVieww, AppCompatImageView ivVideoIcon,
      LinearLayoutCompat llVideoLuzhi, ContentLoadingProgressBar playbackRtStreamLoading,
      VideoView player, RelativeLayout rlImgSave, AppCompatImageButton rtsPlay,
      StatusBarView titleBarStatusBarView, ImageView tvBiaoDing, AppCompatTextView tvLabelXY,
      ImageView tvPic, ImageView tvRecord, AppCompatTextView tvVideoTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivLabelVieww = ivLabelVieww;
    this.ivVideoIcon = ivVideoIcon;
    this.llVideoLuzhi = llVideoLuzhi;
    this.playbackRtStreamLoading = playbackRtStreamLoading;
    this.player = player;
    this.rlImgSave = rlImgSave;
    this.rtsPlay = rtsPlay;
    this.titleBarStatusBarView = titleBarStatusBarView;
    this.tvBiaoDing = tvBiaoDing;
    this.tvLabelXY = tvLabelXY;
    this.tvPic = tvPic;
    this.tvRecord = tvRecord;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPlaybackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params and attach stays false, so the returned view is
    // the layout root that bind expects. Attaching is done next by hand and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlaybackBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the missing view's id. The
    // statement after the block uses that id to build the error message.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_label_vieww;
      ZoomImageView ivLabelVieww = (ZoomImageView) rootView.findViewById(id);
      if (ivLabelVieww == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      AppCompatImageView ivVideoIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.ll_video_luzhi;
      LinearLayoutCompat llVideoLuzhi = (LinearLayoutCompat) rootView.findViewById(id);
      if (llVideoLuzhi == null) {
        break missingId;
      }

      id = R.id.playback_rt_stream_loading;
      // The cast requires the view at this id to be a ContentLoadingProgressBar or a subclass of
      // it.
      ContentLoadingProgressBar playbackRtStreamLoading = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (playbackRtStreamLoading == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = (VideoView) rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rl_img_save;
      RelativeLayout rlImgSave = (RelativeLayout) rootView.findViewById(id);
      if (rlImgSave == null) {
        break missingId;
      }

      id = R.id.rts_play;
      AppCompatImageButton rtsPlay = (AppCompatImageButton) rootView.findViewById(id);
      if (rtsPlay == null) {
        break missingId;
      }

      // The view under this id must be a StatusBarView, or the cast throws ClassCastException.
      id = R.id.title_bar_status_bar_view;
      StatusBarView titleBarStatusBarView = (StatusBarView) rootView.findViewById(id);
      if (titleBarStatusBarView == null) {
        break missingId;
      }

      id = R.id.tvBiaoDing;
      ImageView tvBiaoDing = (ImageView) rootView.findViewById(id);
      if (tvBiaoDing == null) {
        break missingId;
      }

      id = R.id.tv_label_x_y;
      AppCompatTextView tvLabelXY = (AppCompatTextView) rootView.findViewById(id);
      if (tvLabelXY == null) {
        break missingId;
      }

      id = R.id.tvPic;
      ImageView tvPic = (ImageView) rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      ImageView tvRecord = (ImageView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      AppCompatTextView tvVideoTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level element is not a
      // RelativeLayout.
      return new ActivityPlaybackBinding((RelativeLayout) rootView, ivBack, ivImage, ivLabelVieww,
          ivVideoIcon, llVideoLuzhi, playbackRtStreamLoading, player, rlImgSave, rtsPlay,
          titleBarStatusBarView, tvBiaoDing, tvLabelXY, tvPic, tvRecord, tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so one id is named. If rts_play and tvPic are both
    // absent, the message names rts_play.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
