/*
 * Converts between Base64 text and Bitmap images using Android's Base64 and BitmapFactory.
 */
package cn.priridex.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    /**
     * 将base64转换为bitmap
     *
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap result = null;
        if (TextUtils.isEmpty(base64Data)) {
            return result;
        }
        byte[] bytes = Base64.decode(base64Data.toString().trim(), Base64.DEFAULT);
        // Bytes that are not a recognised image make decodeByteArray return null.
        result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result;
    }

    /**
     * 将bitmap转化为base64字符串
     *
     * @param bitmap
     * @return
     */
    public static String image2Base64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        String result;
        ByteArrayOutputStream byteOutputStream = null;
        try {
            byteOutputStream = new ByteArrayOutputStream();

            // JPEG at quality 100 still loses any transparency and is not lossless, so a round
            // trip does not reproduce the exact pixels.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);

            // The DEFAULT flag inserts line breaks into long output.
            result = Base64.encodeToString(byteOutputStream.toByteArray(),
                    Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure while compressing or encoding yields null, just as a null bitmap does.
            return null;
        } finally {
            try {
                if (null != byteOutputStream) {
                    byteOutputStream.close();
                }
            } catch (Exception ignored) {

            }
        }
        return result;
    }
}
