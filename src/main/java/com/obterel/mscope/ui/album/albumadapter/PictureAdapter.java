/*
 * Backs an album list in which rows whose media is null act as date headers and the other rows
 * show a square thumbnail. setData copies the caller's mixed list into mediaList and also builds a
 * media-only list, which turns a tapped row into an index among media alone. Edit mode and a
 * selection keyed by adapter position are shared by binding, taps, long presses and select-all.
 * Each selection change is reported through OnItemClickListener.onItemSelectChange, with the count
 * and whether it equals the caller-supplied total.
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
import com.obterel.mscope.databinding.ItemPictureBinding;
import com.obterel.mscope.util.CommonUtils;
import com.obterel.mscope.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private boolean isEdit = false;
    /**
     * Selected entities keyed by adapter position in the current mediaList, so the keys refer only
     * to that list.
     */
    private final SparseArray<MediaEntity> selectedArray = new SparseArray<>();
    private final List<MediaItem> mediaList = new ArrayList<>();
    private final Context context;
    /**
     * Pixel size applied to both the width and the height of every thumbnail cell by
     * PictureHolder.
     */
    private int pictureWidth;
    /**
     * Count of selectable media given to setData; selection sizes are compared with it for the
     * all-selected flag, and it is never recomputed from mediaList.
     */
    private int totalMedia;
    private OnItemClickListener onItemClickListener;
    private static final int TYPE_DATE = 1;
    private static final int TYPE_MEDIA = 2;
    /**
     * Start of the current local day in epoch milliseconds, fixed at construction; a date header
     * whose time equals it shows the "today" string.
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

    static class PictureHolder extends RecyclerView.ViewHolder {
        private ItemPictureBinding bindView;

        public PictureHolder(ItemPictureBinding bindView, int size) {
            super(bindView.getRoot());
            this.bindView = bindView;
            this.bindView.layRoot.getLayoutParams().width = size;
            this.bindView.layRoot.getLayoutParams().height = size;
        }
    }

    public PictureAdapter(Context context, int pictureWidth) {
        // Only the application context is kept, so Glide loads started with it follow the
        // application lifecycle rather than a screen's.
        this.context = context.getApplicationContext();
        this.pictureWidth = pictureWidth;
        long time = System.currentTimeMillis();
        // Subtracts the milliseconds already past local midnight. Example: with offset 3,600,000
        // and a time 1,800,000 ms after a UTC midnight, (1,800,000+3,600,000)%86,400,000 =
        // 5,400,000, and time−5,400,000 lands one hour before that UTC midnight, which is local
        // midnight.
        todayTime = time - ((time + TimeZone.getDefault().getRawOffset()) % (1000 * 60 * 60 * 24));
        dateFormat = CommonUtils.getDateFormat(context);
    }

    /**
     * Media entities in list order with date rows left out; getIndex searches it so onItemClick
     * receives an index among media only.
     */
    private List<MediaEntity> mMediaEntityData  =new ArrayList<>();

    public void setData(List<MediaItem> medias, int totalMedia) {
        mediaList.clear();
        if (medias != null) {
            mediaList.addAll(medias);
        }
        // Rebuilt on every call in the same order as mediaList, skipping rows whose media is null.
        mMediaEntityData.clear();
        if (medias!=null){
            for(int i=0;i<mediaList.size();i++){
                if (medias.get(i).getMedia()!=null){
                    mMediaEntityData .add(medias.get(i).getMedia());
                    Log.d("TAG", "setData: "+ medias.get(i).getMedia()+"   "+i+"   "+mMediaEntityData .size());

                }
            }
        }

        // The old selection is keyed by positions of the replaced list, so in edit mode it is
        // cleared and a zero count is reported; outside edit mode it is left as it is.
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
     * Leaving edit mode drops the selection; entering it keeps entries already there, such as the
     * one a long press adds.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!this.isEdit) {
            selectedArray.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles: a selection whose size already equals totalMedia is emptied, otherwise every media
     * row is put by position. Example: [date, A, B, date, C] with totalMedia 3 and only A selected
     * gives keys 1, 2, 4 and reports (3, true).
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
     * Returns the live array rather than a copy, so later changes made by the adapter show
     * through; keys are adapter positions.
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
            ItemPictureBinding binding = ItemPictureBinding.inflate(layoutInflater, parent, false);
            return new PictureHolder(binding, pictureWidth);
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder type that matches this
     * position's view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DATE) {
            DateHolder dateHolder = (DateHolder) holder;
            setDateView(dateHolder, position);
        } else {
            PictureHolder pictureHolder = (PictureHolder) holder;
            setPictureView(pictureHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    //设置日期栏，若当天则显示"Today"
    private void setDateView(DateHolder dateHolder, int position) {
        MediaItem item = mediaList.get(position);
        // "Today" appears only when the header time is exactly todayTime; any other value is
        // formatted with the date format from CommonUtils.
        if (todayTime == item.getTime()) {
            dateHolder.bindView.tvDate.setText(R.string.today);
        } else {
            String date = dateFormat.format(new Date(item.getTime()));
            dateHolder.bindView.tvDate.setText(date);
        }
    }

    //媒体内容设置
    private void setPictureView(PictureHolder pictureHolder, int position) {
        // The bound position is stored as the tag, so the adapter-wide onClick and onLongClick
        // handlers can find the touched row.
        pictureHolder.bindView.layRoot.setTag(position);
        pictureHolder.bindView.layRoot.setOnClickListener(this);
        pictureHolder.bindView.layRoot.setOnLongClickListener(this);

        MediaItem item = mediaList.get(position);
       // For a path containing ".avi", its .avi extension is replaced with ".png" and that image
       // is loaded.
       if(item.getMedia().getPath().contains(".avi")){

           // The pattern is anchored at the end, so "clip.avi" becomes "clip.png", while a path
           // that contains ".avi" but does not end with it is loaded unchanged.
           Pattern p = Pattern.compile("\\.avi$");
           Matcher m = p.matcher(item.getMedia().getPath());
           System.out.println(m.replaceAll(".png"));
           String path = m.replaceAll(".png");

           Glide.with(context).load(path).into(pictureHolder.bindView.ivPicture);

       }else{

           Glide.with(context).load(item.getMedia().getPath()).into(pictureHolder.bindView.ivPicture);
       }
        // The play badge is shown only for entries whose type equals Constants.MEDIA_VIDEO.
        pictureHolder.bindView.ivVideo.setVisibility(item.getMedia().getType() == Constants.MEDIA_VIDEO ? View.VISIBLE : View.GONE);
        // The check mark is set again on every bind, so a recycled cell never keeps another row's
        // state.
        if (isEdit) {
            pictureHolder.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
            pictureHolder.bindView.ivSelect.setVisibility(View.VISIBLE);
        } else {
            pictureHolder.bindView.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_root) {
            int position = (int) view.getTag();
            Log.d("TAG", "onClick: aaaaaaaaaaaaaaaa"+position);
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
                    // Passes the index among media only, not the adapter position: tapping C in
                    // [date, A, B, date, C] passes 2.
                    this.onItemClickListener.onItemClick(getIndex(mediaList.get(position).getMedia()), mediaList.get(position).getMedia());
                }
            }
        }
    }


    private int getIndex(MediaEntity  media){
        // indexOf compares with MediaEntity.equals, returns the first match when entries are
        // duplicated, and returns -1 when the entity is absent.
        return   mMediaEntityData .indexOf(media);
    }


    @Override
    public boolean onLongClick(View view) {
        // A long press outside edit mode preselects that row; isEdit itself changes only through
        // setEdit. Returning true consumes the event, so no click follows.
        if (!isEdit) {
            int position = (int) view.getTag();
            MediaItem mediaItem = mediaList.get(position);
            selectedArray.put(position, mediaItem.getMedia());
            notifyDataSetChanged();
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onItemLongClick();
                // Reports a count of 1, which counts as all-selected only when totalMedia is 1.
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
