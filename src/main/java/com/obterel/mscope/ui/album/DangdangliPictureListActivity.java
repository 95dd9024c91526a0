/*
 * Lists the media of one album in a three-column grid grouped by day, newest first, with an edit
 * mode for multi-select save, delete or share. refreshMediaData picks the source by album id,
 * sorts by timestamp descending and builds one flat list of day headers and media rows, which the
 * adapter, span lookup and item decoration all receive. The adapter keeps the selection; its
 * callbacks enter edit mode on long press and enable the bottom actions once something is
 * selected. Deletes here or on the single-item screen post EVENT_MEDIA_DELETE on the "MEDIA" bus,
 * and the observer reloads the list 500 ms later.
 */
package com.obterel.mscope.ui.album;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.dao.AlbumEntity;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ActivityPictureListBinding;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.toast.AppToast;
import com.obterel.mscope.ui.album.albumadapter.PictureAdapter;
import com.obterel.mscope.ui.album.albumadapter.PictureItemDecoration;
import com.obterel.mscope.ui.album.albumadapter.PictureSpanSizeLookup;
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DangdangliPictureListActivity extends BaseActivity<ActivityPictureListBinding> {

    private static final String EXTRA_ALBUM = "EXTRA_ALBUM";
    /**
     * True while the bottom edit bar is shown; the home button uses it to leave edit mode instead
     * of closing the screen.
     */
    private boolean isEdit = false;
    private AlbumEntity album;
    private PictureSpanSizeLookup spanSizeLookup;
    private PictureItemDecoration itemDecoration;
    /**
     * The same instance is removed from the title bar on entering edit mode and added back on
     * leaving it, so it must be kept here.
     */
    private TitleBarSelect.ImageAction editAction;
    private PictureAdapter pictureAdapter;
    /**
     * Day headers and media rows together, rebuilt on every refresh.
     */
    private List<MediaItem> mediaItems;
    /**
     * Sorted media only, without headers; each refresh replaces the list rather than clearing it,
     * and item clicks pass it whole to VideoAndPictureActivity.
     */
    List<MediaEntity> mediaList = new ArrayList<>();

    public static void startActivity(Context context, AlbumEntity album) {
        Intent intent = new Intent(context, DangdangliPictureListActivity.class);
        intent.putExtra(EXTRA_ALBUM, album);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPictureListBinding getViewBinding() {
        return ActivityPictureListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Like the single-item screen, this relies on the album extra being set by startActivity.
        album = (AlbumEntity) getIntent().getSerializableExtra(EXTRA_ALBUM);
        initTitle();
        initRecyclerView();

        LiveDataBus.get().with("MEDIA", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent commonEvent) {
                switch (commonEvent.getMessage()) {
                    case " ":
                    case "EVENT_MOVE_MEDIA":
                    case "EVENT_MEDIA_DELETE":
                        // Each matching event schedules its own reload 500 ms later on the
                        // RecyclerView's handler, so several events in a row reload several times.
                        bindView.rvPicture.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshMediaData();
                            }
                        },500);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In edit mode the back arrow only leaves edit mode; the screen closes only from normal
        // mode.
        if (v.getId() == R.id.home) {
            if (isEdit) {
                setEditView(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.lay_share) {
            DownloadFileDlg saveDlg = new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void result) {
                    // Saves every item currently selected in the adapter.
                    saveFileToAlbum(true);
                }
            });
            saveDlg.show();

        } else if (v.getId() == R.id.lay_all_select) {
            pictureAdapter.setAllSelect();
        } else if (v.getId() == R.id.lay_delete) {
            DownloadDelFileDlg delDlg = new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void result) {
                   deleteMedia();
                }
            });
            delDlg.show();

        }
    }

    private void initTitle() {
        // Album id 1 lists all media and id 3 lists pictures only. These ids must match the branches
        // in refreshMediaData.
        if (album.getAlbumId() == 1) {
            getTitleBar().setTitle(R.string.all_photo);
        } else if (album.getAlbumId() == 3) {
            getTitleBar().setTitle(R.string.photo);
        } else {
            getTitleBar().setTitle(album.getAlbumName());
        }

        editAction = new TitleBarSelect.ImageAction(R.drawable.ic_edit_album) {
            @Override
            public void performAction(View view) {
                //进入编辑模式
                setEditView(!DangdangliPictureListActivity.this.isEdit);
            }
        };
        getTitleBar().addAction(editAction);
    }

    private void initRecyclerView() {
        // Three spans per row; PictureSpanSizeLookup decides how many spans each header or media
        // row takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        spanSizeLookup = new PictureSpanSizeLookup();
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        bindView.rvPicture.setLayoutManager(layoutManager);
        itemDecoration = new PictureItemDecoration();
        bindView.rvPicture.addItemDecoration(itemDecoration);

        // The thumbnail width is computed once here from the screen width.
        pictureAdapter = new PictureAdapter(this, getPictureWidth());
        pictureAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, MediaEntity media) {
                Log.d("TAG", "onItemClick: asdasdasdadfa"+pos);
                if(media.getType() == Constants.MEDIA_PICTURE){
                    // pos comes from the adapter and is passed together with the whole sorted
                    // mediaList.
                    VideoAndPictureActivity.Companion.startActivity(DangdangliPictureListActivity.this,pos,mediaList);
                }else{
                    VideoAndPictureActivity.Companion.startActivity(DangdangliPictureListActivity.this,pos,mediaList);
                }
            }

            @Override
            public void onItemLongClick() {
                setEditView(true);
            }

            @Override
            public void onItemSelectChange(int selectCount, boolean isAll) {
                bindView.layAllSelect.setSelected(isAll);
                // With nothing selected, share and delete are disabled and dimmed to half opacity,
                // and the title shows the empty-selection text; otherwise the title shows the
                // count.
                if (selectCount == 0) {
                    getTitleBar().setTitle(R.string.select_none);
                    bindView.layShare.setEnabled(false);
                    bindView.layShare.setAlpha(0.5f);
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                } else {
                    getTitleBar().setTitle(getString(R.string.select_count, selectCount));
                    bindView.layShare.setEnabled(true);
                    bindView.layShare.setAlpha(1f);
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1f);
                }
            }
        });
        bindView.rvPicture.setAdapter(pictureAdapter);

        refreshMediaData();
    }

    private void refreshMediaData(){

        if(album.getAlbumId() == 1){
             mediaList = DBManager.getInstance().getAllMediaFile();
        }else if(album.getAlbumId() == 3){
            mediaList = DBManager.getInstance().getMediaByType(Constants.MEDIA_PICTURE);
        }else{
            mediaList = DBManager.getInstance().getMediaByAlbumId(album.getAlbumId());
        }
        // Newest first. The header loop below depends on this order, since it only checks whether
        // a timestamp has dropped below the current day start.
        Collections.sort(mediaList, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));

        mediaItems = new ArrayList<>();

        long timeZero = 0;
        int index = 0;

        // insert a date header whenever the media crosses into an earlier day
        for (MediaEntity item : mediaList) {
            // Example: media at day 2 10:00, day 2 08:00 and day 1 23:00. The first adds a header
            // for day 2's midnight and gets index 0; the second is not earlier than that midnight
            // and gets index 1; the third is, so a day 1 header is added and index restarts at 0.
            if (timeZero == 0 || item.getTimestamp() < timeZero) {
                timeZero = getZeroTimeMillis(item.getTimestamp());
                mediaItems.add(new MediaItem(null, timeZero, 0));
                index = 0;
            }
            mediaItems.add(new MediaItem(item, 0, index++));
        }

        // Select-all is dimmed and disabled when the album has no media.
        if (mediaItems.isEmpty()) {
            bindView.layAllSelect.setEnabled(false);
            bindView.layAllSelect.setAlpha(0.5f);
        } else {
            bindView.layAllSelect.setEnabled(true);
            bindView.layAllSelect.setAlpha(1f);
        }

        // All three get the same list so that positions agree between layout, spacing and binding.
        itemDecoration.setMediaItemList(mediaItems);
        spanSizeLookup.setMediaItemList(mediaItems);
        // The count excludes headers: in the example above the adapter gets 5 rows but a media
        // count of 3.
        pictureAdapter.setData(mediaItems, mediaList.size());
    }

    private void setEditView(boolean edit) {
        this.isEdit = edit;
        if (edit) {
            bindView.layShare.setEnabled(false);
            bindView.layShare.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            // Share and delete stay disabled until onItemSelectChange reports a selection;
            // select-all is also disabled if the adapter has no rows.
            if (pictureAdapter.getItemCount() == 0) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }
            bindView.layAllSelect.setSelected(false);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_exit_edit);
            getTitleBar().removeAction(editAction);
            getTitleBar().setTitle(R.string.select_none);
        } else {
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.title_bar_back_ic);
            getTitleBar().addAction(editAction);
            // The album's own title comes back, as initTitle set it.
            getTitleBar().setTitle(album.getAlbumId() == 1 ? getString(R.string.all_photo) : album.getAlbumId() == 3 ? getString(R.string.photo) : album.getAlbumName());
        }
        // The adapter is told last, after the bars and title are set.
        pictureAdapter.setEdit(isEdit);
    }

    private long getZeroTimeMillis(long timestamp) {
        long localTimestamp = timestamp + TimeZone.getDefault().getRawOffset();
        // Returns local midnight as UTC millis. Example: with a raw offset of +8 h and a timestamp
        // at 10:00 local, localTimestamp % one day is 10 h, so 10 h is subtracted from the
        // timestamp.
        return timestamp - localTimestamp % TimeUnit.DAYS.toMillis(1);
    }

    private int getPictureWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Screen width minus two 20 dp and two 15 dp margins, split into three. Example: 1080 px
        // wide with dp2Px(20) = 60 and dp2Px(15) = 45 gives (1080 - 120 - 90) / 3 = 290 px.
        return (dm.widthPixels - UIUtils.dp2Px(20) * 2 - UIUtils.dp2Px(15) * 2) / 3;
    }

    private void saveFileToAlbum(boolean isMore) {
        SparseArray<MediaEntity> selectedMedias = pictureAdapter.getSelectedArray();
        // SparseArray is walked by index with valueAt, so only the selected entries are visited.
        for (int i = 0; i < selectedMedias.size(); i++) {
            MediaEntity media = selectedMedias.valueAt(i);
            // Uses the same Android 11 split as the single-item screen, but without a per-item
            // result check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                if(media.getType() == Constants.MEDIA_PICTURE){
                    SaveUtils.saveImgToAlbum(DangdangliPictureListActivity.this,media.getPath());
                }else{
                    SaveUtils.saveVideoToAlbum(DangdangliPictureListActivity.this,media.getPath());
                }
            }else{
                ImageUtils.saveFileToAlbum(this, media.getPath());
            }
            // A single toast follows the last item, whatever the save results; with no selection
            // the loop does not run and no toast appears.
            if(i == selectedMedias.size() - 1){
                AppToast.INSTANCE.showLongToast(this, getString(R.string.savesuc));
            }
            Log.d("TAG", "saveFileToAlbum: 保存图片"+i+"    "+media.getPath());
        }
    }

    private void shareMedia() {
        List<MediaEntity> medias = new ArrayList<>();
        boolean hasImage = false;
        boolean hasVideo = false;
        SparseArray<MediaEntity> selectedMedias = pictureAdapter.getSelectedArray();
        for (int i = 0; i < selectedMedias.size(); i++) {
            MediaEntity media = selectedMedias.valueAt(i);
            if (media.getType() == Constants.MEDIA_PICTURE) {
                hasImage = true;
            } else {
                hasVideo = true;
            }
            medias.add(media);
        }
        //类型混合不可分享
        if (hasImage && hasVideo) {
            showToast(R.string.can_not_share);
            return;
        }
        //图片
        if (hasImage) {
            openShareChooser(medias, "image/*");
            return;
        }
        //视频
        if (hasVideo) {
            openShareChooser(medias, "video/*");
        }
    }

    private void openShareChooser(List<MediaEntity> medias, String type) {
        Intent intent = new Intent();
        // medias must not be empty: the single-item branch reads index 0. shareMedia only calls
        // this after finding at least one item.
        if (medias.size() > 1) {
            ArrayList<Uri> contentUris = new ArrayList<>();
            for (MediaEntity media : medias) {
                contentUris.add(FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider",
                        new File(media.getPath())));
            }
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUris);
        } else {
            Uri contentUri = FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider",
                    new File(medias.get(0).getPath()));
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        }
        // The grant flags let the receiving app open the content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType(type);
        startActivity(Intent.createChooser(intent, getString(R.string.share_dialog_title)));
    }

    private void deleteMedia() {
        List<MediaEntity> mediaEntities = new ArrayList<>();
        SparseArray<MediaEntity> selectedMedias = pictureAdapter.getSelectedArray();
        for (int i = 0; i < selectedMedias.size(); i++) {
            MediaEntity media = selectedMedias.valueAt(i);
            mediaEntities.add(media);
        }
        // All rows are removed in one database call before any file is deleted; file delete
        // results are not checked.
        DBManager.getInstance().deleteMedia(mediaEntities);
        for (MediaEntity media : mediaEntities) {
            File file = new File(media.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
        // Edit mode stays on; the event posted next makes this screen's own observer reload the
        // list 500 ms later.
        getTitleBar().setTitle(R.string.select_none);
        LiveDataBus.get().with("MEDIA").setValue(new CommonEvent("EVENT_MEDIA_DELETE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
