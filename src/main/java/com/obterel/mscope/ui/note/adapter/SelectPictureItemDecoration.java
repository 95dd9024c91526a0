/*
 * Sets the left and right spacing for the cells of a three-column grid: the outer columns get 20
 * dp on their outside edge, and each inner gap is made of 7 dp plus 8 dp.
 */
package com.obterel.mscope.ui.note.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.util.UIUtils;

import java.util.List;

public class SelectPictureItemDecoration extends RecyclerView.ItemDecoration {

    private List<MediaItem> mediaItems;
    private final int dp7 = UIUtils.dp2Px(7);
    private final int dp8 = UIUtils.dp2Px(8);
    private final int dp20 = UIUtils.dp2Px(20);

    /**
     * For example, adapter position 4 gives 4 % 3 = 1, the middle column, so it gets 8 dp on the
     * left and 7 dp on the right. A position of -1 gives -1 and falls to the last branch.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Column index in a three-column grid
        int position = parent.getChildAdapterPosition(view) % 3;
        if (position == 0) {
            outRect.left = dp20;
            outRect.right = dp7;
        } else if (position == 1) {
            outRect.left = dp8;
            outRect.right = dp7;
        } else {
            outRect.left = dp8;
            outRect.right = dp20;
        }
    }

}
