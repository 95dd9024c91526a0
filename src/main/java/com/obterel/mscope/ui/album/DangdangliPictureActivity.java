/*
 * Shows one stored media item full screen with its capture date and 12-hour time, and lets the
 * user save it to the system album, delete it, or move it. The item arrives as a serializable
 * intent extra set by startActivity and is read in initAllMembersData, which must run before any
 * click handler because they all use media. Changes travel over the "MEDIA" channel of
 * LiveDataBus: deleting posts EVENT_MEDIA_DELETE so the list screen can reload, and this screen
 * closes when EVENT_MOVE_MEDIA is posted on that channel.
 */
package com.obterel.mscope.ui.album;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ActivityPictureBinding;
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

public class DangdangliPictureActivity extends BaseActivity<ActivityPictureBinding> {

    private static final String EXTRA_MEDIA = "EXTRA_MEDIA";
    private MediaEntity media;

    /**
     * Callers must pass a MediaEntity; it is stored under EXTRA_MEDIA and read back in
     * initAllMembersData.
     */
    public static void startActivity(Context context, MediaEntity media){
        Intent intent = new Intent(context, DangdangliPictureActivity.class);
        intent.putExtra(EXTRA_MEDIA, media);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPictureBinding getViewBinding() {
        return ActivityPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // No null check: the screen relies on being launched through startActivity, and a missing
        // extra would fail at media.getPath() just below.
        media = (MediaEntity) getIntent().getSerializableExtra(EXTRA_MEDIA);
        initTitle();
        Glide.with(this).load(media.getPath()).into(bindView.photoView);

        // The observer is bound to this activity's lifecycle. EVENT_MOVE_MEDIA closes the screen
        // because the shown item has left its album; DOWNLOADING_FILE_SUC only shows the saved
        // toast. Any other message is ignored.
        LiveDataBus.get().with("MEDIA", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent commonEvent) {
                if("EVENT_MOVE_MEDIA".equals(commonEvent.getMessage())){
                    finish();
                }else if("DOWNLOADING_FILE_SUC".equals(commonEvent.getMessage())){
                    AppToast.INSTANCE.showLongToast(DangdangliPictureActivity.this,getString(R.string.savesuc));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() == R.id.lay_share){
            DownloadFileDlg saveDlg = new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void result) {
                    // The SaveUtils path runs only when the device is on Android 11 (R) or later
                    // and the app also targets R; it shows a success or failure toast from the
                    // boolean result. Otherwise saveFileToAlbum runs, and no toast is shown here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                        // A picture is saved as an image and anything else as a video.
                        if(media.getType() == Constants.MEDIA_PICTURE){
                            boolean ifSuc = SaveUtils.saveImgToAlbum(DangdangliPictureActivity.this,media.getPath());
                            showToast(ifSuc?"保存成功":"保存失败");
                        }else{
                            boolean ifSuc = SaveUtils.saveVideoToAlbum(DangdangliPictureActivity.this,media.getPath());
                            showToast(ifSuc?"保存成功":"保存失败");
                        }
                    }else{
                        saveFileToAlbum();
                    }
                }
            });
            saveDlg.show();
        }else if(v.getId() == R.id.lay_delete){
            DownloadDelFileDlg delDlg = new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void result) {
                   deleteMedia();
                }
            });
            delDlg.show();
        }else if(v.getId() == R.id.lay_more){
            // The dialog gets a one-element list holding this item; the observer above closes this
            // screen once EVENT_MOVE_MEDIA is posted.
            new MoveMediaDialog(this, Collections.singletonList(media)).show();
        }
    }

    private void initTitle() {
        // Example: a timestamp at 13:05 local time gives HOUR 1 and PM, so the pm string is filled
        // with 1 and 5; 00:30 gives HOUR 0, shown as 12, with AM.
        String date = CommonUtils.getDateFormat(this).format(new Date(media.getTimestamp()));
        bindView.tvDate.setText(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(media.getTimestamp());
        // Calendar.HOUR runs 0–11; its 0 (noon or midnight) is shown as 12.
        int hour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        if(calendar.get(Calendar.AM_PM)==Calendar.AM){
            bindView.tvTime.setText(getString(R.string.am, hour, minute));
        }else{
            bindView.tvTime.setText(getString(R.string.pm, hour, minute));
        }
    }

    private void saveFileToAlbum() {
        // Used below Android 11 or when the target SDK is lower, and shows no result toast of its
        // own.
        ImageUtils.saveBigFileToAlbum(this, media.getPath(), "MEDIA");
    }

    private void openShareChooser() {
        Intent intent = new Intent();
        Uri contentUri = FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider", new File(media.getPath()));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, getString(R.string.share_dialog_title)));
    }

    private void deleteMedia() {
        // The database row is removed first, then the file if it still exists; the delete result
        // is not checked. The event is posted before finish so the list screen reloads without
        // this item.
        DBManager.getInstance().deleteMedia(media);
        File file = new File(media.getPath());
        if (file.exists()) {
            file.delete();
        }
        LiveDataBus.get().with("MEDIA").setValue(new CommonEvent("EVENT_MEDIA_DELETE"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
