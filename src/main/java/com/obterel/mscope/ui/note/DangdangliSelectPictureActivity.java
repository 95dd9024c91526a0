/*
 * Lists every stored picture in a three-column grid, and tapping one opens the preview screen with
 * its path. It observes the "MEDIA" LiveDataBus channel for its own lifecycle and finishes on
 * EVENT_SELECT_PICTURE, so choosing a picture in the preview closes both screens.
 */
package com.obterel.mscope.ui.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.databinding.ActivitySelectPictureBinding;
import com.obterel.mscope.ui.note.adapter.SelectPictureAdapter;
import com.obterel.mscope.ui.note.adapter.SelectPictureItemDecoration;
import com.obterel.mscope.util.Constants;
import com.obterel.mscope.util.LiveDataBus;
import com.obterel.mscope.util.UIUtils;

import java.util.List;
import java.util.Objects;

public class DangdangliSelectPictureActivity extends BaseActivity<ActivitySelectPictureBinding> {

    private SelectPictureAdapter pictureAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DangdangliSelectPictureActivity.class));
    }

    @Override
    protected ActivitySelectPictureBinding getViewBinding() {
        return ActivitySelectPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        getTitleBar().setTitle(R.string.all_picture);
        initRecyclerView();
        // Observing with this activity as owner removes the observer on destroy and delivers
        // events only while the screen is at least started, so the event from the preview arrives
        // as this screen returns.
        LiveDataBus.get().with("MEDIA", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent s) {
                // A null event throws here instead of failing in the switch.
                Objects.requireNonNull(s);
                switch (s.getMessage()) {
                    case "EVENT_SELECT_PICTURE":
                        finish();
                        break;
                    // Any other message on the channel is ignored.
                    default:
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home) {
            finish();
        }
    }

    private void initRecyclerView() {
        // Three columns matches the divisor in getPictureWidth.
        bindView.rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        bindView.rvPicture.addItemDecoration(new SelectPictureItemDecoration());
        pictureAdapter = new SelectPictureAdapter(this, getPictureWidth());
        pictureAdapter.setOnPictureItemClickListener(path -> DangdangliPicturePreviewActivity.startActivity(DangdangliSelectPictureActivity.this, path));
        bindView.rvPicture.setAdapter(pictureAdapter);
        // Pictures are loaded once, at creation, so the grid is not refreshed while this
        // screen stays open.
        List<MediaEntity> medias = DBManager.getInstance().getMediaByType(Constants.MEDIA_PICTURE);
        pictureAdapter.setData(medias);
    }

    /**
     * Splits the screen width, less two 20 dp side margins and two 15 dp item gaps, into three;
     * integer division drops the remainder. If the width is 1080 px, dp2Px(20) is 60 and dp2Px(15)
     * is 45, then (1080 − 120 − 90) / 3 = 290 px.
     */
    private int getPictureWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int decorHorizontal = UIUtils.dp2Px(20) * 2;
        int itemDecoration = UIUtils.dp2Px(15) * 2;
        return (screenWidth - decorHorizontal - itemDecoration) / 3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
