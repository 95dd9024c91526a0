/*
 * Static entry point that passes display and download calls to a drawable or bitmap strategy from
 * ImageLoaderStrategyFactory, and calls Glide directly for GIFs, preloading and clearing. The
 * strategies call isFinishOrDestroy from here to skip loads for an Activity that is finishing or
 * destroyed, so this class and the strategy package depend on each other. Each call gets a new
 * strategy object, so the calls share no load state; Glide holds the state of each request.
 */
package cn.priridex.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.priridex.imageloader.strategy.ImageLoaderStrategyFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * 设置图片
     */
    public static void display(Fragment context, ImageLoaderOptions options) {
        // The drawable strategy checks the context and options, builds a Glide request from the
        // options and loads it into the options' ImageView; if a check fails, nothing is loaded
        // and no callback runs.
        ImageLoaderStrategyFactory.getDrawableStrategy().display(context, options);
    }

    public static void display(Fragment context, ImageLoaderOptions options, ImageLoaderListener<Drawable> loaderListener) {
        ImageLoaderStrategyFactory.getDrawableStrategy().display(context, options, loaderListener);
    }

    public static void display(Context context, ImageLoaderOptions options) {
        ImageLoaderStrategyFactory.getDrawableStrategy().display(context, options);
    }

    public static void display(Context context, ImageLoaderOptions options, ImageLoaderListener<Drawable> loaderListener) {
        ImageLoaderStrategyFactory.getDrawableStrategy().display(context, options, loaderListener);
    }

    /**
     * 拿到Bitmap
     */
    public static void displayAsBitmap(Fragment context, ImageLoaderOptions options, ImageLoaderListener<Bitmap> loaderListener) {
        // The bitmap strategy decodes to a Bitmap before the image reaches the ImageView, so the
        // listener receives that Bitmap.
        ImageLoaderStrategyFactory.getBitmapStrategy().display(context, options, loaderListener);
    }

    public static void displayAsBitmap(Context context, ImageLoaderOptions options, ImageLoaderListener<Bitmap> loaderListener) {
        ImageLoaderStrategyFactory.getBitmapStrategy().display(context, options, loaderListener);
    }

    /**
     * 后台下载，拿到Drawable
     */
    public static void download(Context context, String url, ImageLoaderListener<Drawable> loaderListener) {
        // There is no ImageView or options object here: the url loads at its original size with no
        // placeholder, transformation or lifecycle check, and the result goes only to the
        // listener.
        ImageLoaderStrategyFactory.getDrawableStrategy().download(context, url, loaderListener);
    }

    /**
     * 后台下载，拿到Bitmap
     */
    public static void downloadAsBitmap(Context context, String url, ImageLoaderListener<Bitmap> loaderListener) {
        ImageLoaderStrategyFactory.getBitmapStrategy().download(context, url, loaderListener);
    }

    /**
     * 设置 gif
     */
    public static void displayGif(Context context, String url, ImageView iv) {
        // Unlike display, no options and no lifecycle check are applied; Glide.with ties the
        // request's lifetime to the given context.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(iv);
    }

    public static void displayGif(Fragment context, String url, ImageView iv) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(iv);
    }

    /**
     * 预加载
     *
     * @param width  预加载的宽度
     * @param height 预加载的高度
     */
    public static void preload(Context context, String url, int width, int height) {

        // A finishing or destroyed Activity skips the preload, while any non-Activity context
        // passes this check.
        if (isFinishOrDestroy(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The image is cached as a RESOURCE entry at width by height, and Glide keys that entry on
        // size and transformations. A later display reuses it only when its override size and
        // transformations match, for example override(200, 200) with no crop or rounding.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .preload();
    }

    /**
     * 清除请求
     */
    public static void clearRequest(View view) {
        // Glide.with(view) finds the host Fragment or Activity of the view, then cancels the
        // view's pending request and releases its resource.
        Glide.with(view).clear(view);
    }

    public static boolean isFinishOrDestroy(Activity activity) {
        // A null activity counts as alive, so callers go on loading.
        if (activity == null) {
            return false;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }


    public static boolean isFinishOrDestroy(Context context) {
        // Only an Activity instance can report finishing, so an Application context, or a wrapper
        // around an Activity, returns false.
        if (context instanceof Activity) {
            return isFinishOrDestroy((Activity) context);
        }
        return false;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Walks the getBaseContext chain until it reaches an Activity: for example, a
        // ContextThemeWrapper around an Activity yields that Activity, and a chain that ends at a
        // context that is not a wrapper returns null. The view must be non-null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
