/*
 * Sets the horizontal gaps around grid cells in a two-column media list. Each cell looks up its
 * MediaItem by adapter position and takes its column from the parity of that item's index, so the
 * outer edges get a wide gap and the middle gets a narrow one. setMediaItemList must be given the
 * same list the adapter shows before layout runs.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.util.UIUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : view装饰
 * </pre>
 */
public class VideoItemDecoration extends RecyclerView.ItemDecoration {

    private final int dp7 = UIUtils.dp2Px(7);
    private final int dp8 = UIUtils.dp2Px(8);
    private final int dp20 = UIUtils.dp2Px(20);

    /**
     * Indexed by adapter position, so it must hold the same items in the same order as the
     * adapter.
     */
    private List<MediaItem> mediaItems;

    public void setMediaItemList(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // A row animating out has no position and keeps the offsets it has.
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        MediaItem item = mediaItems.get(adapterPosition);
        // Items without media fill the whole row in the span lookup of this package and keep
        // whatever offsets they already have.
        if (item.getMedia() == null) return;
        // Parity of the item's own index picks the column: index 4 gives 20dp left and 7dp right,
        // index 5 gives 8dp left and 20dp right. A negative index matches neither branch.
        if (item.getIndex() % 2 == 0) {
            outRect.left = dp20;
            outRect.right = dp7;
        } else if (item.getIndex() % 2 == 1) {
            outRect.left = dp8;
            outRect.right = dp20;
        }
    }

}
