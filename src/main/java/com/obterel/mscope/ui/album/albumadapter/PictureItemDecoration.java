/*
 * Adds horizontal gaps to the media cells of a grid and picks them by the item's stored index
 * modulo 3, so the outer edges of the first and third columns get dp20 and the inner edges get dp7
 * or dp8; date rows get none.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.util.UIUtils;

import java.util.List;

public class PictureItemDecoration extends RecyclerView.ItemDecoration {
    private final int dp7 = UIUtils.dp2Px(7);
    private final int dp8 = UIUtils.dp2Px(8);
    private final int dp20 = UIUtils.dp2Px(20);
    /**
     * Must be set before layout and be in the adapter's order, because getItemOffsets looks items
     * up by adapter position.
     */
    private List<MediaItem> mediaItems;

    public void setMediaItemList(List<MediaItem> medias){
        mediaItems = medias;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row animating out has no position and keeps the offsets it has.
        if (position == RecyclerView.NO_POSITION) return;
        MediaItem item = mediaItems.get(position);
        if (item.getMedia() == null) { //日期项
            return;
        }

        // Uses MediaItem.getIndex, not the adapter position. Example: index 4 gives 4 % 3 = 1, so
        // left is dp8 and right is dp7.
        if(item.getIndex() % 3 == 0){ //每行第一个
            outRect.left = dp20;
            outRect.right = dp7;
        }else if(item.getIndex() % 3 == 1){ //每行第二个
            outRect.left = dp8;
            outRect.right = dp7;
        }else{ //每行第三个
            outRect.left = dp8;
            outRect.right = dp20;
        }
    }
}
