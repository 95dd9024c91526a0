/*
 * Shows a flat list of albums and reports which one was tapped. Each cell uses the short album
 * layout with the custom-album icon, the album's name and a count of at least two digits. setData
 * replaces the list and redraws every cell. A tap reads the position from the root view's tag and
 * passes it, with its album, to the listener.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.R;
import com.obterel.mscope.dao.AlbumEntity;
import com.obterel.mscope.databinding.ItemAlbumBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChangeAlbumAdapter extends RecyclerView.Adapter<ChangeAlbumAdapter.AlbumHolder> implements View.OnClickListener {

    private final List<AlbumEntity> albums;
    private int albumWidth;
    private OnItemClickListener onItemClickListener;

    /**
     * albumWidth is applied to each cell as it is created.
     */
    public ChangeAlbumAdapter(int albumWidth) {
        this.albumWidth = albumWidth;
        this.albums = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<AlbumEntity> albums) {
        this.albums.clear();
        if (albums != null) {
            this.albums.addAll(albums);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemAlbumBinding bindView = ItemAlbumBinding.inflate(inflater, parent, false);
        return new AlbumHolder(bindView, albumWidth);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
        AlbumEntity album = albums.get(position);
        // Storing the position in the tag lets one shared click listener, this adapter, find the
        // tapped album.
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        holder.bindView.tvName.setText(album.getAlbumName());
        holder.bindView.ivAlbum.setImageResource(R.drawable.ic_album_custom);
        holder.bindView.tvCount.setText(String.format(Locale.getDefault(), "%02d", album.getCount()));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_root) {
            int position = (int) v.getTag();
            AlbumEntity album = albums.get(position);
            // Without a listener a tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, album);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AlbumEntity album);
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        private ItemAlbumBinding bindView;

        public AlbumHolder(ItemAlbumBinding bindView, int width) {
            super(bindView.getRoot());
            this.bindView = bindView;
            bindView.layRoot.getLayoutParams().width = width;
        }
    }
}
