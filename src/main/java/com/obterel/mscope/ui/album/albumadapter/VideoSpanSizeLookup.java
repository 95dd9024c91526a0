/*
 * Makes items with no media span both columns of a two-column grid and gives every other item one
 * column.
 */
package com.obterel.mscope.ui.album.albumadapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obterel.mscope.bean.MediaItem;

import java.util.List;

/**
 * <pre>
 *     desc   : 布局管理器span 设置
 * </pre>
 */
public class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private List<MediaItem> mediaItems;

    public void setMediaItemList(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    @Override
    public int getSpanSize(int position) {
        // The list must match the adapter's positions, because position is used directly as an
        // index.
        MediaItem mediaItem = mediaItems.get(position);
        if (mediaItem.getMedia() == null)
            return 2;
        return 1;
    }
}
