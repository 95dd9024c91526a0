package com.obterel.mscope.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obterel.mscope.MyApp;
import com.obterel.mscope.R;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.toast.AppToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Built once at class load from MyApp.CONTEXT, so that context must already be set when this
     * class is first touched.
     */
    public final static String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MyApp.CONTEXT.getString(R.string.app_name);
    public final static String rootPathVideo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + MyApp.CONTEXT.getString(R.string.app_name);

    /**
     * Copies the file into rootPath under its own name, then scans it so it appears in the
     * gallery. An empty path or a missing file only shows a toast. Returns whether it was saved.
     */
    public static boolean saveFileToAlbum(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            AppToast.INSTANCE.showShortToast(context, "文件路径错误");
            return false;
        }
        File fileSource = new File(path);
        if (!fileSource.exists()) {
            AppToast.INSTANCE.showShortToast(context, "文件不存在");
            return false;
        }

        createDirIfNotExist();
        File fileTarget = new File(rootPath + "/" + fileSource.getName());
        // An empty eventName means copyFile posts no event; a failed copy is not scanned.
        if (!copyFile(fileSource, fileTarget, "")) {
            return false;
        }
        MediaScannerConnection.scanFile(context,
                new String[]{fileTarget.getPath()},
                null,
                null);
        return true;
    }

    /**
     * Same as saveFileToAlbum, but copyFile posts a success or failure event on eventName.
     */
    public static void saveBigFileToAlbum(Context context, String path, String eventName) {
        if (TextUtils.isEmpty(path)) {
            AppToast.INSTANCE.showShortToast(context, "文件路径错误");
            return;
        }
        File fileSource = new File(path);
        if (!fileSource.exists()) {
            AppToast.INSTANCE.showShortToast(context, "文件不存在");
            return;
        }

        createDirIfNotExist();
        File fileTarget = new File(rootPath + "/" + fileSource.getName());
        copyFile(fileSource, fileTarget, eventName);
        MediaScannerConnection.scanFile(context,
                new String[]{fileTarget.getPath()},
                null,
                null);
    }

    /**
     * Here path is the target directory and name is the source file path. Empty or missing input
     * returns false, with no toast, and so does a failed copy, which is not scanned.
     */
    public static boolean saveFileToAlbum(Context context, String path, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        File fileSource = new File(name);
        if (!fileSource.exists()) {
            return false;
        }

        createDirIfNotExist(path);
        File fileTarget = new File(path + "/" + fileSource.getName());
        if (!copyFile(fileSource, fileTarget, "")) {
            return false;
        }
        MediaScannerConnection.scanFile(context,
                new String[]{fileTarget.getPath()},
                null,
                null);
        return true;
    }

    /**
     * 如果文件夹不存在，则创建文件夹
     */
    public static void createDirIfNotExist() {
        File dir = new File(rootPath);
        if (!dir.exists()) {
            try {
                Log.d("TAG", "createDirIfNotExist: aaaaaaaaaaa" + rootPath);
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void createDirIfNotExist(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            try {
                Log.d("TAG", "createDirIfNotExist: aaaaaaaaaaa" + path);
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns whether the target holds the file afterwards.
     */
    public static boolean copyFile(File fileSource, File fileTarget, String eventName) {
        // Opening the output stream on the same file would truncate it before reading, so a
        // same-path copy returns at once and posts no event.
        if (fileSource.getAbsolutePath().equals(fileTarget.getAbsolutePath())) {
            return true;
        }
        try {
            //这里创建的是先读取文件的抽象，也可以说是建立了一个临时的中转
            //这里也是一样，文件的写入建立一个临时的流
            //关闭流，读取与写的都要关
            // Both close at the end of this block, also when opening, reading or writing fails.
            try (InputStream in = new FileInputStream(fileSource);
                 FileOutputStream out = new FileOutputStream(fileTarget)) {
                byte[] buffer = new byte[1024];//缓冲区大小
                int length = 0;//这一步是用于判断是否读完
                int count = 0;
                //一个循环读完源文件
                while (count != fileSource.length()) {
                    //输出流写入，从buffer的0一直到读出文件的长度
                    length = in.read(buffer);
                    // read returns -1 at end of stream. This also ends the loop if the file holds
                    // fewer bytes than length() reported.
                    if (length < 0) {
                        break;
                    }
                    out.write(buffer, 0, length);
                    count = count + length;
                }
                //刷新流
                out.flush();
            }
            // The success event is posted only after both streams have closed.
            if (!TextUtils.isEmpty(eventName)) {
                LiveDataBus.get().with(eventName).postValue(new CommonEvent("DOWNLOADING_FILE_SUC"));
            }
            return true;
        } catch (IOException e) {
            // The failure event carries the target file name so listeners can tell which copy
            // failed.
            if (!TextUtils.isEmpty(eventName)) {
                LiveDataBus.get().with(eventName).postValue(new CommonEvent("DOWNLOADING_FILE_FAIL", fileTarget.getName()));
            }
            e.printStackTrace();
            return false;
        }
    }
}
