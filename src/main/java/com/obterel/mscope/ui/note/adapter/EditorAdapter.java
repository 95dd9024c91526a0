/*
 * Runs a note editor in a RecyclerView: row 0 is a header with title, recorder and creation date,
 * and each later row n shows the EditorItem at index n-1. That item is either editable text
 * (optionally a checklist line) or an image with an input field below it. Edit fields report
 * focus, caret and text back to the adapter, which keeps the focused index and caret in shared
 * fields. addTextItem, addImageItem, removeItem and setCheckList then act on that focused item and
 * rebind the affected rows. Inserted image paths collect in addImages, and removed images either
 * have their file deleted or are queued in deleteImages.
 */
package com.obterel.mscope.ui.note.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.R;
import com.obterel.mscope.bean.EditorItem;
import com.obterel.mscope.dao.NoteEntity;
import com.obterel.mscope.databinding.ItemEditorImageBinding;
import com.obterel.mscope.databinding.ItemEditorTextBinding;
import com.obterel.mscope.databinding.ItemEditorTitleBinding;
import com.obterel.mscope.util.CommonUtils;
import com.obterel.mscope.util.DateUtils;
import com.obterel.mscope.widget.RichEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The adapter itself receives focus, caret, text and check-click callbacks from every row's views,
 * and tells them apart by view id and by the item index stored in each view's tag.
 */
public class EditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnFocusChangeListener, RichEditText.OnRichTextListener, View.OnClickListener {

    private Context context;
    private NoteEntity note;
    /**
     * This is an index into items, not an adapter position, which is one higher; it is -1 while
     * the title or recorder field has focus.
     */
    private int focusPosition = 0;
    /**
     * The caret of the focused field as last reported. 0/0 means the caret is at the start, which
     * removeItem requires and addTextItem uses to choose its insert case.
     */
    private int selectStart = 0;
    private int selectEnd = 0;
    /**
     * A one-shot caret offset that the next bind of the focused text row applies and then resets;
     * -1 means the caret goes to the end of the text.
     */
    private int lastSelect = -1;
    /**
     * A one-shot flag: the next bind of the focused row shows the soft keyboard and clears it.
     */
    private boolean needShowKeyboard = false;
    private List<EditorItem> items = new ArrayList<>();
    /**
     * Paths of removed images that were not added in this session; their files are left on disk
     * for whoever reads getDeleteImages.
     */
    private List<String> deleteImages = new ArrayList<>();
    /**
     * Paths of images inserted in this session; removing one of these deletes its file at once
     * instead of queueing it.
     */
    private List<String> addImages = new ArrayList<>();
    /**
     * Type 0 is used only for the header row; item types share the text and image values.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    private OnNeedScrollListener onNeedScrollListener;

    public EditorAdapter(Context context, NoteEntity note, List<EditorItem> items) {
        // Keeps the application context, so the adapter does not hold on to the calling context.
        this.context = context.getApplicationContext();
        this.note = note;
        // A null or empty list gets one empty text item, so the editor starts with a row to type
        // in.
        if (items == null || items.isEmpty()) {
            this.items.add(new EditorItem(TYPE_TEXT, "", false, false));
        } else {
            // The given items go into this adapter's own list, while the EditorItem objects
            // themselves are shared with the caller.
            this.items.addAll(items);
        }

    }

    public List<String> getDeleteImages() {
        return deleteImages;
    }

    public List<String> getAddImages() {
        return addImages;
    }

    public void setOnNeedScrollListener(OnNeedScrollListener onNeedScrollListener) {
        this.onNeedScrollListener = onNeedScrollListener;
    }


    public int getFocusPosition() {
        return focusPosition;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<EditorItem> getEditorItem() {
        return items;
    }

    /**
     * Inserts a text item next to the focused item, with the case chosen by item type and caret;
     * the new item copies the focused item's checklist flag.
     */
    public void addTextItem(String content) {
        boolean splitText = false;
        EditorItem newItem = new EditorItem(TYPE_TEXT, content, false, false);
        EditorItem currentItem = items.get(focusPosition);
        if (currentItem.isChecklist()) {
            newItem.setChecklist(true);
        }
        // After an image, the new item goes directly below it and takes focus. After the
        // increment, its row is adapter position focusPosition + 1.
        if (currentItem.getEditorType() == TYPE_IMAGE) {
            items.add(++focusPosition, newItem);
            notifyItemInserted(focusPosition + 1);
            notifyItemRangeChanged(focusPosition + 1, items.size() - focusPosition);
            return;
        }
        // With the caret at the start of non-empty text, the new item goes above. focusPosition is
        // bumped so focus stays on the same item, now one row lower, with its caret at 0.
        if (selectStart == 0 && selectEnd == 0
                && currentItem.getEditorType() == TYPE_TEXT
                && !TextUtils.isEmpty(currentItem.getContent())) {
            items.add(focusPosition, newItem);
            focusPosition++;
            lastSelect = 0;
            notifyItemInserted(focusPosition);
            notifyItemRangeChanged(focusPosition, items.size() - focusPosition + 1);
            return;

        }
        // Cursor inside the text: move the part after it into the new item
        if (selectStart != 0 && selectEnd != 0
                && selectStart != currentItem.getContent().length()) {
            splitText = true;
            // selectEnd only gates this case, and the split uses selectStart alone. For example,
            // "hello" with the caret at 2 keeps "he", and the new item gets "llo" in place of the
            // passed content.
            String allText = currentItem.getContent();
            currentItem.setContent(allText.substring(0, selectStart));
            newItem.setContent(allText.substring(selectStart, allText.length()));
        }

        // In every remaining case, including a caret at the end or an empty item, the new item
        // goes below and takes focus. Without a split, lastSelect stays -1, so the caret lands at
        // the end of its content.
        items.add(++focusPosition, newItem);
        if (splitText) {
            lastSelect = 0;
            notifyItemInserted(focusPosition + 1);
            notifyItemRangeChanged(focusPosition, items.size() - focusPosition + 1);
        } else {
            notifyItemInserted(focusPosition + 1);
            notifyItemRangeChanged(focusPosition + 1, items.size() - focusPosition);
        }
    }

    /**
     * Inserts an image at the focused item plus an empty text item after it, moves focus to that
     * text item and rebinds the whole list.
     */
    public void addImageItem(String path) {
        addImages.add(path);
        for (int i = 0; i < items.size(); i++) {
            Log.d("TAG", "addImageItem: aaaa" + items.get(i) + "    " + items.size());
        }
        // With the header focused, the image goes in at the first item.
        if (focusPosition == -1) {
            focusPosition = 0;
        }
        EditorItem currentItem = items.get(focusPosition);

        // An empty, non-checklist item is turned into the image in place. Otherwise, including
        // when the focused item is itself an image, the image is inserted below it. For example,
        // focus on empty item 2 gives the image at 2, text at 3 and focus at 3.
        if (!currentItem.getContent().isEmpty() || currentItem.isChecklist()) {
            EditorItem newItem = new EditorItem(TYPE_IMAGE, path, false, false);
            items.add(++focusPosition, newItem);
        } else {
            currentItem.setEditorType(TYPE_IMAGE);
            currentItem.setContent(path);
        }

        EditorItem textItem = new EditorItem(TYPE_TEXT, "", false, false);
        items.add(++focusPosition, textItem);
        notifyDataSetChanged();
        if (onNeedScrollListener != null) {
            onNeedScrollListener.onNeedScroll();
        }
    }


    /**
     * Deletes or merges at the focused item, but only when the caret is at 0 with no selection;
     * any other caret makes this a no-op.
     */
    public void removeItem() {
        if (selectStart != 0 || selectEnd != 0) {
            return;
        }
        EditorItem currentItem = items.get(focusPosition);
        // A checklist line first just loses its checklist and check state, keeping its text.
        if (currentItem.isChecklist()) {
            currentItem.setChecklist(false);
            currentItem.setCheck(false);
            lastSelect = 0;
            notifyItemChanged(focusPosition + 1);
            return;
        }
        // The image's path goes to deleteImageFile. At index 0 the item becomes an empty text item
        // instead of being removed; elsewhere it is removed and focus moves to the item above.
        if (currentItem.getEditorType() == TYPE_IMAGE) {
            deleteImageFile(currentItem.getContent());
            if (focusPosition == 0) {
                currentItem.setEditorType(TYPE_TEXT);
                currentItem.setContent("");
                currentItem.setChecklist(false);
                currentItem.setCheck(false);
                notifyItemChanged(focusPosition + 1);
                return;
            }
            items.remove(currentItem);
            // Pre-decrementing and adding 2 gives the removed row's old adapter position: with
            // focus 3, focusPosition becomes 2 and row 4 is removed.
            notifyItemRemoved(--focusPosition + 2);
            notifyItemRangeChanged(focusPosition + 1, items.size() - focusPosition);
            return;
        }
        // The first item is removed only when another item remains, and focus index 0 then refers
        // to the item that followed it.
        if (focusPosition == 0) {
            if (items.size() >= 2) {
                items.remove(currentItem);
                notifyItemRemoved(focusPosition + 1);
                notifyItemRangeChanged(focusPosition + 1, items.size() - focusPosition);
            }
            return;
        }
        EditorItem upItem = items.get(focusPosition - 1);
        boolean removeEnd = false;
        String currentText = currentItem.getContent();
        // Below an image, an empty text item is removed but non-empty text is kept; focus moves to
        // the image either way.
        if (upItem.getEditorType() == TYPE_IMAGE) {
            if (TextUtils.isEmpty(currentText)) {
                items.remove(currentItem);
                removeEnd = true;
            }
            focusPosition--;
            if (removeEnd) {
                notifyItemRemoved(focusPosition + 2);
            }
            notifyItemRangeChanged(focusPosition + 1, items.size() - focusPosition);
        } else {
            // Below text, the two items merge and the caret goes to the join: "ab" plus "cd" gives
            // "abcd" with lastSelect 2.
            items.remove(currentItem);
            lastSelect = upItem.getContent().length();
            upItem.setContent(upItem.getContent() + currentText);
            notifyItemRemoved(--focusPosition + 2);
            notifyItemRangeChanged(focusPosition + 1, items.size() - focusPosition);
        }


    }

    /**
     * Toggles checklist mode on the focused item and clears its check; does nothing while the
     * header is focused.
     */
    public void setCheckList() {
        if (focusPosition < 0) {
            return;
        }
        EditorItem item = items.get(focusPosition);
        item.setChecklist(!item.isChecklist());
        item.setCheck(false);
        notifyItemChanged(focusPosition + 1);
    }

    /**
     * Moves focus to the last item and asks the next bind of that row to show the keyboard.
     */
    public void focusLastEdit() {
        focusPosition = items.size() - 1;
        needShowKeyboard = true;
        notifyItemChanged(focusPosition + 1);
    }

    /**
     * An image added in this session has its file deleted now and is dropped from addImages; any
     * other path is recorded in deleteImages.
     */
    private void deleteImageFile(String path) {
        if (addImages.contains(path)) {
            addImages.remove(path);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else {
            deleteImages.add(path);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the header; row n shows the item at index n-1 by its editor type.
        if (position == 0) {
            return TYPE_TITLE;
        }
        return items.get(position - 1).getEditorType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            ItemEditorTitleBinding bindView = ItemEditorTitleBinding.inflate(inflater, parent, false);
            return new TitleHolder(bindView);
        } else if (viewType == TYPE_TEXT) {
            ItemEditorTextBinding bindView = ItemEditorTextBinding.inflate(inflater, parent, false);
            return new TextHolder(bindView);
        } else {
            ItemEditorImageBinding bindView = ItemEditorImageBinding.inflate(inflater, parent, false);
            return new ImageHolder(bindView);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            setTitleView(((TitleHolder) holder).bindView);
        } else if (getItemViewType(position) == TYPE_TEXT) {
            setTextView(((TextHolder) holder).bindView, position - 1);
        } else {
            setImageView(((ImageHolder) holder).bindView, position - 1);
        }
    }

    private void setTitleView(ItemEditorTitleBinding bindView) {
        bindView.etTitle.setText(note.getTitle());
        String date;
        String time;
        if (DateUtils.isSameDay(note.getCreateTime())) {
            date = context.getString(R.string.today);
        } else {
            // A creation time not on the current day is formatted with the date format from
            // CommonUtils.
            date = CommonUtils.getDateFormat(context).format(new Date(note.getCreateTime()));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(note.getCreateTime());
        // Calendar.HOUR is the 12-hour field, 0–11; its 0 is shown as 12, so 12:30 PM reads 12:30.
        int hour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        // The am and pm strings take the hour and minute as format arguments.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            time = context.getString(R.string.am, hour, minute);
        } else {
            time = context.getString(R.string.pm, hour, minute);
        }
        bindView.etRecorder.setText(note.getRecorder());
        bindView.tvDate.setText(date + " " + time);

        // Header fields report focus and text to this adapter, which writes the title and recorder
        // into the note.
        bindView.etTitle.setOnFocusChangeListener(this);
        bindView.etRecorder.setOnFocusChangeListener(this);

        bindView.etTitle.setOnRichTextListener(this);
        bindView.etRecorder.setOnRichTextListener(this);
    }

    private void setTextView(ItemEditorTextBinding bindView, int position) {
        // The item index in the tag lets the shared callbacks find this row's item.
        bindView.etContent.setTag(position);
        bindView.etContent.setOnFocusChangeListener(this);
        bindView.etContent.setOnRichTextListener(this);

        bindView.ivCheck.setTag(position);
        bindView.ivCheck.setOnClickListener(this);

        EditorItem editorItem = items.get(position);

        bindView.etContent.setText(editorItem.getContent());
        bindView.etContent.setTextIsSelectable(true);
        // Only the focused row takes focus on bind; its caret goes to lastSelect once, otherwise
        // to the end of its text.
        if (focusPosition == position) {
            bindView.etContent.setFocusable(true);
            bindView.etContent.requestFocus();
            if (needShowKeyboard) {
                needShowKeyboard = false;
                showSoftInputFromWindow(bindView.etContent);
            }
            if (lastSelect != -1) {
                bindView.etContent.setSelection(lastSelect);
                lastSelect = -1;
            } else {
                bindView.etContent.setSelection(editorItem.getContent().length());
            }

        }
        // Checklist rows show the check icon and spacer, and the check state also marks the text
        // view as selected.
        if (editorItem.isChecklist()) {
            bindView.ivCheck.setSelected(editorItem.isCheck());
            bindView.viewSpace.setVisibility(View.VISIBLE);
            bindView.ivCheck.setVisibility(View.VISIBLE);
        } else {
            bindView.viewSpace.setVisibility(View.GONE);
            bindView.ivCheck.setVisibility(View.GONE);
        }
        bindView.etContent.setSelected(editorItem.isCheck());
    }

    private void setImageView(ItemEditorImageBinding bindView, int position) {

        EditorItem editorItem = items.get(position);
        // An image item's content is a file path; a missing file clears the image.
        File file = new File(editorItem.getContent());
        if (file.exists()) {
            bindView.ivImage.setImageURI(Uri.fromFile(file));
        } else {
            bindView.ivImage.setImageBitmap(null);
        }
        // Listeners are removed before requesting focus, so a focus callback during bind cannot
        // read this recycled view's old tag. The tag and listeners are set afterwards.
        bindView.etEnd.setOnFocusChangeListener(null);
        bindView.etEnd.setOnRichTextListener(null);
        if (focusPosition == position) {
            bindView.etEnd.setFocusable(true);
            bindView.etEnd.requestFocus();
            if (needShowKeyboard) {
                needShowKeyboard = false;
                showSoftInputFromWindow(bindView.etEnd);
            }

        }
        bindView.etEnd.setTag(position);
        bindView.etEnd.setOnFocusChangeListener(this);
        bindView.etEnd.setOnRichTextListener(this);
    }


    @Override
    public int getItemCount() {
        // One extra row for the header.
        return items.size() + 1;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Header focus sets -1, so setCheckList skips and addImageItem falls back to index 0.
        // Focusing the field below an image sets a 0/0 caret, so removeItem reaches its image
        // branch and addTextItem inserts below the image.
        if (view.getId() == R.id.et_title || view.getId() == R.id.et_recorder) {
            if (hasFocus) {
                focusPosition = -1;
            }
        } else if (view.getId() == R.id.et_end) {
            if (hasFocus) {
                focusPosition = (int) view.getTag();
                selectStart = 0;
                selectEnd = 0;
            }
        } else {
            if (hasFocus) {
                focusPosition = (int) view.getTag();
                selectStart = ((RichEditText) view).getSelectionStart();
                selectEnd = ((RichEditText) view).getSelectionEnd();
            }
        }

    }

    @Override
    public void onSelectionChanged(View view, int selStart, int selEnd) {
        // Caret changes are kept only from the focused item's field; header fields are ignored.
        if (view.getId() != R.id.et_title && view.getId() != R.id.et_recorder
                && (int) view.getTag() == focusPosition) {
            selectStart = selStart;
            selectEnd = selEnd;
        }

    }

    @Override
    public void onTextChange(View view, Editable s, String text) {
        if (view.getId() == R.id.et_title) {
            note.setTitle(text);
        } else if (view.getId() == R.id.et_recorder) {
            note.setRecorder(text);
        } else if (view.getId() == R.id.et_end) {
            String txt = s.toString();
            if (TextUtils.isEmpty(txt)) {
                return;
            }
            s.delete(0, txt.length());
            addTextItem(txt);

            if (onNeedScrollListener != null) {
                onNeedScrollListener.onNeedScroll();
            }
        } else {
            int position = (int) view.getTag();
            // Tags at or past the end of items are ignored.
            if (position >= items.size()) {
                return;
            }
            EditorItem item = items.get(position);
            item.setContent(text);
        }
    }


    @Override
    public void onClick(View view) {
        // Toggles the check of the tagged item and rebinds its row, one above its index.
        if (view.getId() == R.id.iv_check) {
            int position = (int) view.getTag();
            EditorItem item = items.get(position);
            item.setCheck(!item.isCheck());
            notifyItemChanged(position + 1);
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for this field; a keyboard already showing stays up.
        imm.showSoftInput(editText, 0);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        private ItemEditorTitleBinding bindView;

        public TitleHolder(@NonNull ItemEditorTitleBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        private ItemEditorTextBinding bindView;

        public TextHolder(@NonNull ItemEditorTextBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }

    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        private ItemEditorImageBinding bindView;

        public ImageHolder(@NonNull ItemEditorImageBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    /**
     * Called after an image is added and after text typed below an image is moved into a new item.
     */
    public interface OnNeedScrollListener {
        void onNeedScroll();
    }

}
