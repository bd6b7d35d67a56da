/*
 * Loads images into an ImageView through Glide: center-cropped from a URL or a resource id, or
 * circle-cropped with an error drawable. A null context makes every call do nothing.
 */
package com.renneza.echo.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renneza.echo.R

class ImageUtil {

    companion object {

        fun loadImage(context: Context?, imageView: ImageView, url: String?) {

            context?.let {
                val requestOptions = RequestOptions().centerCrop()

                // Glide.with(context) ties the request to that context's lifecycle, and
                // into(imageView) replaces any earlier request on the same view.
                Glide
                        .with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView)
            }
        }

        /**
         * Here url is a drawable resource id, which Glide loads through the same chain as a string
         * URL.
         */
        fun loadImage(context: Context?, imageView: ImageView, url: Int) {

            context?.let {
                val requestOptions = RequestOptions().centerCrop()

                Glide
                        .with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView)
            }
        }

        fun loadImageRect(context: Context?, imageView: ImageView, url: String?, size: Int) {

            context?.let {
                val requestOptions = RequestOptions().centerCrop()

                Glide
                        .with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView)
            }
        }

        /**
         * errorRes defaults to R.mipmap.ic_user_default_head and is shown when the load fails.
         */
        fun loadRoundImage(context: Context?, imageView: ImageView, url: String?, errorRes: Int = R.mipmap.ic_user_default_head) {

            context?.let {
                val requestOptions = RequestOptions().circleCrop().error(errorRes)

                Glide
                        .with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView)
            }
        }
    }
}
