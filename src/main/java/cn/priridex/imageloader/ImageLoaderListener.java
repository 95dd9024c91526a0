/*
 * Receives the outcome of one load: the decoded resource, or a failure with no detail.
 */
package cn.priridex.imageloader;

/**
 * 监听图片加载结果
 */
public interface ImageLoaderListener<T> {

    void onLoadSuccess(T resource);

    void onLoadFail();

}
