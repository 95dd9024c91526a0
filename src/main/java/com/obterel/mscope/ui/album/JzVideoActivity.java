/*
 * Plays one locally stored video passed in the launching Intent and shows its recording date and
 * time. It also offers saving the video to the system album, moving it through a dialog, or
 * deleting it. Playback starts only if the file exists; otherwise a toast is shown and the screen
 * stays open. Playback is released whenever the activity pauses, and is not restarted on resume.
 * Deleting posts EVENT_VIDEO_DELETE on the "MEDIA" bus and closes the screen, and an
 * EVENT_MOVE_MEDIA event also closes it.
 */
package com.obterel.mscope.ui.album;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import cn.jzvd.Jzvd;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ActivityVideoJzBinding;
import com.obterel.mscope.toast.AppToast;
import com.obterel.mscope.ui.dialog.DownloadDelFileDlg;
import com.obterel.mscope.ui.dialog.DownloadFileDlg;
import com.obterel.mscope.ui.dialog.SimpleListener;
import com.obterel.mscope.util.CommonUtils;
import com.obterel.mscope.util.Constants;
import com.obterel.mscope.util.ImageUtils;
import com.obterel.mscope.util.LiveDataBus;
import com.obterel.mscope.util.SaveUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 *Describe: 本地存储的视频 播放界面
 */

public class JzVideoActivity extends BaseActivity<ActivityVideoJzBinding>  {
    private static final String EXTRA_MEDIA = "EXTRA_MEDIA";
    private ProgressDialog mProgressDialog;
    private MediaEntity media;

    /**
     * The entity travels as a Serializable extra and is read back with getSerializableExtra in
     * initAllMembersData.
     */
    public static void startActivity(Context context, MediaEntity mediaEntity){
        Intent intent = new Intent(context, JzVideoActivity.class);
        intent.putExtra(EXTRA_MEDIA, mediaEntity);
        context.startActivity(intent);
    }

    @Override
    protected ActivityVideoJzBinding getViewBinding() {
        return ActivityVideoJzBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle bundle) {
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Launching without EXTRA_MEDIA leaves media null, and the media.getPath() calls below
        // then throw; start this screen through startActivity(Context, MediaEntity).
        media = (MediaEntity) getIntent().getSerializableExtra(EXTRA_MEDIA);
        initTitle();
        //判断路径media.getPath()是否存在
        File file = new File(media.getPath());
        Log.d("TAG", "initAllMembersData:视频播放的路径 "+ media.getPath());
        if (file.exists()){
            // The player gets the file path with an empty title, and startVideo begins playback
            // right away.
            bindView.jzVideo.setUp(media.getPath(),"");
            /**播放代码**/
            bindView.jzVideo.startVideo();

            // Registered only when the file exists; a moved video closes the player so it does not
            // stay on a stale path.
            LiveDataBus.get().with("MEDIA", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
                @Override
                public void onChanged(CommonEvent appEvent) {
                    if ("EVENT_MOVE_MEDIA".equals(appEvent.getMessage())) {
                        finish();
                    }
                }
            });

        }else {
            AppToast.INSTANCE.showLongToast(this,getString(R.string.no_file));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity but still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player; because startVideo is called only during
        // initialisation, returning to the screen does not resume playback.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player handled the back press itself, so the activity is not
        // closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        } else if (view.getId() == R.id.lay_share) {
            new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void arg) {
                    // The same version rule as the list screen applies. Below Android 11,
                    // saveFileToAlbum reports either success or failure in a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                        if (media.getType() == Constants.MEDIA_PICTURE){
                            SaveUtils.saveImgToAlbum(JzVideoActivity.this,media.getPath());
                        }else {
                            SaveUtils.saveVideoToAlbum(JzVideoActivity.this,media.getPath());
                        }

                    } else {
                        saveFileToAlbum();
                    }

                }
            }).show();
        }
        else if (view.getId() == R.id.lay_delete){
            new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void arg) {
                    deleteMedia();
                }
            }).show();
        } else if (view.getId() == R.id.lay_more) {
            // The move dialog gets an immutable one-element list holding this video.
            new MoveMediaDialog(this, Collections.singletonList(media)).show();
        }
    }

    private void initTitle() {
        //显示录制日期和时间
        String sDate = CommonUtils.getDateFormat(this).format(new Date(media.getTimestamp()));
        bindView.tvDate.setText(sDate);


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(media.getTimestamp());

        // Calendar.HOUR runs 0–11, so 13:05 gives hour 1 with PM; noon or midnight give 0, shown as 12.
        int hour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        // The AM and PM string resources each receive the 12-hour hour and the minute.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            bindView.tvTime.setText(getString(R.string.am, hour, min));
        } else {
            bindView.tvTime.setText(getString(R.string.pm, hour, min));
        }

    }

    /**
     * Android 11分区储存无权保存文件！不能新增文件的！ 必须通过MediaStore的api 插入
     * 方式一 传入视频路径
     **/
    private void saveFileToAlbum() {
        boolean saved = ImageUtils.saveFileToAlbum(this, ImageUtils.rootPathVideo, media.getPath());
        AppToast.INSTANCE.showLongToast(this,getString(saved ? R.string.savesuc : R.string.app_video_save_fail));
    }

    /**
     * Android 11分区储存无权保存文件！不能新增文件的！ 必须通过MediaStore的api 插入
     * 方式2 传入视频路径的文件夹
     **/
    private void saveFileToAlbum2(String path) {
        // This variant passes only a path to ImageUtils; like the first, it toasts success or
        // failure.
        boolean saved = ImageUtils.saveFileToAlbum(this, path);
        AppToast.INSTANCE.showLongToast(this,getString(saved ? R.string.savesuc : R.string.app_video_save_fail));
    }

    //分享视频
    private void openShareChooser() {
        Intent intent = new Intent();
        // Shares the single file as a content URI with read and write grants and a generic video
        // MIME type.
        Uri uri = FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider", new File(media.getPath()));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("video/*");
        startActivity(Intent.createChooser(intent, getString(R.string.share_dialog_title)));
    }

    //删除
    private void deleteMedia() {
        // Removes the database row and then the file if present. It posts the delete event, which
        // makes the list screen reload, and then closes.
        DBManager.getInstance().deleteMedia(media);
        File file = new File(media.getPath());
        if (file.exists()) { file.delete(); }
        LiveDataBus.get().with("MEDIA").setValue(new CommonEvent("EVENT_VIDEO_DELETE"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
