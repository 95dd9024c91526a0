/*
 * File helpers for notes and media. A note is stored as a JSON file and a JPEG in a Documents
 * folder, and each save method returns the path the caller must keep so later saves overwrite the
 * same file. Pictures added to a note are copied into that folder too. Saving to the gallery is
 * handed to SaveUtils, which also uses the copy methods here. All work runs on the calling thread,
 * and I/O errors are logged rather than thrown.
 */
package com.obterel.mscope.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.obterel.mscope.dao.MediaEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Note files (JSON and image) and picture copies live in the app's Documents folder, which the
 * FileProvider shares; media saved for the user go to the public gallery.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Prefers the app's external files directory. getExternalFilesDir returns null when that
     * storage isn't available, and then a Documents folder under the internal files directory is
     * used instead. mkdirs runs on each call, so the folder exists even if it was removed.
     */
    private static File documentsDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOCUMENTS);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The old file is overwritten when there is one, else a new one is named by the time.
     */
    private static File targetFile(Context context, String oldPath, String suffix) {
        // An empty oldPath with suffix ".json" gives note_<millis>.json in the Documents folder. A
        // non-empty oldPath is reused as it is, wherever it points.
        if (!TextUtils.isEmpty(oldPath)) {
            return new File(oldPath);
        }
        return new File(documentsDir(context), "note_" + System.currentTimeMillis() + suffix);
    }

    public static String readNoteJson(String path) {
        // An empty path, a missing file and a read error all return the same empty string.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String saveNoteJson(Context context, String oldPath, String json) {
        File file = targetFile(context, oldPath, ".json");
        try (OutputStream out = new FileOutputStream(file)) {
            // Write errors are only logged; the path is returned either way.
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static String saveNoteImage(Context context, String oldPath, Bitmap bitmap) {
        File file = targetFile(context, oldPath, ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Null entries are skipped and delete results aren't checked, so a file that is already gone
     * causes no error.
     */
    public static void deleteNoteFile(List<String> paths) {
        for (String path : paths) {
            if (path != null) {
                new File(path).delete();
            }
        }
    }

    /**
     * A private copy of the picture, so the note keeps it when the album's file goes.
     */
    public static String copyImageToDocuments(Context context, String path) {
        File source = new File(path);
        // The millisecond prefix keeps two copies of the same name apart, as in <millis>_a.jpg.
        File target = new File(documentsDir(context), System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source)) {
            copy(in, target);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the note keeps pointing at the original file.
            return path;
        }
        return target.getAbsolutePath();
    }

    public static void saveMediaFile(Context context, List<MediaEntity> medias) {
        for (MediaEntity media : medias) {
            // Anything that isn't a picture is saved as a video. SaveUtils' results aren't
            // checked.
            if (media.getType() == Constants.MEDIA_PICTURE) {
                SaveUtils.saveImgToAlbum(context, media.getPath());
            } else {
                SaveUtils.saveVideoToAlbum(context, media.getPath());
            }
        }
    }

    /**
     * Blocking: fetches url into dir/name; false when it fails.
     */
    public static boolean downloadFile(String url, String dir, String name) {
        // The directory is created first so the target file can be opened. The call blocks on the
        // network, so it must run off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new File(dir).mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            copy(in, new File(dir, name));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closes the file stream but leaves in for the caller to close.
     */
    static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1, and closes neither stream.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Reads the whole stream into memory; readNoteJson uses it for the note JSON.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }
}
