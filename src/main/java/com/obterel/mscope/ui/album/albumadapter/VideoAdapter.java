/*
 * Backs the video album list: rows whose media is null are date headers, and the other rows show a
 * thumbnail in a cell videoWidth wide and videoWidth minus UIUtils.dp2Px(10) high. setData copies
 * the caller's list. Edit mode and a selection keyed by adapter position drive binding, taps, long
 * presses and select-all. Each change is reported through onItemSelectChange with the count and
 * whether it equals the caller's total. A plain tap passes the adapter position itself, date rows
 * included, to onItemClick.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obterel.mscope.R;
import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ItemDateBinding;
import com.obterel.mscope.databinding.ItemVideoBinding;
import com.obterel.mscope.util.CommonUtils;
import com.obterel.mscope.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private boolean isEdit = false;
    /**
     * Selected entities keyed by adapter position in the current mediaList.
     */
    private final SparseArray<MediaEntity> selectedArray = new SparseArray<>();
    private final List<MediaItem> mediaList = new ArrayList<>();
    private final Context context;
    private int videoWidth;
    private int videoHeight;
    /**
     * Caller-supplied count of selectable videos, compared with the selection size to get the
     * all-selected flag.
     */
    private int totalMedia;
    private OnItemClickListener onItemClickListener;
    private static final int TYPE_DATE = 1;
    private static final int TYPE_MEDIA = 2;
    /**
     * Local-midnight timestamp for the current day, fixed at construction.
     */
    private final long todayTime;
    private final SimpleDateFormat dateFormat;


    static class DateHolder extends RecyclerView.ViewHolder {
        private ItemDateBinding bindView;

        public DateHolder(ItemDateBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        private ItemVideoBinding bindView;

        public VideoHolder(ItemVideoBinding bindView, int videoWidth, int videoHeight) {
            super(bindView.getRoot());
            this.bindView = bindView;
            this.bindView.layRoot.getLayoutParams().width = videoWidth;
            this.bindView.layRoot.getLayoutParams().height = videoHeight;
        }
    }

    public VideoAdapter(Context context, int videoWidth) {
        this.context = context.getApplicationContext();
        this.videoWidth = videoWidth;
        // Example: if dp2Px(10) returns 30, a width of 330 gives cells 330 by 300.
        videoHeight = videoWidth - UIUtils.dp2Px(10);
        long time = System.currentTimeMillis();
        // Removes the milliseconds past local midnight using the zone's raw offset. Example: with
        // offset 0 and time 90,000,000, 90,000,000 % 86,400,000 = 3,600,000, so todayTime is
        // 86,400,000.
        todayTime = time - ((time + TimeZone.getDefault().getRawOffset()) % (1000 * 60 * 60 * 24));
        dateFormat = CommonUtils.getDateFormat(context);
    }


    public void setData(List<MediaItem> medias, int totalMedia) {
        mediaList.clear();
        if (medias != null) {
            mediaList.addAll(medias);
        }

        // Positions from the old list no longer match the new one, so in edit mode the selection
        // is cleared and a zero count is reported.
        if(isEdit){
            selectedArray.clear();
            if (onItemClickListener != null) {
                onItemClickListener.onItemSelectChange(0, false);
            }
        }
        this.totalMedia = totalMedia;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Turning edit mode off clears the selection; turning it on keeps entries such as a
     * long-pressed one.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!this.isEdit) {
            selectedArray.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection if it already holds totalMedia entries, otherwise adds every
     * non-header row. Example: three videos with one selected and totalMedia 3 reports (3, true).
     */
    public void setAllSelect() {
        if (selectedArray.size() == totalMedia) {
            selectedArray.clear();
        } else {
            for (int i = 0; i < mediaList.size(); i++) {
                MediaItem item = mediaList.get(i);
                if (item.getMedia() != null) {
                    selectedArray.put(i, item.getMedia());
                }
            }
        }

        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemSelectChange(selectedArray.size(), selectedArray.size() == totalMedia);
        }

        notifyDataSetChanged();
    }

    /**
     * Live array keyed by adapter position, returned without copying.
     */
    public SparseArray<MediaEntity> getSelectedArray() {
        return selectedArray;
    }

    @Override
    public int getItemViewType(int position) {
        //判断此类型是日期还是媒体
        if (mediaList.get(position).getMedia() == null) {
            return TYPE_DATE;
        }
        return TYPE_MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            ItemDateBinding binding = ItemDateBinding.inflate(layoutInflater, parent, false);
            return new DateHolder(binding);
        } else { //媒体类型
            ItemVideoBinding binding = ItemVideoBinding.inflate(layoutInflater, parent, false);
            return new VideoHolder(binding, videoWidth, videoHeight);
        }
    }

    /**
     * The casts depend on the holder type created for this position's view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DATE) {
            DateHolder dateHolder = (DateHolder) holder;
            setDateView(dateHolder, position);
        } else {
            VideoHolder videoHolder = (VideoHolder) holder;
            setVideoView(videoHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    //设置日期栏，若当天则显示"Today"
    private void setDateView(DateHolder dateHolder, int position) {
        MediaItem item = mediaList.get(position);
        Log.d("TAG", "setDateView: aaaa"+item.getTime());
        // "Today" appears only on exact equality with todayTime; other times go through the date
        // format from CommonUtils.
        if (todayTime == item.getTime()) {
            dateHolder.bindView.tvDate.setText(R.string.today);
        } else {
            String date = dateFormat.format(new Date(item.getTime()));
            dateHolder.bindView.tvDate.setText(date);
        }
    }

    //媒体内容设置
    private void setVideoView(VideoHolder videoHolder, int position) {
        // The position tag lets the adapter-wide click handlers find the row.
        videoHolder.bindView.layRoot.setTag(position);
        videoHolder.bindView.layRoot.setOnClickListener(this);
        videoHolder.bindView.layRoot.setOnLongClickListener(this);

        MediaItem item = mediaList.get(position);

        // For a path containing ".avi", its .avi extension is replaced with ".png" and that image
        // is loaded.
        if(item.getMedia().getPath().contains(".avi")){

            // Anchored at the end, so "a.avi" becomes "a.png", while a path that contains ".avi"
            // but does not end with it is loaded unchanged.
            Pattern p = Pattern.compile("\\.avi$");
            Matcher m = p.matcher(item.getMedia().getPath());
            System.out.println(m.replaceAll(".png"));
            String path = m.replaceAll(".png");

            Glide.with(context).load(path).into(videoHolder.bindView.ivVideo);

        }else{

            Glide.with(context).load(item.getMedia().getPath()).into(videoHolder.bindView.ivVideo);
        }

        // The check mark's state and visibility are set on every bind, so recycled cells show the
        // current selection.
        if (isEdit) {
            videoHolder.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
            videoHolder.bindView.ivSelect.setVisibility(View.VISIBLE);
        } else {
            videoHolder.bindView.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_root) {
            int position = (int) view.getTag();
            // In edit mode a tap toggles this position in the selection, redraws only that row and
            // reports the new count.
            if (isEdit) {
                MediaEntity item = selectedArray.get(position, null);
                if (item == null) {
                    selectedArray.put(position, mediaList.get(position).getMedia());
                } else {
                    selectedArray.delete(position);
                }
                notifyItemChanged(position);

                if(this.onItemClickListener != null){
                    this.onItemClickListener.onItemSelectChange(selectedArray.size(), selectedArray.size()==totalMedia);
                }
            } else {
                if (this.onItemClickListener != null) {
                    // Passes the adapter position, which counts date rows: in [date, A, date, B],
                    // tapping B gives 3.
                    this.onItemClickListener.onItemClick(position, mediaList.get(position).getMedia());
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press outside edit mode preselects the row and reports one item selected; isEdit
        // changes only through setEdit. Returning true stops a click from following.
        if (!isEdit) {
            int position = (int) view.getTag();
            MediaItem mediaItem = mediaList.get(position);
            selectedArray.put(position, mediaItem.getMedia());
            notifyDataSetChanged();
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onItemLongClick();
                this.onItemClickListener.onItemSelectChange(1, this.totalMedia == 1);
            }
        }
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MediaEntity item);

        void onItemLongClick();

        void onItemSelectChange(int count, boolean isAllSelect);
    }
}
