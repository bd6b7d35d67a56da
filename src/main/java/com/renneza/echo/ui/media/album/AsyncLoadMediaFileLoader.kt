package com.renneza.echo.ui.media.album

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.renneza.echo.core.AppConfig
import com.renneza.echo.utils.FileUtils

/**
 * 加载相册中全部照片和视频的异步任务加载器
 */
class AsyncLoadMediaFileLoader(context: Context) : AsyncTaskLoader<List<String>>(context) {

    /**
     * Absolute paths of the photos (.png) and videos (.mp4) saved directly in the media folder,
     * newest first. The record, ring and water subfolders are left out; with no external storage
     * the list is empty.
     */
    override fun loadInBackground(): List<String> {
        val folder = AppConfig.savedMediaFolderFile ?: return ArrayList()
        return FileUtils.findFolderFile(null, folder, ".*\\.(png|mp4)")
            .filter { it.parentFile == folder }
            .sortedByDescending { it.lastModified() }
            .map { it.absolutePath }
    }
}
