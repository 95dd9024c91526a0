/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_cn_priridex_imageloader_ImageLoaderGlideModule {
}
