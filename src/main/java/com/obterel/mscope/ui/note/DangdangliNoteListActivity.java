/*
 * Shows the saved notes as a list grouped under day headers, with search, sort order, multi-select
 * delete, pinning and sharing. onResume, each debounced search, an order change and a pin all
 * rebuild the list through refreshNoteData, which queries DBManager with the current orderType and
 * searchString and puts header items (a NoteItem with a null note) between note items before
 * handing them to NoteAdapter. Selection mode is kept in isEdit and passed to the adapter by
 * setEditView, and the adapter reports selection changes back so the title and delete button
 * follow the count. Search input is debounced: each edit cancels the pending timer and starts a
 * new 400 ms one.
 */
package com.obterel.mscope.ui.note;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.NoteItem;
import com.obterel.mscope.custom.NoteMorePopWindow;
import com.obterel.mscope.custom.OrderDialog;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.NoteEntity;
import com.obterel.mscope.databinding.ActivityNoteListBinding;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.ui.note.adapter.NoteAdapter;
import com.obterel.mscope.util.Constants;
import com.obterel.mscope.util.FileUtil;
import com.obterel.mscope.util.UIUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DangdangliNoteListActivity extends BaseActivity<ActivityNoteListBinding> {

    private NoteAdapter noteAdapter;
    /**
     * True while selection mode is on; the home button then leaves selection mode instead of
     * closing the screen.
     */
    private boolean isEdit = false;
    /**
     * Chooses which timestamp sorts and groups the list; read from MMKV at creation, and the order
     * dialog changes it here only in memory.
     */
    private int orderType;
    /**
     * Last text typed in the search box; empty means all notes, so the first onResume loads
     * everything.
     */
    private String searchString = "";
    /**
     * The pending debounce timer, or null when no search is waiting.
     */
    private Disposable searchDisposable;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DangdangliNoteListActivity.class));
    }

    @Override
    protected ActivityNoteListBinding getViewBinding() {
        return ActivityNoteListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        orderType = getOrderType();
        initTitle();
        initRecyclerView();
        initSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up notes added or changed in the editor screen.
        refreshNoteData(searchString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            if (isEdit) {
                setEditView(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.fab_add) {
            // A null note opens the editor for a new note.
            DangdangliNoteEditorActivity.startActivity(this, null);
        } else if (v.getId() == R.id.lay_delete) {
            List<NoteEntity> noteEntities = new ArrayList<>();
            List<String> paths = new ArrayList<>();

            // Both the share image path and the note file path of each selected note are gathered,
            // so the files go together with the database rows.
            for (int i = 0; i < noteAdapter.getSelectArray().size(); i++) {
                NoteEntity note = noteAdapter.getSelectArray().valueAt(i);
                noteEntities.add(note);
                paths.add(note.getSharePath());
                paths.add(note.getNotePath());
            }
            // Rows are deleted first, then files, then the list is reloaded; selection mode stays
            // on afterwards.
            DBManager.getInstance().deleteNote(noteEntities);
            FileUtil.deleteNoteFile(paths);
            refreshNoteData(searchString);
        } else if (v.getId() == R.id.lay_all_select) {
            noteAdapter.setAllSelect();
        }
    }

    private void initTitle() {
        bindView.collapsing.setTitle(getString(R.string.all_note));
        bindView.collapsing.setExpandedTitleColor(getResources().getColor(R.color.note_list_text));
        bindView.collapsing.setCollapsedTitleTextColor(getResources().getColor(R.color.note_list_text));
        TitleBarSelect.ImageAction imageAction = new TitleBarSelect.ImageAction(R.drawable.ic_bar_right) {
            @Override
            public void performAction(View view) {
                showNoteMorePopWindow(view);
            }
        };
        getTitleBar().addAction(imageAction);
    }

    private void initRecyclerView() {
        bindView.rvNote.setLayoutManager(new LinearLayoutManager(this));
        noteAdapter = new NoteAdapter(this);
        noteAdapter.setOnNoteItemClickListener(new NoteAdapter.OnNoteItemClickListener() {
            @Override
            public void onNoteItemClick(NoteEntity note) {
                DangdangliNoteEditorActivity.startActivity(DangdangliNoteListActivity.this, note);
            }

            @Override
            public void onItemLongClick() {
                setEditView(true);
            }

            @Override
            public void onItemSelectChange(int selectCount, boolean isAllSelect) {
                bindView.layAllSelect.setSelected(isAllSelect);
                if (selectCount == 0) {
                    bindView.collapsing.setTitle(getString(R.string.select_none));
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                } else {
                    bindView.collapsing.setTitle(getString(R.string.select_count, selectCount));
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1f);
                }
            }

            @Override
            public void onItemShare(String sharePath) {
                openShareChooser(sharePath);
            }

            @Override
            public void onItemTop() {
                refreshNoteData(searchString);
            }
        });
        bindView.rvNote.setAdapter(noteAdapter);
    }

    private void initSearch() {
        bindView.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is stored before the timer restarts, so the query that fires 400 ms
                // after the last keystroke uses the latest text.
                searchString = editable.toString();
                cancelSearch();
                startSearch();
            }
        });
    }

    private void refreshNoteData(String searchString) {
        List<NoteEntity> notes;
        if (TextUtils.isEmpty(searchString)) {
            notes = DBManager.getInstance().getAllNote(orderType);
        } else {
            // The text is wrapped in % wildcards so that a LIKE pattern can match it anywhere in
            // the note.
            notes = DBManager.getInstance().searchNote(orderType, "%" + searchString + "%");
        }

        List<NoteItem> noteItems = new ArrayList<>();
        // Start of the current day group; 0 means no header has been added yet.
        long timeHeader = 0;
        for (NoteEntity note : notes) {
            long time;
            // Create-time order groups by createTime; any other order type uses editTime.
            if (orderType == Constants.NOTE_ORDER_CREATE) {
                time = note.getCreateTime();
            } else {
                time = note.getEditTime();
            }

            // Pinned notes get no header and leave timeHeader unchanged, so the next unpinned note
            // still starts its own group.
            if (note.isTop()) {
                noteItems.add(new NoteItem(note, time));
                continue;
            }

            // A header is added for the first unpinned note, and again whenever a note is earlier
            // than the current header's midnight. For example, notes at 15:00 and 09:00 on one day
            // share that day's midnight header, while a note at 23:00 the day before gets a new
            // header. Notes arriving oldest first would all fall under one header.
            if (timeHeader == 0 || time < timeHeader) {
                timeHeader = getZeroTimeMillis(time);
                noteItems.add(new NoteItem(null, timeHeader));
            }
            noteItems.add(new NoteItem(note, time));
        }
        // Select-all is dimmed and disabled when nothing is listed.
        if (noteItems.isEmpty()) {
            bindView.layAllSelect.setEnabled(false);
            bindView.layAllSelect.setAlpha(0.5f);
        } else {
            bindView.layAllSelect.setEnabled(true);
            bindView.layAllSelect.setAlpha(1f);
        }
        // The count uses notes, not noteItems, so headers are not counted.
        bindView.tvNoteCount.setText(getString(R.string.note_count, notes.size()));
        noteAdapter.setData(noteItems, notes.size());
    }

    /**
     * Entering resets the delete button, select-all and title to the "nothing selected" state;
     * leaving restores the add button, back icon and normal title.
     */
    private void setEditView(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            bindView.fabAdd.setVisibility(View.GONE);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            bindView.layAllSelect.setSelected(false);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_exit_edit);
            bindView.collapsing.setTitle(getString(R.string.select_none));
        } else {
            bindView.fabAdd.setVisibility(View.VISIBLE);
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.title_bar_back_ic);
            bindView.collapsing.setTitle(getString(R.string.all_note));
        }
        noteAdapter.setEdit(edit);
    }

    private int getOrderType() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Without a default MMKV instance the list falls back to create-time order.
        if (mmkv == null) {
            return Constants.NOTE_ORDER_CREATE;
        }
        return mmkv.decodeInt("KEY_ORDER_TYPE", Constants.NOTE_ORDER_CREATE);
    }

    /**
     * Returns local midnight of the given day using the raw offset, so daylight saving is ignored.
     * With offset 28,800,000 and time 1,000,000,000: mod = 1,028,800,000 % 86,400,000 =
     * 78,400,000, result 921,600,000.
     */
    private long getZeroTimeMillis(long timeMillis) {
        int offset = TimeZone.getDefault().getRawOffset();
        long mod = (timeMillis + offset) % (24 * 60 * 60 * 1000);
        return (timeMillis - mod);
    }

    private void showNoteMorePopWindow(View view) {
        NoteMorePopWindow morePopWindow = new NoteMorePopWindow(this);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup just below the anchor and right-aligned to it: x = anchor left − popup
        // width + 28 dp, y = anchor bottom − 8 dp.
        morePopWindow.showAtLocation(view,
                Gravity.NO_GRAVITY,
                location[0] - morePopWindow.getMeasureWidth() + UIUtils.dp2Px(28),
                location[1] + view.getHeight() - UIUtils.dp2Px(8));
        morePopWindow.setOnClickListener(v -> {
            if (v.getId() == R.id.btn_delete) {
                // The delete entry toggles selection mode, so a second tap leaves it.
                setEditView(!isEdit);
            } else if (v.getId() == R.id.btn_order) {
                showOrderDialog();
            }
        });
    }

    private void showOrderDialog() {
        OrderDialog orderDialog = new OrderDialog();
        orderDialog.setCanceledOnBack(true);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.setOnClickListener(v -> {
            // The new order comes from the tag of the clicked option, which must be an Integer or
            // the cast throws.
            orderType = (int) v.getTag();
            refreshNoteData(searchString);
        });
        orderDialog.showDialog(getSupportFragmentManager());
    }

    private void startSearch() {
        // The timer emits once after 400 ms; observeOn moves the refresh onto the main thread so
        // the views may be touched.
        searchDisposable = Observable.timer(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> refreshNoteData(searchString));
    }

    @Override
    protected void onDestroy() {
        // A search still waiting for its timer would refresh the views of a closed screen.
        cancelSearch();
        super.onDestroy();
    }

    private void cancelSearch() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // Cleared after disposing so that a disposed timer is never disposed again.
        searchDisposable = null;
    }


    private void openShareChooser(String sharePath) {
        Intent intentShare = new Intent();
        File imageFile = new File(sharePath);
        // The authority must match a FileProvider declared in the manifest; the content URI plus
        // the grant flags let the chosen app read the file.
        Uri uri = FileProvider.getUriForFile(this, "com.beaverlab.mic.fileprovider", imageFile);
        intentShare.setAction(Intent.ACTION_SEND);
        intentShare.putExtra(Intent.EXTRA_STREAM, uri);
        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intentShare.setType("image/*");
        startActivity(Intent.createChooser(intentShare, getString(R.string.share_dialog_title)));
    }
}
