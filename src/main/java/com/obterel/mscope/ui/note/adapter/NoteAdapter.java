/*
 * Shows notes in a RecyclerView as a flat list: date header rows, note rows under them, and one
 * extra end row after the last entry. It also handles multi-select, the swipe-menu actions and
 * deletion. A NoteItem whose note is null is a header; any other item carries a NoteEntity.
 * setData replaces the rows and the total note count. setEdit switches a select mode in which taps
 * toggle entries in selectArray, keyed by row position, and the listener hears the selection size
 * and whether it equals noteCount. Outside that mode, a tap opens a note, a long press seeds the
 * selection, and the swipe buttons pin, share, collect or delete a note and write the change
 * through DBManager.
 */
package com.obterel.mscope.ui.note.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.R;
import com.obterel.mscope.bean.NoteItem;
import com.obterel.mscope.custom.swipe.SwipeHorizontalMenuLayout;
import com.obterel.mscope.custom.swipe.SwipeMenuLayout;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.NoteEntity;
import com.obterel.mscope.databinding.ItemNoteBinding;
import com.obterel.mscope.databinding.ItemNoteDateBinding;
import com.obterel.mscope.databinding.ItemNoteEndBinding;
import com.obterel.mscope.util.CommonUtils;
import com.obterel.mscope.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View types: TYPE_END is returned only for the position one past the last entry in notes.
     */
    private static final int TYPE_DATE = 1;
    private static final int TYPE_NOTE = 2;
    private static final int TYPE_END = 0;
    /**
     * While true, note rows show the select marker, swiping is disabled and taps toggle the
     * selection instead of opening the note.
     */
    private boolean isEdit = false;

    /**
     * Mixed header and note items, shown in exactly the order setData received them.
     */
    private List<NoteItem> notes = new ArrayList<>();
    /**
     * Selected notes keyed by their row position in notes, not by note identity, so header rows
     * never appear here.
     */
    private SparseArray<NoteEntity> selectArray = new SparseArray<>();
    private final long todayTime;
    private final SimpleDateFormat dateFormat;
    /**
     * Total notes without headers; it is compared with the selection size to report "all selected"
     * and is decremented on each delete.
     */
    private int noteCount;
    private OnNoteItemClickListener onNoteItemClickListener;

    public NoteAdapter(Context context) {
        // Worked example: with a raw offset of +8 h (28,800,000 ms), (offset + now) % 86,400,000
        // is the ms elapsed since local midnight, and subtracting it from now lands on midnight;
        // getRawOffset leaves out any daylight-saving shift.
        long currentTimeMillis = System.currentTimeMillis();
        // Start of the current local day, in epoch milliseconds
        todayTime = currentTimeMillis - (TimeZone.getDefault().getRawOffset() + currentTimeMillis) % (1000 * 3600 * 24);
        dateFormat = CommonUtils.getDateFormat(context);
    }

    /**
     * Replacing the data also drops any selection, and in edit mode the listener is told that
     * nothing is selected.
     */
    public void setData(List<NoteItem> items, int noteCount) {
        notes.clear();
        selectArray.clear();
        if (items != null) {
            notes.addAll(items);
        }
        this.noteCount = noteCount;
        if (onNoteItemClickListener != null && isEdit) {
            onNoteItemClickListener.onItemSelectChange(0, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode clears the selection, while entering it keeps it, so a note put there by
     * onLongClick stays selected.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!isEdit) {
            selectArray.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles between all and none. For example, with 3 notes and 2 selected it selects all 3;
     * calling it again clears them. Header rows are skipped because their note is null.
     */
    public void setAllSelect() {
        if (selectArray.size() == noteCount) {
            selectArray.clear();
        } else {
            for (int i = 0; i < notes.size(); i++) {
                NoteItem item = notes.get(i);
                if (item.getNote() != null) {
                    selectArray.put(i, item.getNote());
                }
            }
        }
        if (onNoteItemClickListener != null) {
            onNoteItemClickListener.onItemSelectChange(selectArray.size(), selectArray.size() == noteCount);
        }
        notifyDataSetChanged();
    }

    public void setOnNoteItemClickListener(OnNoteItemClickListener onNoteItemClickListener) {
        this.onNoteItemClickListener = onNoteItemClickListener;
    }

    public SparseArray<NoteEntity> getSelectArray() {
        return selectArray;
    }

    /**
     * Position notes.size() is the end row; any other position is a header or a note, depending on
     * whether its note is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == notes.size()) {
            return TYPE_END;
        } else if (notes.get(position).getNote() == null) {
            return TYPE_DATE;
        } else {
            return TYPE_NOTE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            ItemNoteDateBinding layoutView = ItemNoteDateBinding
                    .inflate(inflater, parent, false);
            return new DateHolder(layoutView);
        } else if (viewType == TYPE_END) {
            ItemNoteEndBinding layoutView = ItemNoteEndBinding
                    .inflate(inflater, parent, false);
            return new EndHolder(layoutView);
        } else {
            ItemNoteBinding layoutView = ItemNoteBinding
                    .inflate(inflater, parent, false);
            return new NoteHolder(layoutView);
        }
    }

    /**
     * The end row has nothing to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_DATE) {
            DateHolder dateHolder = (DateHolder) holder;
            setDateView(dateHolder.bindView, position);
        } else if (itemViewType == TYPE_NOTE) {
            NoteHolder noteHolder = (NoteHolder) holder;
            setNoteView(noteHolder.bindView, position);
        }
    }

    @Override
    public int getItemCount() {
        // One more row than the notes and headers: the end row after them.
        return notes.size() + 1;
    }

    /**
     * "Today" is shown only when the header time equals todayTime exactly, so header times have to
     * be start-of-day values in the same epoch terms.
     */
    private void setDateView(ItemNoteDateBinding bindView, int position) {
        NoteItem item = notes.get(position);
        if (todayTime == item.getTime()) {
            bindView.tvDate.setText(R.string.today);
        } else {
            bindView.tvDate.setText(dateFormat.format(new Date(item.getTime())));
        }
    }

    /**
     * Every clickable view gets the row position as its tag for onClick and onLongClick. The swipe
     * buttons also carry the swipe layout under R.id.SwipeLayout, so a button press can close its
     * own menu.
     */
    private void setNoteView(ItemNoteBinding bindView, int position) {
        Log.e("NoteAdapter", "setNoteView: " + position);
        bindView.smContentView.setTag(position);
        bindView.smContentView.setOnClickListener(this);
        bindView.smContentView.setOnLongClickListener(this);

        bindView.ivTop.setTag(position);
        bindView.ivTop.setTag(R.id.SwipeLayout, bindView.layRoot);
        bindView.ivTop.setOnClickListener(this);

        bindView.ivShare.setTag(position);
        bindView.ivShare.setTag(R.id.SwipeLayout, bindView.layRoot);
        bindView.ivShare.setOnClickListener(this);

        bindView.ivCollection.setTag(position);
        bindView.ivCollection.setTag(R.id.SwipeLayout, bindView.layRoot);
        bindView.ivCollection.setOnClickListener(this);

        bindView.ivDelete.setTag(position);
        bindView.ivDelete.setTag(R.id.SwipeLayout, bindView.layRoot);
        bindView.ivDelete.setOnClickListener(this);

        NoteItem item = notes.get(position);
        NoteEntity note = item.getNote();
        bindView.tvTitle.setText(note.getTitle());
        bindView.tvDate.setText(dateFormat.format(new Date(item.getTime())));

        // The default picture is used both when no image path is set and when the file at that
        // path no longer exists.
        if (TextUtils.isEmpty(note.getImage())) {
            bindView.ivImage.setImageResource(R.drawable.ic_note_default);
        } else {
            File file = new File(note.getImage());
            if (file.exists()) {
                bindView.ivImage.setImageURI(Uri.fromFile(file));
            } else {
                bindView.ivImage.setImageResource(R.drawable.ic_note_default);
            }
        }
        bindView.ivItemCollection.setVisibility(note.isCollection() ? View.VISIBLE : View.GONE);
        bindView.ivItemTop.setVisibility(note.isTop() ? View.VISIBLE : View.GONE);
        // The marker is selected only when this row position is in selectArray.
        bindView.ivSelect.setSelected(selectArray.get(position, null) != null);

        if (note.isTop()) {
            bindView.ivItemNote.setImageResource(R.drawable.ic_item_note);
        } else {
            bindView.ivItemNote.setImageResource(R.drawable.ic_note);
        }

        // In edit mode swiping is turned off, so a gesture on the row cannot open the menu while
        // the user is selecting.
        if (isEdit) {
            bindView.ivSelect.setVisibility(View.VISIBLE);
            bindView.layRoot.setSwipeEnable(false);
        } else {
            bindView.ivSelect.setVisibility(View.GONE);
            bindView.layRoot.setSwipeEnable(true);
        }
    }


    @Override
    public void onClick(View v) {
        // Every view this listener is attached to gets an Integer position tag in setNoteView, so
        // the cast holds for each of them.
        int position = (int) v.getTag();
        if (v.getId() == R.id.smContentView) {
            if (isEdit) {
                NoteEntity entity = selectArray.get(position, null);
                if (entity == null) {
                    entity = notes.get(position).getNote();
                    selectArray.put(position, entity);
                } else {
                    selectArray.delete(position);
                }
                // Only this row is rebound, which is enough to flip its select marker.
                notifyItemChanged(position);
                if (onNoteItemClickListener != null) {
                    onNoteItemClickListener.onItemSelectChange(selectArray.size(), selectArray.size() == noteCount);
                }
            } else {
                if (onNoteItemClickListener != null) {
                    onNoteItemClickListener.onNoteItemClick(notes.get(position).getNote());
                }
            }
        } else {
            // Any id other than the content view is treated as a swipe button, whose menu is
            // closed before the action runs.
            SwipeHorizontalMenuLayout layout = (SwipeHorizontalMenuLayout)
                    v.getTag(R.id.SwipeLayout);
            layout.smoothCloseMenu(SwipeMenuLayout.DEFAULT_SCROLLER_DURATION);

            // The pinned flag is flipped and saved only when a listener is set; the adapter does
            // not move the row itself and only calls onItemTop.
            if (v.getId() == R.id.iv_top) {
                if (onNoteItemClickListener != null) {
                    NoteEntity entity = notes.get(position).getNote();
                    entity.setTop(!entity.isTop());
                    DBManager.getInstance().updateNote(entity);
                    onNoteItemClickListener.onItemTop();
                }
            } else if (v.getId() == R.id.iv_share) {
                if (onNoteItemClickListener != null) {
                    NoteEntity entity = notes.get(position).getNote();
                    onNoteItemClickListener.onItemShare(entity.getSharePath());
                }
            } else if (v.getId() == R.id.iv_collection) {
                // Unlike pinning, collecting is toggled and saved even without a listener, and the
                // row is rebound to show or hide its collection icon.
                NoteEntity entity = notes.get(position).getNote();
                entity.setCollection(!entity.isCollection());
                DBManager.getInstance().updateNote(entity);
                notifyItemChanged(position);
            } else if (v.getId() == R.id.iv_delete) {
                // The share and note file paths are read before the row is removed, because the
                // entity is needed after the list changes.
                NoteEntity note = notes.get(position).getNote();
                List<String> paths = new ArrayList<>();
                paths.add(note.getSharePath());
                paths.add(note.getNotePath());
                // A pinned note is removed on its own, without checking its neighbours, so no date
                // header goes with it.
                if (note.isTop()) {
                    notes.remove(position);
                    notifyItemRemoved(position);
                    // Rows from the removed position on are rebound so that their position tags
                    // match their new indexes. For example, 5 entries minus position 2 leaves 4,
                    // and 2 <= 3 rebinds 3 rows starting at 2, end row included.
                    if (position <= notes.size() - 1) {
                        notifyItemRangeChanged(position, getItemCount() - position);
                    }
                } else {
                    // An unpinned note is expected to have a row before it, so position is at
                    // least 1 here.
                    NoteItem previousItem = notes.get(position - 1);
                    NoteItem nextItem = null;
                    // nextItem stays null when the note was the last entry before the end row.
                    if (position < notes.size() - 1) {
                        nextItem = notes.get(position + 1);
                    }

                    // Remove the date header too when this was the only note under it
                    if (previousItem.getNote() == null && (nextItem == null || nextItem.getNote() == null)) {
                        notes.remove(position);
                        notes.remove(position - 1);
                        // For example, with a header at 3 and its only note at 4, both are removed
                        // and rows 3 and 4 are reported gone in one call.
                        notifyItemRangeRemoved(position - 1, 2);
                        if (position - 1 <= notes.size() - 1) {
                            notifyItemRangeChanged(position - 1, getItemCount() - (position - 1));
                        }
                    } else {
                        notes.remove(position);
                        notifyItemRemoved(position);
                        if (position <= notes.size() - 1) {
                            notifyItemRangeChanged(position, getItemCount() - position);
                        }
                    }
                }
                // The count, the database row and the files are updated only after the list and
                // its notifications.
                noteCount--;
                DBManager.getInstance().deleteNote(note);
                FileUtil.deleteNoteFile(paths);
            }
        }
    }

    /**
     * A long press outside edit mode selects that note and reports one selected item, which counts
     * as "all" only when noteCount is 1. Returning true consumes the press, so no click follows
     * it.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!isEdit) {
            int position = (int) v.getTag();
            NoteItem item = notes.get(position);
            selectArray.put(position, item.getNote());
            if (onNoteItemClickListener != null) {
                onNoteItemClickListener.onItemLongClick();
                onNoteItemClickListener.onItemSelectChange(1, noteCount == 1);
            }
        }
        return true;
    }

    /**
     * Each holder only keeps its generated binding so that onBindViewHolder can reach the row's
     * views.
     */
    static class DateHolder extends RecyclerView.ViewHolder {

        private ItemNoteDateBinding bindView;

        public DateHolder(@NonNull ItemNoteDateBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    static class NoteHolder extends RecyclerView.ViewHolder {

        private ItemNoteBinding bindView;

        public NoteHolder(@NonNull ItemNoteBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    static class EndHolder extends RecyclerView.ViewHolder {

        private ItemNoteEndBinding bindView;

        public EndHolder(@NonNull ItemNoteEndBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    /**
     * Callbacks for note actions; onItemSelectChange receives the selection size and whether it
     * equals the total note count.
     */
    public interface OnNoteItemClickListener {

        void onItemLongClick();

        void onItemShare(String sharePath);

        void onItemTop();

        void onNoteItemClick(NoteEntity note);

        void onItemSelectChange(int size, boolean isAllSelect);

    }

}
