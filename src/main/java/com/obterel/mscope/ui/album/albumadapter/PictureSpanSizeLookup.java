/*
 * Lets each row whose media is null span three grid columns and each media row span one, so a date
 * header fills a whole line of a three-column grid.
 */
package com.obterel.mscope.ui.album.albumadapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obterel.mscope.bean.MediaItem;

import java.util.List;

public class PictureSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private List<MediaItem> mediaItems;

    public void setMediaItemList(List<MediaItem> medias){
        mediaItems = medias;
    }

    @Override
    public int getSpanSize(int position) {
        MediaItem item = mediaItems.get(position);
        int size = 3; //日期项跨3列
        if (item.getMedia() != null) {
            size = 1; //媒体项跨1列
        }
        return size;
    }
}
