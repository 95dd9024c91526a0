/*
 * CONTEXT is assigned in onCreate, so getMyApplication returns null until the application object
 * has been created, and its cast relies on CONTEXT holding this MyApp. MMKV and the database are
 * initialised before anything below reads them.
 */
package com.obterel.mscope;

import android.content.Context;

import com.obterel.mscope.dao.AlbumEntity;
import com.obterel.mscope.dao.DBManager;
import com.obterel.mscope.util.Constants;
import com.tencent.mmkv.MMKV;

import cn.priridex.base.app.AutoUI;
import cn.priridex.base.app.BaseApplication;

/**
 * Sets up the app-wide objects: MMKV, the database with its three default albums, and AutoSize
 * (375 dp wide).
 */
public class MyApp extends BaseApplication {

    public static Context CONTEXT;

    public static MyApp getMyApplication() {
        return (MyApp) CONTEXT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything called from the lines below can already use CONTEXT.
        CONTEXT = this;
        MMKV.initialize(this);
        DBManager.getInstance().init(this);
        // Defaults are inserted only when none exist, so later launches do not add duplicate
        // albums.
        if (DBManager.getInstance().getDefaultAlbum().isEmpty()) {
            // Ids 1, 2, 3 in this order: the album adapter labels them by position, the triggers by id.
            DBManager.getInstance().insertDefaultAlbum(
                    new AlbumEntity(getString(R.string.all_photo), Constants.ALBUM_DEFAULT, 0),
                    new AlbumEntity(getString(R.string.video), Constants.ALBUM_DEFAULT, 0),
                    new AlbumEntity(getString(R.string.photo), Constants.ALBUM_DEFAULT, 0));
        }
        AutoUI.INSTANCE.init(this, 375, true);
    }
}
