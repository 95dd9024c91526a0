/*
 * Builds one dot image per page inside the given LinearLayout. As a ViewPager page-change listener
 * it swaps drawables so only the dot for the current page shows the selected drawable. The
 * constructor marks the first dot as selected, and onPageSelected redraws every dot on each page
 * change. Scroll callbacks are ignored.
 */
package com.obterel.mscope.custom;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.obterel.mscope.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator implements ViewPager.OnPageChangeListener {
    private List<ImageView> mImgList;
    private int mPageCount;
    private int img_select, img_unSelect;

    public PageIndicator(Context context, LinearLayout indicatorLl, int pageCount) {
        this.mPageCount = pageCount;

        mImgList = new ArrayList<>();
        img_select = R.drawable.intoduce_page_dot_select;
        img_unSelect = R.drawable.intoduce_page_dot_unselect;


        for (int i = 0; i < pageCount; i++) {
            ImageView tmpImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The margins are raw pixel values, 10 on each side, and are not scaled by screen
            // density.
            params.leftMargin = 10;
            params.rightMargin = 10;

            if (i == 0) {
                tmpImageView.setImageResource(img_select);
            } else {
                tmpImageView.setImageResource(img_unSelect);
            }
            indicatorLl.addView(tmpImageView, params);
            mImgList.add(tmpImageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlight the dot matching the page, wrapping positions beyond the page count
        for (int j = 0; j < mPageCount; j++) {
            // For example, with 3 pages, position 4 gives 4 % 3 = 1, which selects the second dot.
            // With a page count of zero the loop never runs.
            if (position % mPageCount == j) {
                mImgList.get(j).setImageResource(img_select);
            } else {
                mImgList.get(j).setImageResource(img_unSelect);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
