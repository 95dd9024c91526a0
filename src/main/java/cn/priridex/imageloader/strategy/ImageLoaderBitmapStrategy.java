/*
 * Bitmap strategy: requests are built with asBitmap, so the ImageView and any listener receive a
 * decoded Bitmap rather than a Drawable. Each public display checks the context (for a Fragment,
 * its Activity) and the options, picks the url or the resource as the source, applies pkgOptions
 * and loads into the container. When a check fails, the call ends with no callback. download skips
 * all of this and hands a full-size Bitmap only to the listener.
 */
package cn.priridex.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import cn.priridex.imageloader.ImageLoaderListener;
import cn.priridex.imageloader.ImageLoaderOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

final class ImageLoaderBitmapStrategy extends ImageLoaderBaseStrategy<Bitmap> {

    /**
     * Variant without a listener: the result goes straight to the container.
     */
    private void display(RequestBuilder<Bitmap> requestBuilder, ImageLoaderOptions options) {
        requestBuilder.apply(pkgOptions(options))
                .into(options.getContainer());
    }

    @Override
    public void display(Context context, ImageLoaderOptions options) {
        if (checkAvailable(context, options)) {
            RequestBuilder<Bitmap> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options);
        }
    }

    @Override
    public void display(Context context, ImageLoaderOptions options, ImageLoaderListener<Bitmap> loaderListener) {
        if (checkAvailable(context, options)) {
            RequestBuilder<Bitmap> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options, loaderListener);
        }
    }

    /**
     * A set resource id wins over the url: ImageLoaderOptions(iv, someResId) loads that id, while
     * the url constructor leaves the id at -1 and loads the url, or "" if none.
     */
    private RequestBuilder<Bitmap> getRequestBuilder(Context context, ImageLoaderOptions options) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        if (options.getResource() == ImageLoaderOptions.INVALID_RES_ID) {
            builder.load(options.getUrl());
        } else {
            builder.load(options.getResource());
        }

        return builder;
    }

    @Override
    public void display(Fragment context, ImageLoaderOptions options) {
        // The Activity is checked for its lifecycle, but the request is bound to the Fragment
        // through Glide.with(fragment), so it pauses and clears with the Fragment.
        if (context != null && checkAvailable(context.getActivity(), options)) {
            RequestBuilder<Bitmap> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options);
        }
    }

    @Override
    public void display(Fragment context, ImageLoaderOptions options, ImageLoaderListener<Bitmap> loaderListener) {
        if (context != null && checkAvailable(context.getActivity(), options)) {
            RequestBuilder<Bitmap> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options, loaderListener);
        }
    }

    /**
     * Picks the source the same way as the Context overload; only the lifecycle binding differs.
     */
    private RequestBuilder<Bitmap> getRequestBuilder(Fragment context, ImageLoaderOptions options) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        if (options.getResource() == ImageLoaderOptions.INVALID_RES_ID) {
            builder.load(options.getUrl());
        } else {
            builder.load(options.getResource());
        }

        return builder;
    }

    /**
     * The listener is attached before into so that it observes this request's result.
     */
    protected void display(RequestBuilder<Bitmap> requestBuilder, final ImageLoaderOptions options, final ImageLoaderListener<Bitmap> loaderListener) {
        requestBuilder.apply(pkgOptions(options));
        requestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false still lets Glide update the ImageView target, so the error image
                // set by pkgOptions shows after this callback.
                loaderListener.onLoadFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false means the ImageView still receives the bitmap; the listener only
                // observes it.
                loaderListener.onLoadSuccess(resource);
                return false;
            }
        });
        requestBuilder.into(options.getContainer());
    }

    @Override
    public void download(Context context, String url, final ImageLoaderListener<Bitmap> loaderListener) {
        // No lifecycle check happens here, and the no-argument CustomTarget asks Glide for the
        // original size.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (loaderListener != null) {
                            loaderListener.onLoadSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The listener may be null here; the failure is then dropped silently.
                        if (loaderListener != null) {
                            loaderListener.onLoadFail();
                        }
                    }
                });

    }
}
