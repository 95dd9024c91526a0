/*
 * Drawable strategy: it follows the same flow as the bitmap strategy but builds requests with
 * asDrawable, so the listener receives whatever Drawable Glide decodes, such as a GifDrawable for
 * an animated source. Each public display checks the context or the Fragment's Activity and the
 * options, picks the resource id or the url, applies pkgOptions and loads into the options'
 * ImageView. A failed check means no load and no callback. download bypasses the options and
 * delivers the original-size Drawable to the listener alone.
 */
package cn.priridex.imageloader.strategy;

import android.content.Context;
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

final class ImageLoaderDrawableStrategy extends ImageLoaderBaseStrategy<Drawable> {

    /**
     * Path without a listener: the RequestOptions are applied and the result goes straight to the
     * container.
     */
    private void display(RequestBuilder<Drawable> requestBuilder, ImageLoaderOptions options) {
        requestBuilder
                .apply(pkgOptions(options))
                .into(options.getContainer());
    }

    @Override
    public void display(Context context, ImageLoaderOptions options) {
        // Stops here for null arguments, a finishing or destroyed Activity, or options with no
        // ImageView.
        if (checkAvailable(context, options)) {
            RequestBuilder<Drawable> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options);
        }
    }

    @Override
    public void display(Context context, ImageLoaderOptions options, ImageLoaderListener<Drawable> loaderListener) {
        if (checkAvailable(context, options)) {
            RequestBuilder<Drawable> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options, loaderListener);
        }
    }

    private RequestBuilder<Drawable> getRequestBuilder(Context context, ImageLoaderOptions options) {
        // Source choice: resource id 0x7f020001 is loaded as a resource, while INVALID_RES_ID
        // falls back to getUrl, which is "" when no url was given.
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        if (options.getResource() == ImageLoaderOptions.INVALID_RES_ID) {
            builder.load(options.getUrl());
        } else {
            builder.load(options.getResource());
        }

        return builder;
    }

    @Override
    public void display(Fragment context, ImageLoaderOptions options) {
        // The lifecycle check uses the host Activity, while Glide binds the request to the
        // Fragment itself, so the load stops with the Fragment's view lifecycle.
        if (context != null && checkAvailable(context.getActivity(), options)) {
            RequestBuilder<Drawable> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options);
        }
    }

    @Override
    public void display(Fragment context, ImageLoaderOptions options, ImageLoaderListener<Drawable> loaderListener) {
        if (context != null && checkAvailable(context.getActivity(), options)) {
            RequestBuilder<Drawable> requestBuilder = getRequestBuilder(context, options);
            display(requestBuilder, options, loaderListener);
        }
    }

    private RequestBuilder<Drawable> getRequestBuilder(Fragment context, ImageLoaderOptions options) {
        // Same source rule as the Context builder, with the request scoped to the Fragment.
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        if (options.getResource() == ImageLoaderOptions.INVALID_RES_ID) {
            builder.load(options.getUrl());
        } else {
            builder.load(options.getResource());
        }

        return builder;
    }

    /**
     * Options are applied and the listener attached before into, because into starts the request.
     */
    protected void display(RequestBuilder<Drawable> requestBuilder, final ImageLoaderOptions options, final ImageLoaderListener<Drawable> loaderListener) {
        requestBuilder.apply(pkgOptions(options));
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returns false, so Glide still shows the configured error image in the ImageView
                // after notifying the caller.
                loaderListener.onLoadFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returns false, so the ImageView still displays the Drawable; the listener sees
                // it in addition.
                loaderListener.onLoadSuccess(resource);
                return false;
            }
        });
        requestBuilder.into(options.getContainer());
    }

    @Override
    public void download(Context context, String url, final ImageLoaderListener<Drawable> loaderListener) {
        // No checkAvailable and no pkgOptions here: the request has no placeholder, transformation
        // or size override, and follows the lifecycle of whatever context is passed.
        Glide.with(context)
                .asDrawable()
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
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
                        // A null listener turns the download into a pure cache warm-up whose
                        // result is ignored.
                        if (loaderListener != null) {
                            loaderListener.onLoadFail();
                        }
                    }
                });

    }
}
