/*
 * Contract that both strategies implement, with T as the decoded type handed to listeners: display
 * into the options' ImageView from a Context or a Fragment, with or without a listener, plus
 * download straight to a listener.
 */
package cn.priridex.imageloader.strategy;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.priridex.imageloader.ImageLoaderListener;
import cn.priridex.imageloader.ImageLoaderOptions;

public interface ImageLoaderStrategy<T> {

    void display(Context context, ImageLoaderOptions options);

    void display(Context context, ImageLoaderOptions options, final ImageLoaderListener<T> loaderListener);

    void display(Fragment context, ImageLoaderOptions options);

    void display(Fragment context, ImageLoaderOptions options, final ImageLoaderListener<T> loaderListener);

    void download(Context context, String url, final ImageLoaderListener<T> loaderListener);

}
