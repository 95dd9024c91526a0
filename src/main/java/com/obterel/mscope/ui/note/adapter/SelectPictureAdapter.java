/*
 * Shows pictures in a grid, loading each entity's path with Glide, and passes the tapped picture's
 * path to a listener. setData replaces the list contents. Every cell is given the same fixed size,
 * computed once in the constructor, and each cell root stores its position as a tag that onClick
 * reads back.
 */
package com.obterel.mscope.ui.note.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obterel.mscope.R;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ItemSelectPictureBinding;
import com.obterel.mscope.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPictureAdapter extends RecyclerView.Adapter<SelectPictureAdapter.SelectPictureHolder> implements View.OnClickListener {

    private OnPictureItemClickListener onPictureItemClickListener;
    private final List<MediaEntity> mediaList = new ArrayList<>();
    private int pictureWidth;
    private int pictureHeight;
    private Context context;

    public SelectPictureAdapter(Context context, int pictureWidth) {
        // Glide requests made with the application context follow the application's lifecycle
        // instead of a single screen's.
        this.context = context.getApplicationContext();
        this.pictureWidth = pictureWidth;
        // The cell height is the width minus 10 dp; for example, a width of 300 px with 10 dp
        // equal to 30 px gives a height of 270 px.
        this.pictureHeight = pictureWidth - UIUtils.dp2Px(10);
    }

    /**
     * A null list simply leaves the adapter empty.
     */
    public void setData(List<MediaEntity> mediaList) {
        this.mediaList.clear();
        if (mediaList != null) {
            this.mediaList.addAll(mediaList);
        }
        notifyDataSetChanged();
    }

    public void setOnPictureItemClickListener(OnPictureItemClickListener onPictureItemClickListener) {
        this.onPictureItemClickListener = onPictureItemClickListener;
    }

    @NonNull
    @Override
    public SelectPictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectPictureBinding binding = ItemSelectPictureBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new SelectPictureHolder(binding, pictureWidth, pictureHeight);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPictureHolder holder, int position) {
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        MediaEntity entity = mediaList.get(position);
        // The path is handed straight to Glide, which loads the image into the cell
        // asynchronously.
        Glide.with(context).load(entity.getPath()).into(holder.bindView.ivPicture);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the cell root is handled, and its tag holds the position set in onBindViewHolder.
        switch (v.getId()) {
            case R.id.lay_root:
                if (onPictureItemClickListener != null) {
                    int position = (int) v.getTag();
                    onPictureItemClickListener.onItemClick(mediaList.get(position).getPath());
                }
                break;
        }
    }

    public interface OnPictureItemClickListener {
        void onItemClick(String path);
    }


    static class SelectPictureHolder extends RecyclerView.ViewHolder {

        private ItemSelectPictureBinding bindView;

        /**
         * The size is set on the layout params when the holder is created, so recycled cells keep
         * it without being resized on each bind.
         */
        public SelectPictureHolder(@NonNull ItemSelectPictureBinding bindView, int w, int h) {
            super(bindView.getRoot());
            this.bindView = bindView;
            bindView.layRoot.getLayoutParams().width = w;
            bindView.layRoot.getLayoutParams().height = h;
        }

    }
}
