package com.renneza.echo.utils

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector shows its pictures through this (Glide via ImageUtil); forResult refuses to open
 * the picker until one is set with imageEngine.
 */
object PictureImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        ImageUtil.loadImage(context, imageView, url)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        ImageUtil.loadImage(context, imageView, url)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        ImageUtil.loadImage(context, imageView, url)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        ImageUtil.loadImage(context, imageView, url)
    }
}
