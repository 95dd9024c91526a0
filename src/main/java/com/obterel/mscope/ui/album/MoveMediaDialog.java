/*
 * A dialog listing the custom albums in a two-column grid; tapping one moves every given media
 * into that album. The change is made on the passed entities themselves and written back in one
 * updateMedia call. Only after that is the move announced, so observers of "MEDIA" read the new
 * album ids.
 */
package com.obterel.mscope.ui.album;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.R;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.dao.MediaEntity;
import com.obterel.mscope.ui.album.albumadapter.ChangeAlbumAdapter;
import com.obterel.mscope.util.LiveDataBus;
import com.obterel.mscope.util.UIUtils;

import java.util.List;

import cn.priridex.crm.business.dialog.BaseAlertDialog;

/**
 * Offers the custom albums; a tap moves the media there (the move triggers keep the counts) and
 * posts EVENT_MOVE_MEDIA on "MEDIA".
 */
public class MoveMediaDialog extends BaseAlertDialog {

    public MoveMediaDialog(Context context, List<MediaEntity> medias) {
        super(context);
        setTitleInfo(context.getString(R.string.move_to_album));
        setSingleAction(context.getString(R.string.dialog_cancel_txt), null);
        RecyclerView albumList = new RecyclerView(context);
        albumList.setLayoutManager(new GridLayoutManager(context, 2));
        ChangeAlbumAdapter adapter = new ChangeAlbumAdapter(UIUtils.dp2Px(110));
        adapter.setData(DBManager.getInstance().getCustomAlbum());
        // Runs on the main thread as a click handler, which LiveData.setValue below requires.
        adapter.setOnItemClickListener((position, album) -> {
            for (MediaEntity media : medias) {
                // Media already in the chosen album are rewritten with the same id.
                media.setAlbumId(album.getAlbumId());
            }
            DBManager.getInstance().updateMedia(medias);
            LiveDataBus.get().with("MEDIA").setValue(new CommonEvent("EVENT_MOVE_MEDIA"));
            // Closes only once the move has been saved and announced.
            dismiss();
        });
        albumList.setAdapter(adapter);
        setCustomView(albumList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
