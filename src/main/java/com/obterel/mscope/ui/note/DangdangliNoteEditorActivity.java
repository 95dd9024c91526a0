/*
 * Edits one note as a vertical list of editor rows, loading a stored note's rows from its JSON
 * file or starting a blank note. Images picked elsewhere arrive over the event bus and are
 * appended as rows. Saving writes the rows' JSON, renders every row into one bitmap on an IO
 * thread, then inserts or updates the note in the database on the main thread. The JSON snapshots
 * taken at load let an unchanged note close without writing. On destroy, image files are removed
 * from one of two adapter lists, depending on whether a save finished.
 */
package com.obterel.mscope.ui.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.bean.EditorItem;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.NoteEntity;
import com.obterel.mscope.databinding.ActivityNoteEditorBinding;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.ui.dialog.LoadingDialog;
import com.obterel.mscope.ui.dialog.OnTimeoutListener;
import com.obterel.mscope.ui.note.adapter.EditorAdapter;
import com.obterel.mscope.util.FileUtil;
import com.obterel.mscope.util.LiveDataBus;
import com.obterel.mscope.util.ScreenshotUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DangdangliNoteEditorActivity extends BaseActivity<ActivityNoteEditorBinding> {
    private static final String EXTRA_NOTE = "EXTRA_NOTE";
    private ScreenshotUtil screenshotUtil;
    private EditorAdapter editorAdapter;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private NoteEntity notes;
    /**
     * Row JSON as read from the note file at load, or "" for a new note; compared with the current
     * rows in saveNote to detect edits.
     */
    private String editorJson = "";
    /**
     * The note serialized at load, before any edit, so saveNote can tell whether its fields
     * changed.
     */
    private String noteJson = "";
    /**
     * Set only when a save reaches the main-thread callback; deleteImages uses it to pick which
     * image list to remove.
     */
    private boolean hasSaved = false;
    private Disposable saveDisposable;


    /**
     * A null note opens the editor on a fresh blank note (see initAllMembersData).
     */
    public static void startActivity(Context context, NoteEntity notes) {
        Intent intent = new Intent(context, DangdangliNoteEditorActivity.class);
        intent.putExtra(EXTRA_NOTE, notes);
        context.startActivity(intent);
    }

    @Override
    protected ActivityNoteEditorBinding getViewBinding() {
        return ActivityNoteEditorBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        this.notes = (NoteEntity) getIntent().getSerializableExtra(EXTRA_NOTE);
        if (this.notes == null) {
            long now = System.currentTimeMillis();
            // Built with an empty string and the current time passed twice.
            this.notes = new NoteEntity("", now, now);
        } else {
            this.editorJson = FileUtil.readNoteJson(this.notes.getNotePath());
        }
        // Taken after the blank note is built and before any edit, so a new note left untouched
        // still counts as unchanged.
        this.noteJson = new Gson().toJson(this.notes);
        this.initAction();
        this.initEditor();


        // The picture screen posts "EVENT_SELECT_PICTURE" with an image path as its value; the
        // observer is tied to this activity's lifecycle.
        LiveDataBus.get().with("MEDIA", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent commonEvent) {
                if ("EVENT_SELECT_PICTURE".equals(commonEvent.getMessage())) {
                    String mEventValue = (String) commonEvent.getValue();
                    Log.d("TAG", "onChanged: aaaaa" + mEventValue);
                    editorAdapter.addImageItem(mEventValue);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
        } else if (v.getId() == R.id.lay_list) {
            editorAdapter.setCheckList();
        } else if (v.getId() == R.id.lay_picture) {
            DangdangliSelectPictureActivity.startActivity(this);
        }
    }

    private void initAction() {
        // This title bar image action is the save button.
        TitleBarSelect.ImageAction performAction = new TitleBarSelect.ImageAction(R.drawable.ic_edit_album) {

            @Override
            public void performAction(View view) {
                saveNote();
            }
        };
        getTitleBar().addAction(performAction);
    }

    private void initEditor() {
        List<EditorItem> editorItems = null;
        // With no stored JSON, editorItems stays null and the adapter receives null.
        if (!TextUtils.isEmpty(this.editorJson)) {
            editorItems = new Gson().fromJson(this.editorJson, new TypeToken<List<EditorItem>>() {

            }.getType());
            // drop image items whose files no longer exist
            Iterator<EditorItem> iterator = editorItems.iterator();
            while (iterator.hasNext()) {
                EditorItem item = iterator.next();
                if (item.getEditorType() == EditorAdapter.TYPE_IMAGE && !(new File(item.getContent())).exists()) {
                    iterator.remove();
                }
            }
        }
        layoutManager = new LinearLayoutManager(this);
        bindView.rvEditor.setLayoutManager(this.layoutManager);
        this.editorAdapter = new EditorAdapter(this, this.notes, editorItems);
        // The 50 ms delay lets the new row lay out first; the list then scrolls only when the row
        // after the focused one is past the last fully visible position, e.g. focus 4 with last
        // visible 4 gives 5 > 4, so it scrolls to 5.
        this.editorAdapter.setOnNeedScrollListener(() -> {
            bindView.rvEditor.postDelayed(() -> {
                if (editorAdapter.getFocusPosition() + 1 > layoutManager.findLastCompletelyVisibleItemPosition()) {
                    bindView.rvEditor.scrollToPosition(editorAdapter.getFocusPosition() + 1);
                }
            }, 50);
        });
        bindView.rvEditor.setAdapter(editorAdapter);
        // After 300 ms the list's on-screen top Y is handed to the list as its base Y.
        bindView.rvEditor.postDelayed(() -> {
            int[] location = new int[2];
            bindView.rvEditor.getLocationOnScreen(location);
            bindView.rvEditor.setBaseY(location[1]);
        }, 300);
        bindView.rvEditor.setOnTouchFocusListener(() -> {
            editorAdapter.focusLastEdit();
        });
    }

    private void saveNote() {
        // Title is checked before recorder, so only the first missing field is reported.
        if (TextUtils.isEmpty(this.notes.getTitle())) {
            showToast(getString(R.string.please_enter_title));
            return;
        } else if (TextUtils.isEmpty(this.notes.getRecorder())) {
            showToast(getString(R.string.please_enter_recorder));
            return;
        }
        List<EditorItem> editorItem = this.editorAdapter.getEditorItem();
        String json = new Gson().toJson(editorItem);
        String note = new Gson().toJson(notes);
        // When both JSON strings match their load snapshots, the screen closes with no file or
        // database write and hasSaved stays false.
        if (this.editorJson.equals(json) && this.noteJson.equals(note)) {
            finish();
            return;
        }
        // Focus position -1 also makes dispatchKeyEvent stop routing Enter and Delete to the
        // adapter while the save runs.
        editorAdapter.setFocusPosition(-1);
        bindView.layList.setFocusable(true);
        bindView.layList.setFocusableInTouchMode(true);
        bindView.layList.requestFocus();
        this.showLoadingDialog();
        this.notes.setEditTime(System.currentTimeMillis());
        // The existing path is passed in and the returned one stored, so a later save of this note
        // uses the same file.
        String savePath = FileUtil.saveNoteJson(this, this.notes.getNotePath(), json);
        this.notes.setNotePath(savePath);
        // The cover image is the first image item; with no image items it stays "".
        this.notes.setImage("");
        for (EditorItem item : editorItem) {
            if (item.getEditorType() == EditorAdapter.TYPE_IMAGE) {
                this.notes.setImage(item.getContent());
                break;
            }
        }


        // The single emitted bitmap is built on an IO thread; storing it and the database write
        // happen on the main thread.
        saveDisposable = Observable.create(emitter -> emitter.onNext(shotRecyclerView(bindView.rvEditor))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            this.hasSaved = true;
            String notePath = FileUtil.saveNoteImage(this, this.notes.getSharePath(), (Bitmap) bitmap);
            this.notes.setSharePath(notePath);
            // Note ID 0 marks a note not yet in the database: it is inserted, the empty-notes
            // screen is told to close, and the note list is opened.
            if (this.notes.getNoteId() == 0) {
                DBManager.getInstance().insertNewNote(this.notes);
                LiveDataBus.get().with("EVENT_EMPTY").setValue(new CommonEvent("EVENT_FINISH_EMPTY_ACTIVITY"));
                DangdangliNoteListActivity.startActivity(this);
            } else {
                DBManager.getInstance().updateNote(this.notes);
            }
            dismissLoadingDialog();
            finish();
        }, throwable -> {
            // Rendering failed: the editor stays open with its content, and the failure is shown.
            dismissLoadingDialog();
            showToast(getString(R.string.app_video_save_fail));
        });


    }

    /**
     * Renders every adapter position, not only the visible rows, by creating and binding a fresh
     * holder for each one, then stacks the rows into one bitmap as tall as all rows together;
     * returns null when the list has no adapter.
     */
    public static Bitmap shotRecyclerView(RecyclerView listView) {
        RecyclerView.Adapter adapter = listView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            final LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(listView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Exact list width with unspecified height lets each row take its natural height.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView
                        .getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache == null) {
                    // A row past the drawing cache limit gets no cache; it is drawn into a bitmap
                    // of its own.
                    drawingCache = Bitmap.createBitmap(holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    holder.itemView.draw(new Canvas(drawingCache));
                }
                bitmapCache.put(String.valueOf(i), drawingCache);
                // 计算高度
                height += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);


            // Only a plain color background is painted; any other background leaves the bitmap
            // transparent behind the rows.
            Drawable lBackground = listView.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            // Each row is drawn at the running sum of the heights above it, e.g. rows of 120 and
            // 80 pixels are drawn at 0 and 120 in a 200 pixel bitmap.
            int top = 0;
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, top, paint);
                top += bitmap.getHeight();
                bitmap.recycle();

            }
        }


        return bigBitmap;
    }

    private void showLoadingDialog() {
        // A new dialog is made on each save; its timeout listener does nothing.
        loadingDialog = new LoadingDialog();
        loadingDialog.setTimeoutListener(new OnTimeoutListener() {
            @Override
            public void timeout() {
            }
        });
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Unlike dismiss, this does not throw when the activity's state has already been
            // saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter on a focused row is consumed on both down and up, but a row is added only on up,
        // so each press adds one row.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && editorAdapter.getFocusPosition() != -1) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                editorAdapter.addTextItem("");
                bindView.rvEditor.postDelayed(() -> {
                    if (editorAdapter.getFocusPosition() + 1 > layoutManager.findLastCompletelyVisibleItemPosition()) {
                        bindView.rvEditor.scrollToPosition(editorAdapter.getFocusPosition() + 1);
                    }
                }, 50);
            }
            return true;
        }
        // Delete on key-down lets the adapter remove a row, then still passes the event on for
        // normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editorAdapter.getFocusPosition() != -1) {
            editorAdapter.removeItem();
            return super.dispatchKeyEvent(event);
        }


        return super.dispatchKeyEvent(event);
    }

    private void deleteImages() {
        // After a save, the images the adapter marked deleted are removed; otherwise the images
        // added in this session are.
        for (String path : hasSaved ? editorAdapter.getDeleteImages() : editorAdapter.getAddImages()) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (screenshotUtil != null)
            screenshotUtil.release();
        // A save still rendering would store the note after its new images are deleted below.
        if (saveDisposable != null)
            saveDisposable.dispose();
        deleteImages();
        super.onDestroy();
    }
}
