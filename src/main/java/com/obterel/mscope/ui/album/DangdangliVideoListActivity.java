/*
 * Lists recorded videos from the media database in a two-column grid, newest first, grouped under
 * one header per day. An edit mode lets the user select videos and then save them to the system
 * album, move them through a dialog, or delete them. refreshMediaData builds one flat list of
 * headers and video entries. It hands that same list to the item decoration, the span lookup and
 * the adapter, so all three agree on what sits at each position. setEditView keeps the bottom
 * toolbar, title bar and adapter in step, and a "MEDIA" bus observer reloads the list after
 * deletes and moves.
 */
package com.obterel.mscope.ui.album;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ActivityVideoListBinding;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.toast.AppToast;
import com.obterel.mscope.ui.album.albumadapter.VideoAdapter;
import com.obterel.mscope.ui.album.albumadapter.VideoItemDecoration;
import com.obterel.mscope.ui.album.albumadapter.VideoSpanSizeLookup;
import com.obterel.mscope.ui.dialog.DownloadDelFileDlg;
import com.obterel.mscope.ui.dialog.DownloadFileDlg;
import com.obterel.mscope.ui.dialog.SimpleListener;
import com.obterel.mscope.util.Constants;
import com.obterel.mscope.util.ImageUtils;
import com.obterel.mscope.util.LiveDataBus;
import com.obterel.mscope.util.SaveUtils;
import com.obterel.mscope.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 *@describe:视频
 */
public class DangdangliVideoListActivity extends BaseActivity<ActivityVideoListBinding> {

    /**
     * Read by onClick: while selecting, the home button only leaves edit mode instead of closing
     * the screen.
     */
    private boolean isEdit = false; // 顶部操作项的状态
    private VideoAdapter videoAdapter;
    private VideoSpanSizeLookup spanSizeLookup;
    private VideoItemDecoration itemDecoration;
    /**
     * Holds header entries (null entity, day-start timestamp) mixed with video entries; it is
     * rebuilt on every refresh and shared by reference with the decoration, span lookup and
     * adapter.
     */
    private List<MediaItem> mediaItems;
    /**
     * Kept as a field so setEditView can remove and later re-add the very same action instance.
     */
    private TitleBarSelect.ImageAction editAction;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DangdangliVideoListActivity.class));
    }

    @Override
    protected ActivityVideoListBinding getViewBinding() {
        return ActivityVideoListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle bundle) {
        initTitle();
        initRecyclerView();
        // The observer is bound to this activity's lifecycle; EVENT_VIDEO_DELETE is posted by
        // deleteMedia both here and in JzVideoActivity.
        LiveDataBus.get().with("MEDIA", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent appEvent) {
                // requireNonNull throws on a null event; messages not listed fall through the
                // switch and are ignored.
                switch (Objects.requireNonNull(appEvent).getMessage()) {
                    case "EVENT_VIDEO_DELETE":
                    case "EVENT_MOVE_MEDIA":
                    case " ":
                        // The reload is posted 500 ms later through the RecyclerView's handler, so
                        // it runs on the main thread after the current dispatch rather than inside
                        // it.
                        bindView.rvVideo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshMediaData();
                            }
                        }, 500);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home) {
            if (isEdit) {
                setEditView(false);
            } else {
                finish();
            }
        } else if (view.getId() == R.id.lay_share) {

            // After the user confirms the dialog, every selected item is saved to the system
            // album.
            new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void arg) {
                    saveFileToAlbum(true);
                }
            }).show();
        } else if (view.getId() == R.id.lay_all_select) {
            videoAdapter.setAllSelect();
        } else if (view.getId() == R.id.lay_more) {
            // Copies the adapter's selection out of its SparseArray in ascending key order, so the
            // move dialog gets a plain list.
            List<MediaEntity> medias = new ArrayList<>();
            SparseArray<MediaEntity> selectedArray = videoAdapter.getSelectedArray();
            for (int i = 0; i < selectedArray.size(); i++) {
                medias.add(selectedArray.valueAt(i));
            }
            new MoveMediaDialog(this, medias).show();
        } else if (view.getId() == R.id.lay_delete) {
            new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void arg) {
                    deleteMedia();
                }
            }).show();
        }
    }

    private void initTitle() {
        getTitleBar().setTitle(R.string.video);
        editAction = new TitleBarSelect.ImageAction(R.drawable.ic_edit_album) {
            @Override
            public void performAction(View view) {
                setEditView(!isEdit);
            }
        };
        getTitleBar().addAction(editAction);
    }

    private void initRecyclerView() {
        // Each row has two spans; how many a position takes is decided by VideoSpanSizeLookup from
        // the list given in refreshMediaData.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        spanSizeLookup = new VideoSpanSizeLookup();
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        bindView.rvVideo.setLayoutManager(layoutManager);
        itemDecoration = new VideoItemDecoration();
        bindView.rvVideo.addItemDecoration(itemDecoration);

        // The item width is measured once here from the current screen width.
        videoAdapter = new VideoAdapter(this, getVideoWidth());
        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MediaEntity mediaEntity) {
                //进入视频播放界面
                JzVideoActivity.startActivity(DangdangliVideoListActivity.this, mediaEntity);
            }

            @Override
            public void onItemLongClick() {
                //设置为编辑模式
                setEditView(true);
            }

            @Override
            public void onItemSelectChange(int selectCount, boolean isAllSelect) {
                bindView.layAllSelect.setSelected(isAllSelect);
                // With nothing selected, share, delete and move are disabled and drawn at half
                // alpha; any selection restores them and shows the count in the title.
                if (selectCount == 0) {
                    getTitleBar().setTitle(R.string.select_none);
                    //底部工具栏置灰
                    bindView.layShare.setEnabled(false);
                    bindView.layShare.setAlpha(0.5f);
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                    bindView.layMore.setEnabled(false);
                    bindView.layMore.setAlpha(0.5f);
                } else {
                    getTitleBar().setTitle(getString(R.string.select_count, selectCount));
                    //底部工具栏恢复不透明
                    bindView.layShare.setEnabled(true);
                    bindView.layShare.setAlpha(1.0f);
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1.0f);
                    bindView.layMore.setEnabled(true);
                    bindView.layMore.setAlpha(1.0f);
                }
            }
        });
        bindView.rvVideo.setAdapter(videoAdapter);
        // The first load runs only after the decoration, span lookup and adapter exist, because
        // refreshMediaData writes into all three.
        refreshMediaData();
    }

    private void refreshMediaData() {
        List<MediaEntity> list = DBManager.getInstance().getMediaByType(Constants.MEDIA_VIDEO);
        // Sorts newest first; the grouping loop below depends on this descending order to open
        // each new day exactly once.
        Collections.sort(list, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        mediaItems = new ArrayList<>();
        long lastDate = 0L;
        int index = 0;
        for (MediaEntity mediaEntity : list) {
            // A header opens on the first video (lastDate 0 means no group yet) or when a video is
            // older than the current day's midnight. For example, D 15:00, D 09:00 and D-1 20:00:
            // the first makes a header for midnight of D, 09:00 joins it with index 1, and 20:00
            // of D-1 is earlier, so it opens a new header and index resets to 0.
            if (lastDate == 0 || mediaEntity.getTimestamp() < lastDate) {
                lastDate = getZeroTimeMillis(mediaEntity.getTimestamp());
                mediaItems.add(new MediaItem(null, lastDate, 0));
                index = 0;
            }
            // index is the video's position inside its day group; headers always carry 0.
            mediaItems.add(new MediaItem(mediaEntity, 0, index));
            index++;
        }
        //如果没有视频
        if (mediaItems.isEmpty()) {
            //底部工具栏全选置灰
            bindView.layAllSelect.setEnabled(false);
            bindView.layAllSelect.setAlpha(0.5f);
        } else {
            bindView.layAllSelect.setEnabled(true);
            bindView.layAllSelect.setAlpha(1f);
        }
        // All three receive the same list instance so their positions match; setData also gets
        // list.size(), the count of videos without headers.
        itemDecoration.setMediaItemList(mediaItems);
        spanSizeLookup.setMediaItemList(mediaItems);
        videoAdapter.setData(mediaItems, list.size());
    }

    // 切换操作视图 isEdit 当前是否是编辑模式
    private void setEditView(boolean isEdit) {
        // The field is set first so that onClick and the edit action read the new mode.
        this.isEdit = isEdit;
        if (isEdit) {
            //设置编辑模式
            bindView.layShare.setEnabled(false);
            bindView.layShare.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            bindView.layMore.setEnabled(false);
            bindView.layMore.setAlpha(0.5f);
            if (videoAdapter.getItemCount() == 0) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }
            bindView.layAllSelect.setSelected(false);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_exit_edit);
            // The edit icon is hidden while editing; the branch below adds the same instance back
            // on exit.
            getTitleBar().removeAction(editAction);
            getTitleBar().setTitle(R.string.select_none);
        } else {
            //退出编辑模式
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.title_bar_back_ic);
            getTitleBar().addAction(editAction);
            getTitleBar().setTitle(R.string.video);
        }
        // The adapter is told last, after the toolbar and title are already set.
        videoAdapter.setEdit(isEdit);
    }

    private long getZeroTimeMillis(long millis) {
        //日期-当天0点=当天0点的t值
        long offset = TimeZone.getDefault().getRawOffset();
        // Returns the start of the local day using the standard offset only; daylight saving is
        // not applied. Example at UTC+8 (offset 28,800,000): millis 100,000,000 plus the offset
        // gives 128,800,000. That value mod 86,400,000 is 42,400,000, so the result is 57,600,000,
        // local midnight of that day.
        return millis - (millis + offset) % (24 * 60 * 60 * 1000);
    }

    // adapter中的item宽度，两边padding+中间间隔
    private int getVideoWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Example: with a screen 1080 px wide and dp2Px giving 60 and 45, the result is (1080 −
        // 120 − 45) / 2 = 457 px, using integer division.
        return (displayMetrics.widthPixels - UIUtils.dp2Px(20) * 2 - UIUtils.dp2Px(15)) / 2;
    }

    ProgressDialog mDownloadProgressDialog;

    /**
     * Each call builds a new horizontal progress dialog and replaces the reference held in
     * mDownloadProgressDialog.
     */
    private void showHorizontalProgressDialog() {
        mDownloadProgressDialog = new ProgressDialog(this);
        mDownloadProgressDialog.setTitle("下载中");
        mDownloadProgressDialog.setMessage("视频正在下载");
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadProgressDialog.show();
        Log.d("TAG", "showHorizontalProgressDialog: asdasdasdas");
    }

    /**
     * Android 11分区储存无权保存文件！不能新增文件的！必须通过MediaStore的api 插入
     **/
    private void saveFileToAlbum(boolean isMore) {
        List<MediaEntity> imgMedia = new ArrayList<>();
        SparseArray<MediaEntity> selectedArray = videoAdapter.getSelectedArray();
        for (int i = 0; i < selectedArray.size(); i++) {
            MediaEntity mediaEntity = selectedArray.valueAt(i);

            // Only when both the device and the app target are Android 11 or later does this use
            // SaveUtils. A picture goes to the image saver, and everything else goes to the
            // video saver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                //android11的方式
                if (mediaEntity.getType() == Constants.MEDIA_PICTURE) {
                    SaveUtils.saveImgToAlbum(this, mediaEntity.getPath());
                } else {
                    SaveUtils.saveVideoToAlbum(this, mediaEntity.getPath());
                }

            } else {
                // Below that level, every item, pictures included, is saved through ImageUtils
                // under rootPathVideo.
                ImageUtils.saveFileToAlbum(this, ImageUtils.rootPathVideo, mediaEntity.getPath());
            }

            // The success toast appears once, when the last selected item has been handled; if
            // nothing is selected, the loop never runs and no toast is shown.
            if (i == selectedArray.size() - 1) {
                Log.d("TAG", "saveFileToAlbum: 保存视频成功" + i + "    " + mediaEntity.getPath());
                AppToast.INSTANCE.showLongToast(this, getString(R.string.savesuc));
            }
        }
    }


    //分享
    private void shareMedia() {
        List<MediaEntity> medias = new ArrayList<>();
        SparseArray<MediaEntity> selectedArray = videoAdapter.getSelectedArray();
        for (int i = 0; i < selectedArray.size(); i++) {
            medias.add(selectedArray.valueAt(i));
        }
        // Every selected item is shared under the generic video MIME type.
        openShareChooser(medias, "video/*");
    }

    /**
     * 通过调用系统组件分享文件
     */
    private void openShareChooser(List<MediaEntity> files, String mimeType) {
        Intent intent = new Intent();
        // More than one file uses ACTION_SEND_MULTIPLE with a list of URIs; otherwise ACTION_SEND
        // with the first file. Callers must pass at least one entity, since an empty list throws
        // at files.get(0).
        if (files.size() > 1) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (MediaEntity mediaEntity : files) {
                // FileProvider turns each path into a content URI; the authority must match a
                // provider declared in the manifest, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider", new File(mediaEntity.getPath()));
                uris.add(uri);
            }
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            Uri uri = FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider", new File(files.get(0).getPath()));
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // These flags let the receiving app read and write the content URIs without needing
        // storage permissions of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType(mimeType);
        startActivity(Intent.createChooser(intent, getString(R.string.share_dialog_title)));
    }

    //删除
    private void deleteMedia() {
        List<MediaEntity> medias = new ArrayList<>();
        SparseArray<MediaEntity> selectedArray = videoAdapter.getSelectedArray();
        for (int i = 0; i < selectedArray.size(); i++) {
            medias.add(selectedArray.valueAt(i));
        }
        // Database rows are removed first, then each file is deleted only if it still exists on
        // disk.
        DBManager.getInstance().deleteMedia(medias);
        for (MediaEntity mediaEntity : medias) {
            File file = new File(mediaEntity.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
        getTitleBar().setTitle(R.string.select_none);
        // This event reaches this activity's own observer, which reloads the grid after 500 ms.
        LiveDataBus.get().with("MEDIA").setValue(new CommonEvent("EVENT_VIDEO_DELETE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
