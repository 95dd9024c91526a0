/*
 * Binds the album list into a grid and tracks a selection while edit mode is on. Position 0 uses a
 * long layout and every other position uses a fixed-width short layout. Clicks and long clicks
 * land on the adapter itself, which finds the item from the position stored in each root view's
 * tag. Outside edit mode a click is forwarded as an item click; inside edit mode it toggles the
 * selection and reports the selection size and whether a default album is among it. The host
 * switches modes with setEdit and reads the chosen albums back through getAlbum and getAlbums.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.R;
import com.obterel.mscope.dao.AlbumEntity;
import com.obterel.mscope.databinding.ItemAlbumBinding;
import com.obterel.mscope.databinding.ItemLongAlbumBinding;
import com.obterel.mscope.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private static final int TYPE_LONG = 1;
    private static final int TYPE_SHORT = 2;
    private final List<AlbumEntity> albums;
    private boolean isEdit = false;
    /**
     * Selected albums keyed by adapter position. SparseArray keeps its keys sorted, so getAlbums
     * returns them in grid order. The keys only hold for the current list, which is why setData
     * clears this in edit mode.
     */
    private final SparseArray<AlbumEntity> selectedArray;
    private int albumWidth;
    private OnItemClickListener onItemClickListener;

    public AlbumAdapter(int albumWidth) {
        this.albumWidth = albumWidth;
        this.albums = new ArrayList<>();
        this.selectedArray = new SparseArray<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<AlbumEntity> albums) {
        this.albums.clear();
        if (albums != null) {
            this.albums.addAll(albums);
        }
        // New data may put different albums at the selected positions, so in edit mode the
        // selection is dropped and the listener is told it is empty.
        if (isEdit) {
            selectedArray.clear();
            if (onItemClickListener != null) {
                onItemClickListener.onItemSelectChange(0, false);
            }
        }
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Turning edit off forgets the selection. Turning it on keeps any album already picked by
        // a long press.
        if (!isEdit) {
            selectedArray.clear();
        }
        notifyDataSetChanged();
    }

    public AlbumEntity getAlbum() {
        // Returns the selected album at the lowest position; valueAt(0) needs at least one
        // selection.
        return selectedArray.valueAt(0);
    }


    public List<AlbumEntity> getAlbums() {
        List<AlbumEntity> albums = new ArrayList<>();
        for (int i = 0; i < selectedArray.size(); i++) {
            albums.add(selectedArray.valueAt(i));
        }
        return albums;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SHORT) {
            ItemAlbumBinding bindView = ItemAlbumBinding.inflate(inflater, parent, false);
            return new AlbumHolder(bindView, albumWidth);
        } else {
            ItemLongAlbumBinding bindView = ItemLongAlbumBinding.inflate(inflater, parent, false);
            return new LongAlbumHolder(bindView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumEntity album = albums.get(position);
        // The view type decided which holder class was created, so the cast matches.
        if (getItemViewType(position) == TYPE_SHORT) {
            updateAlbumView((AlbumHolder) holder, album, position);
        } else {
            updateLongAlbumView((LongAlbumHolder) holder, album, position);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    private void updateAlbumView(AlbumHolder holder, AlbumEntity album, int position) {
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        holder.bindView.layRoot.setOnLongClickListener(this);
        // Positions 1 and 2 show fixed video and photo labels and icons instead of the stored
        // name; the rest show the album's own name.
        if (position == 1) {
            holder.bindView.tvName.setText(R.string.video);
            holder.bindView.ivAlbum.setImageResource(R.drawable.ic_album_video);
        } else if (position == 2) {
            holder.bindView.tvName.setText(R.string.photo);
            holder.bindView.ivAlbum.setImageResource(R.drawable.ic_album_picture);
        } else {
            holder.bindView.tvName.setText(album.getAlbumName());
            holder.bindView.ivAlbum.setImageResource(R.drawable.ic_album_custom);
        }
        // At least two digits: a count of 5 shows as 05, while 123 stays 123.
        holder.bindView.tvCount.setText(String.format(Locale.getDefault(), "%02d", album.getCount()));
        if (isEdit) {
            holder.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
            holder.bindView.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.bindView.ivSelect.setVisibility(View.GONE);
        }
    }

    private void updateLongAlbumView(LongAlbumHolder holder, AlbumEntity album, int position) {
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        holder.bindView.layRoot.setOnLongClickListener(this);
        // The long layout sets only the count and the selection mark here, with no name or image.
        holder.bindView.tvCount.setText(String.format(Locale.getDefault(), "%02d", album.getCount()));
        if (isEdit) {
            holder.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
            holder.bindView.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.bindView.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_root) {
            // The tag is refreshed on each bind, so it holds the current position of the clicked
            // view.
            int position = (int) v.getTag();
            if (isEdit) {
                if (selectedArray.get(position, null) == null) {
                    selectedArray.put(position, albums.get(position));
                } else {
                    selectedArray.delete(position);
                }
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    boolean hasDefaultAlbum = false;
                    for (int i = 0; i < selectedArray.size(); i++) {
                        // An album of type ALBUM_DEFAULT counts as a default album. The activity uses this
                        // flag to disable rename and delete.
                        if (selectedArray.valueAt(i).getAlbumType() == Constants.ALBUM_DEFAULT) {
                            hasDefaultAlbum = true;
                            break;
                        }
                    }
                    onItemClickListener.onItemSelectChange(selectedArray.size(), hasDefaultAlbum);
                }
            } else {
                AlbumEntity album = albums.get(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, album);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press only acts outside edit mode, where it selects the pressed album before the
        // listener switches to edit mode. Returning true in both modes consumes the event, so no
        // click fires after it.
        if (!isEdit) {
            int position = (int) v.getTag();
            AlbumEntity album = albums.get(position);
            selectedArray.put(position, album);
            // isEdit is still false here, so the select marks appear only once the host calls
            // setEdit(true), which redraws again.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick();
                onItemClickListener.onItemSelectChange(1, album.getAlbumType() == Constants.ALBUM_DEFAULT);
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the long layout.
        if (position == 0) return TYPE_LONG;
        return TYPE_SHORT;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AlbumEntity album);

        void onItemLongClick();

        void onItemSelectChange(int selectSize, boolean hasDefaultAlbum);
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        private ItemAlbumBinding bindView;

        public AlbumHolder(ItemAlbumBinding bindView, int width) {
            super(bindView.getRoot());
            this.bindView = bindView;
            // Short cells take the width computed by the host; the long cell keeps the width from
            // its layout.
            bindView.getRoot().getLayoutParams().width = width;
        }
    }

    static class LongAlbumHolder extends RecyclerView.ViewHolder {
        private ItemLongAlbumBinding bindView;

        public LongAlbumHolder(ItemLongAlbumBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }
}
