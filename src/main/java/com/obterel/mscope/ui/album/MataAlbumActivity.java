/*
 * Shows the album grid and lets the user create, rename, delete and save albums. Albums are read
 * from DBManager on every resume and handed to AlbumAdapter; a tap opens a list screen, while a
 * long press or the edit title action switches into edit mode. In edit mode the adapter reports
 * each selection change through onItemSelectChange, which enables the rename, delete and download
 * panels. setEditView keeps isEdit here and the adapter's own flag in step. Saving runs on an IO
 * thread and ends edit mode when it finishes or fails.
 */
package com.obterel.mscope.ui.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.dao.AlbumEntity;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ActivityAlbumBinding;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.ui.album.albumadapter.AlbumAdapter;
import com.obterel.mscope.ui.album.albumadapter.AlbumItemDecoration;
import com.obterel.mscope.ui.album.albumadapter.AlbumSpanSizeLookup;
import com.obterel.mscope.util.Constants;
import com.obterel.mscope.util.FileUtil;
import com.obterel.mscope.util.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import cn.priridex.crm.business.dialog.BaseAlertDialog;
import kotlin.Unit;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class MataAlbumActivity extends BaseActivity<ActivityAlbumBinding> implements CustomAdapt {

    private AlbumAdapter albumAdapter;
    private TitleBarSelect.ImageAction editAction, addAction;
    /**
     * Mirrors the adapter's edit flag. setEditView must be called after each change so the title
     * bar, bottom panel and adapter follow it.
     */
    private boolean isEdit = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MataAlbumActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected ActivityAlbumBinding getViewBinding() {
        return ActivityAlbumBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        // refreshAlbum in onResume needs albumAdapter, which initRecyclerViews creates here before
        // the first resume.
        initActions();
        initRecyclerViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every album from the database each time the screen returns, so counts and names
        // changed elsewhere show up. In edit mode setData also empties the selection.
        refreshAlbum();
    }

    @Override
    public void onClick(View v) {
        // The home button first leaves edit mode; only a press outside edit mode closes the
        // screen.
        if (v.getId() == R.id.home) {
            if (isEdit) {
                isEdit = false;
                setEditView();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.lay_rename) {
            // Rename is enabled only with exactly one selection, so getAlbum, which reads the
            // first selected entry, has an album to return.
            showAlbumNameDialog(albumAdapter.getAlbum());
        } else if (v.getId() == R.id.lay_delete) {
            deleteAlbum();
        } else if (v.getId() == R.id.lay_download) {
            downloadMediaFile();
        }
    }

    private void initActions() {
        editAction = new TitleBarSelect.ImageAction(R.drawable.ic_edit_album) {
            @Override
            public void performAction(View view) {
                isEdit = true;
                setEditView();
            }
        };
        addAction = new TitleBarSelect.ImageAction(R.drawable.ic_add_album) {
            @Override
            public void performAction(View view) {
                showAlbumNameDialog(null);
            }
        };
        // Add is inserted before edit, and setEditView re-adds them in the same order when leaving
        // edit mode, so the title bar keeps one layout.
        getTitleBar().addAction(addAction);
        getTitleBar().addAction(editAction);
    }

    /**
     * Asks an album's name: a new custom album when album is null, else a new name for it.
     */
    private void showAlbumNameDialog(AlbumEntity album) {
        EditText nameEdit = new EditText(this);
        nameEdit.setSingleLine();
        if (album != null) {
            nameEdit.setText(album.getAlbumName());
        }
        new BaseAlertDialog(this)
                .setTitleInfo(getString(album == null ? R.string.new_album : R.string.rename_album))
                .setCustomView(nameEdit, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                .setConfirmAction(getString(R.string.yes), view -> {
                    // Whitespace around the name is dropped. A name that is blank after trimming
                    // leaves the database untouched and skips the refresh.
                    String name = nameEdit.getText().toString().trim();
                    if (!name.isEmpty()) {
                        if (album == null) {
                            // A new album starts as a custom album with a count of 0.
                            DBManager.getInstance().insertNewAlbum(new AlbumEntity(name, Constants.ALBUM_CUSTOM, 0));
                        } else {
                            album.setAlbumName(name);
                            DBManager.getInstance().updateAlbum(album);
                        }
                        refreshAlbum();
                    }
                    // The confirm callback is a Kotlin function type, so it must return Unit.
                    return Unit.INSTANCE;
                })
                .show();
    }

    private void initRecyclerViews() {
        // Every short grid cell gets the width from getAlbumWidth, fixed once when the adapter is
        // created.
        albumAdapter = new AlbumAdapter(getAlbumWidth());
        albumAdapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AlbumEntity album) {
                Log.d("TAG", "onItemClick: aaaaaaaaaa" + position + "   " + album);
                // Outside edit mode, album id 2 opens the video list with no album passed; every
                // other album opens the picture list for that album.
                if (album.getAlbumId() == 2) {
                    DangdangliVideoListActivity.startActivity(MataAlbumActivity.this);
                } else {
                    DangdangliPictureListActivity.startActivity(MataAlbumActivity.this, album);
                }

            }

            @Override
            public void onItemLongClick() {
                // The adapter calls this before onItemSelectChange(1, ...). setEditView first
                // disables the panels and shows select_none, then the selection callback
                // re-enables what fits the pressed album and shows its count.
                isEdit = true;
                setEditView();
            }

            @Override
            public void onItemSelectChange(int selectSize, boolean hasDefaultAlbum) {
                // An album of type ALBUM_DEFAULT counts as a default album. Rename needs exactly one
                // selection and no default album. Delete needs at least one selection and no
                // default album. Download needs only a non-empty selection.
                if (selectSize == 1 && !hasDefaultAlbum) {
                    bindView.layRename.setEnabled(true);
                    bindView.layRename.setAlpha(1f);
                } else {
                    bindView.layRename.setEnabled(false);
                    bindView.layRename.setAlpha(0.5f);
                }
                if (selectSize >= 1 && !hasDefaultAlbum) {
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1f);
                } else {
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                }

                if (selectSize > 0) {
                    bindView.layDownload.setEnabled(true);
                    bindView.layDownload.setAlpha(1f);
                } else {
                    bindView.layDownload.setEnabled(false);
                    bindView.layDownload.setAlpha(0.5f);
                }
                // With three albums selected, the title is select_count formatted with 3.
                if (selectSize == 0) {
                    getTitleBar().setTitle(R.string.select_none);
                } else {
                    getTitleBar().setTitle(getString(R.string.select_count, selectSize));
                }
            }
        });
        // Two columns; AlbumSpanSizeLookup decides how many spans each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup());
        bindView.rvAlbum.setLayoutManager(layoutManager);
        bindView.rvAlbum.addItemDecoration(new AlbumItemDecoration());
        bindView.rvAlbum.setAdapter(albumAdapter);
    }

    private void refreshAlbum() {
        List<AlbumEntity> albums = DBManager.getInstance().getAllAlbum();
        albumAdapter.setData(albums);
    }

    private int getAlbumWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Two columns share the screen width minus 20dp padding on each side and a 15dp gap. On a
        // 1080-pixel-wide screen where dp2Px(20) is 60 and dp2Px(15) is 45: (1080 - 120 - 45) / 2
        // = 457 pixels per cell.
        return (outMetrics.widthPixels - UIUtils.dp2Px(20) * 2 - UIUtils.dp2Px(15)) / 2;
    }


    private void setEditView() {
        // Entering edit mode starts with all three panels disabled and the add and edit actions
        // removed. The adapter's selection callback enables panels as albums get picked.
        if (isEdit) {
            bindView.layRename.setEnabled(false);
            bindView.layRename.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            bindView.layDownload.setEnabled(false);
            bindView.layDownload.setAlpha(0.5f);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_exit_edit);
            getTitleBar().removeAction(editAction);
            getTitleBar().removeAction(addAction);
            getTitleBar().setTitle(R.string.select_none);
        } else {
            // Leaving edit mode hides the panel, restores the back icon and both actions, and
            // clears the title.
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.title_bar_back_ic);
            getTitleBar().addAction(addAction);
            getTitleBar().addAction(editAction);
            getTitleBar().setTitle("");
        }
        // setEdit(false) also clears the adapter's selection. setEdit(true) keeps it, so an album
        // picked by long press stays selected.
        albumAdapter.setEdit(isEdit);
    }

    private void deleteAlbum() {
        List<AlbumEntity> albums = albumAdapter.getAlbums();
        // Album rows are deleted first. Each album's media list is read before its media rows are
        // removed, because the stored paths are needed to delete the files on disk. A path whose
        // file is already gone is skipped.
        DBManager.getInstance().deleteAlbum(albumAdapter.getAlbums());
        for (AlbumEntity albumEntity : albums) {
           List<MediaEntity> medias = DBManager.getInstance().getMediaByAlbumId(albumEntity.getAlbumId());
            DBManager.getInstance().deleteMediaByAlbumId(albumEntity.getAlbumId());
            for (MediaEntity media : medias) {
                File file = new File(media.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // The grid reloads after a 50 ms delay. Edit mode stays on, so setData then empties the
        // selection and the panels and title return to their no-selection state.
        bindView.layDelete.postDelayed(this::refreshAlbum, 50);
    }

    private void downloadMediaFile() {
        // Media are saved on an IO thread and the result is observed on the main thread. An
        // exception thrown while saving reaches onError through Observable.create.
        Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    List<AlbumEntity> albumEntities = albumAdapter.getAlbums();
                    for (AlbumEntity albumEntity : albumEntities) {
                        // Album id 1 saves every media file and ends the loop, so no other
                        // selected album is saved a second time.
                        if (albumEntity.getAlbumId() == 1) {
                            FileUtil.saveMediaFile(this, DBManager.getInstance().getAllMediaFile());
                            break;
                        }
                        // Id 2 saves the videos, id 3 saves the pictures, and any other id
                        // saves its own album's media.
                        FileUtil.saveMediaFile(this, albumEntity.getAlbumId() == 2 ? DBManager.getInstance().getMediaByType(Constants.MEDIA_VIDEO) :
                                (albumEntity.getAlbumId() == 3 ? DBManager.getInstance().getMediaByType(Constants.MEDIA_PICTURE) : DBManager.getInstance().getMediaByAlbumId(albumEntity.getAlbumId())));
                    }
                    // The emitted value carries no meaning; only completion or error is acted on.
                    emitter.onNext(1);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The failure is shown and edit mode ends, as after a finished save.
                        if (isDestroy) {
                            return;
                        }
                        showToast(getString(R.string.app_video_save_fail));
                        isEdit = false;
                        setEditView();
                    }

                    @Override
                    public void onComplete() {
                        // isDestroy keeps the views untouched when the screen closed while the
                        // save was still running.
                        if (isDestroy) {
                            return;
                        }
                        isEdit = false;
                        setEditView();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth true, AndroidAutoSize scales this screen against a 375dp design
        // width.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
