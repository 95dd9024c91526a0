/*
 * Shows a flat list of media entities as fixed-size thumbnails and reports the path of the one
 * tapped. setData copies the given list, and onBindViewHolder loads each path with Glide and tags
 * the cell with its position. onClick reads that tag back to look up the entity, so the list must
 * not change between bind and tap without a rebind. There are no header rows and no selection
 * state here.
 */
package com.obterel.mscope.ui.album.albumadapter;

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

/**
 * 选择相册图片
 */
public class SelectPictureAdapter extends RecyclerView.Adapter<SelectPictureAdapter.SelectPictureHolder> implements View.OnClickListener {
    private final List<MediaEntity> mediaList = new ArrayList<>();
    private Context context;
    private int pictureWidth;
    private int pictureHeight;
    private OnPictureItemClickListener onPictureItemClickListener;

    public interface OnPictureItemClickListener {
        void onItemClick(String path);
    }

    public SelectPictureAdapter(Context con, int width) {
        context = con.getApplicationContext();
        pictureWidth = width;
        // Cells are shorter than they are wide. Example: if UIUtils.dp2Px(10) returns 30, a width
        // of 300 gives a height of 270.
        pictureHeight = width - UIUtils.dp2Px(10);
    }

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public void setData(List<MediaEntity> list) {
        mediaList.clear();
        if (list != null) {
            mediaList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnPictureItemClickListener(OnPictureItemClickListener onItemClickListener) {
        onPictureItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SelectPictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectPictureBinding binding = ItemSelectPictureBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new SelectPictureHolder(binding, pictureWidth, pictureHeight);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPictureHolder holder, int position) {
        // The tag and the listener are reset on every bind, so a recycled cell reports its current
        // position.
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        MediaEntity entity = mediaList.get(position);
        Glide.with(context).load(entity.getPath()).into(holder.bindView.ivPicture);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onClick(View view) {
        // Taps from any other view are ignored, and with no listener set a tap does nothing.
        if (view.getId() != R.id.lay_root) {
            return;
        }
        if (onPictureItemClickListener != null) {
            int position = (int) view.getTag();
            onPictureItemClickListener.onItemClick(mediaList.get(position).getPath());
        }
    }

    static class SelectPictureHolder extends RecyclerView.ViewHolder {
        private ItemSelectPictureBinding bindView;

        public SelectPictureHolder(ItemSelectPictureBinding bindView, int pictureWidth, int pictureHeight) {
            super(bindView.getRoot());
            this.bindView = bindView;
            // The size is fixed once per holder from the adapter's dimensions.
            this.bindView.layRoot.getLayoutParams().width = pictureWidth;
            this.bindView.layRoot.getLayoutParams().height = pictureHeight;
        }
    }
}
