/*
 * Shared base for the two strategies: it checks whether a load may start and converts
 * ImageLoaderOptions into Glide RequestOptions. Subclasses call checkAvailable first and, only
 * when it passes, build a request, apply pkgOptions and load into the container. Transformations
 * are collected in a fixed order (center crop, circle, rounded corners) and wrapped in one
 * MultiTransformation, which Glide applies in list order.
 */
package cn.priridex.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;

import cn.priridex.imageloader.ImageLoader;
import cn.priridex.imageloader.ImageLoaderBorder;
import cn.priridex.imageloader.ImageLoaderOptions;
import cn.priridex.imageloader.ImageLoaderRadius;
import cn.priridex.imageloader.ImageLoaderSize;
import cn.priridex.imageloader.transformation.CircleBorderTransformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public abstract class ImageLoaderBaseStrategy<T> implements ImageLoaderStrategy<T> {

    // 检查是否可用
    protected boolean checkAvailable(Context context, ImageLoaderOptions options) {
        // A null context also covers a Fragment whose getActivity() returned null, for example
        // when it is detached.
        if (context == null || options == null) {
            return false;
        }

        // 已结束或已销毁的 Activity 不再加载
        if (ImageLoader.isFinishOrDestroy(context)) {
            return false;
        }

        // 添加最里层的判断是否可用
        return options.isAvailable();
    }

    /**
     * Builds a new RequestOptions on each call; when no option is set, only dontAnimate and
     * RESOURCE disk caching are added.
     */
    protected RequestOptions pkgOptions(ImageLoaderOptions options) {

        final RequestOptions requestOptions = new RequestOptions();

        //占位图
        if (options.getHolderDrawable() != ImageLoaderOptions.INVALID_RES_ID) {
            requestOptions.placeholder(options.getHolderDrawable());
        }

        //错误图
        if (options.getErrorDrawable() != ImageLoaderOptions.INVALID_RES_ID) {
            requestOptions.error(options.getErrorDrawable());
        }

        //渐变显示
        if (!options.isCrossFade()) {
            // This only switches animation off; crossFade(true) adds no transition here and leaves
            // Glide's default in place.
            requestOptions.dontAnimate();
        }

        // Caches the decoded and transformed result on disk, so a later request with the same
        // options and size can reuse it.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        //图片宽高
        if (options.getImageSize() != null) {
            ImageLoaderSize imageSize = options.getImageSize();
            requestOptions.override(imageSize.getWidth(), imageSize.getHeight());
        }

        // 图片变换
        List<Transformation<Bitmap>> transList = new ArrayList<>();

        //是否裁切为CenterCrop
        if (options.isCenterCrop()) {
            // Comes first so that circle and rounding work on a bitmap already cropped to fill the
            // view's size.
            transList.add(new CenterCrop());
        }

        //是否圆图
        if (options.isCircle()) {

            //设置圆图和边框颜色
            ImageLoaderBorder border = options.getBorder();
            // With no border, or a border width of 0 or less, this falls back to plain CircleCrop;
            // a border width of 4 uses CircleBorderTransformation with that width and the border
            // color.
            if (border != null && border.getBorderWidth() > 0) {
                transList.add(new CircleBorderTransformation(border.getBorderWidth(), border.getBorderColor()));
            } else {
                transList.add(new CircleCrop());
            }
        }

        //圆角
        if (options.getImageRadius() != null) {
            // Rounding is added after the circle, so with both set, the corners are rounded on a
            // bitmap that is already circular.
            List<Transformation<Bitmap>> roundList = getRoundTransformation(options.getImageRadius());
            if (roundList.size() > 0) {
                transList.addAll(roundList);
            }
        }

        MultiTransformation<Bitmap> multiTransformation = null;
        // An empty list leaves the request with no transform, since MultiTransformation needs at
        // least one entry.
        if (!transList.isEmpty()) {
            multiTransformation = new MultiTransformation<>(transList);
        }

        if (multiTransformation != null) {
            requestOptions.transform(multiTransformation);
        }

        return requestOptions;
    }

    private List<Transformation<Bitmap>> getRoundTransformation(ImageLoaderRadius radius) {

        List<Transformation<Bitmap>> rtList = new ArrayList<>();
        int margin = radius.getMargin();

        // A uniform radius above 0 wins and the per-corner values are ignored. Otherwise each
        // corner above 0 gets its own transformation with the same margin: (0, 12, 0, 12) gives
        // TOP_RIGHT and BOTTOM_RIGHT, and all zeros give an empty list and no rounding.
        if (radius.getRadius() > 0) {
            rtList.add(new RoundedCornersTransformation(radius.getRadius(), margin));
        } else {

            if (radius.getTopLeftRadius() > 0) {
                rtList.add(new RoundedCornersTransformation(radius.getTopLeftRadius(), margin, RoundedCornersTransformation.CornerType.TOP_LEFT));
            }
            if (radius.getTopRightRadius() > 0) {
                rtList.add(new RoundedCornersTransformation(radius.getTopRightRadius(), margin, RoundedCornersTransformation.CornerType.TOP_RIGHT));
            }
            if (radius.getBottomLeftRadius() > 0) {
                rtList.add(new RoundedCornersTransformation(radius.getBottomLeftRadius(), margin, RoundedCornersTransformation.CornerType.BOTTOM_LEFT));
            }
            if (radius.getBottomRightRadius() > 0) {
                rtList.add(new RoundedCornersTransformation(radius.getBottomRightRadius(), margin, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
            }
        }

        return rtList;
    }


}
