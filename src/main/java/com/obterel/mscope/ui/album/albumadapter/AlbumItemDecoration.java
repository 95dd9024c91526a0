/*
 * Adds horizontal spacing to grid cells by adapter position. Position 0 gets no offsets. Any other
 * even position gets 7dp on the left and 20dp on the right, and an odd position gets 20dp on the
 * left and 8dp on the right; position 3, for example, gives 3 % 2 = 1 and so takes the 20dp and
 * 8dp pair.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.util.UIUtils;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {

    private final int dp7 = UIUtils.dp2Px(7);
    private final int dp8 = UIUtils.dp2Px(8);
    private final int dp20 = UIUtils.dp2Px(20);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int columnIndex = position % 2;
        Log.d("TAG", "getItemOffsets: aaaaaaaaaaaaa" + columnIndex);
        if (position == 0) return;
        if (columnIndex == 0) {
            outRect.left = dp7;
            outRect.right = dp20;
            Log.d("TAG", "getItemOffsets: aaaaaaaaaaaaa" + columnIndex);

        } else {
            outRect.left = dp20;
            outRect.right = dp8;
            Log.d("TAG", "getItemOffsets: bbbbbbbbbbbbbb" + columnIndex);

        }
    }
}
