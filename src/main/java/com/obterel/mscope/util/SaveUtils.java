/*
 * Saves an existing file into the shared Pictures or Movies collection. save inserts a MediaStore
 * row with the file's name and a fixed MIME type, opens an output stream on the returned uri and
 * copies the bytes with FileUtil.copy. Each public method returns false when the source isn't a
 * file, the row can't be created or the copy fails.
 */
package com.obterel.mscope.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.obterel.mscope.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file into the gallery through MediaStore (Pictures or Movies, in the app's folder).
 */
public final class SaveUtils {

    private SaveUtils() {
    }

    public static boolean saveImgToAlbum(Context context, String path) {
        return save(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "image/jpeg");
    }

    public static boolean saveVideoToAlbum(Context context, String path) {
        return save(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    private static boolean save(Context context, String path, Uri collection, String directory, String mimeType) {
        File source = new File(path);
        if (!source.isFile()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // RELATIVE_PATH exists only from API level Q. There it puts the file in a subfolder named
        // after the app, such as Pictures/<app name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + "/" + context.getString(R.string.app_name));
        }
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            FileUtil.copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the row inserted above, so a failed copy leaves no empty entry in the
            // gallery.
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
