/*
 * Shows one picture full size and lets the user choose it for a note. The title-bar action copies
 * the file with FileUtil.copyImageToDocuments, posts an EVENT_SELECT_PICTURE event carrying the
 * new path on the "MEDIA" channel of LiveDataBus, then closes; DangdangliSelectPictureActivity
 * listens on that channel and closes too.
 */
package com.obterel.mscope.ui.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.databinding.ActivityPicturePreviewBinding;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.util.FileUtil;
import com.obterel.mscope.util.LiveDataBus;

public class DangdangliPicturePreviewActivity extends BaseActivity<ActivityPicturePreviewBinding> {

    private static final String EXTRA_PATH = "EXTRA_PATH";
    /**
     * The path from the intent, replaced by the copy's path once the action runs.
     */
    private String paths;

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, DangdangliPicturePreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPicturePreviewBinding getViewBinding() {
        return ActivityPicturePreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        paths = getIntent().getStringExtra(EXTRA_PATH);

        getTitleBar().setTitle(R.string.preview);
        TitleBarSelect.ImageAction imageAction = new TitleBarSelect.ImageAction(R.drawable.ic_edit_album) {
            @Override
            public void performAction(View view) {
                paths = FileUtil.copyImageToDocuments(DangdangliPicturePreviewActivity.this, paths);
                // setValue must run on the main thread, which a click handler does; a stopped
                // observer behind this screen gets the latest value when it becomes active again.
                LiveDataBus.get().with("MEDIA").setValue(new CommonEvent("EVENT_SELECT_PICTURE", paths));
                finish();
            }
        };
        getTitleBar().addAction(imageAction);

        Glide.with(this).load(paths).into(bindView.photoView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
        }
    }
}
