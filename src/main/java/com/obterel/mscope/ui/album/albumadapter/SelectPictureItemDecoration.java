/*
 * Gives each cell of a three-column grid horizontal gaps by its adapter position modulo 3: dp20 on
 * the outer edge of the first and third columns, and dp7 or dp8 between cells.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.bean.MediaItem;
import com.obterel.mscope.util.UIUtils;

import java.util.List;

public class SelectPictureItemDecoration extends RecyclerView.ItemDecoration {
    private final int dp7 = UIUtils.dp2Px(7);
    private final int dp8 = UIUtils.dp2Px(8);
    private final int dp20 = UIUtils.dp2Px(20);
    private List<MediaItem> mediaItems;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Example: position 5 gives 2, the last column, with left dp8 and right dp20. NO_POSITION
        // (-1) gives -1 and also falls to the last branch.
        int index = position % 3;

        if(index == 0){ //每行第一个
            outRect.left = dp20;
            outRect.right = dp7;
        }else if(index == 1){ //每行第二个
            outRect.left = dp8;
            outRect.right = dp7;
        }else{ //每行第三个
            outRect.left = dp8;
            outRect.right = dp20;
        }
    }
}
