/*
 * Supplies ViewPager pages from a media list that the adapter holds by reference. instantiateItem
 * builds a page view, adds it to the container and returns that same view as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it. Because
 * getItemPosition returns POSITION_NONE, the pager rebuilds every page after notifyDataSetChanged.
 * Tapping a photo closes the hosting activity.
 */
package com.obterel.mscope.ui.album.albumadapter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.ui.album.MyJzvdStd;
import com.obterel.mscope.ui.album.VideoAndPictureActivity;
import com.obterel.mscope.util.Constants;
import com.obterel.mscope.util.UIUtils;

import java.util.List;

/**
 * Each media item becomes one page. A picture shows a zoomable photo; any other type shows a video
 * player that starts on creation.
 */
public class MyVideoImageAdapter extends PagerAdapter {
    private List<MediaEntity> dataMedia;
    private VideoAndPictureActivity activity;

    public MyVideoImageAdapter(List<MediaEntity> dataMedia, VideoAndPictureActivity activity) {
        this.dataMedia = dataMedia;
        this.activity = activity;
    }

    public static final String TAG = "MyVideoImageAdapter";

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaEntity mediaEntity = dataMedia.get(position);
        if (mediaEntity.getType() == Constants.MEDIA_PICTURE) {
            PhotoView photoView = new PhotoView(activity);
            Glide.with(activity).load(mediaEntity.getPath()).into(photoView);
            container.addView(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick: ");
                    activity.finish();
                }
            });
            return photoView;

        } else {
            // Further down, the container is cast to ViewPager, so this adapter works only inside
            // a ViewPager.
            MyJzvdStd jzvdStd = new MyJzvdStd(activity);
            // The player gets the media path and an empty title.
            jzvdStd.setUp(mediaEntity.getPath(), "");
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The player is wrapped in a full-width vertical layout that centres it vertically,
            // and it is given a fixed 300dp height.
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setLayoutParams(linearParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            container.addView(linearLayout);
            jzvdStd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dp2Px(300)));
            linearLayout.addView(jzvdStd);

            // ViewPager also creates neighbouring pages; only the page being shown starts playing.
            if (((ViewPager) container).getCurrentItem() == position) {
                jzvdStd.onStatePreparing();
                jzvdStd.startVideo();
            }

            return linearLayout;
        }
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return dataMedia != null ? dataMedia.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it drops the whole page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
