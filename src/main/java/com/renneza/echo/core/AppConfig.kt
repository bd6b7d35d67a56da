/*
 * Holds app-wide constants (result codes, folder names, database name and version, page size,
 * timeouts, file-name patterns, asset URLs) and builds the app's storage folders. The folder
 * getters form a chain: the media folder getter checks that external storage is mounted and
 * creates an Echo folder under its root, and the record, ring and water getters each build on it
 * and create their own subfolder on demand. Each path getter returns its folder's absolute path,
 * or null when storage is not mounted. Every folder read touches the filesystem, and the
 * timestamp-based name getters give a fresh name on each read.
 */
package com.renneza.echo.core

import android.os.Environment
import java.io.File
import java.util.Locale

object AppConfig {

    /**
     * 成功
     */
    val CODE_SUCCESS = "0"

    /**
     * 失败
     */
    val CODE_FAILURE = "1"

    val CODE_NORMAL_ERROR = "99"

    val CODE_LOGIN_INVALID = "66"

    /**
     * 图片，视频等保存文件夹名
     */
    val SAVED_MEDIA_FOLDER = "Echo"

    val RECORD_FOLDER = "record"

    val RING_FOLDER = "ring"

    val WATER_MARK = "water"
    /**
     * 数据库名
     */
    val DB_NAME = "echo.db"

    /**
     * 数据库版本
     */
    val DB_VERSION = 1

    /**
     * 通用页大小
     */
    val LIMIT = 20

    /**
     * bluetooth discovery time (millisecond)
     */
    val BLUETOOTH_DISCOVERY_TIMEOUT = 10000

    /**
     * connect device 连接设备超时时间(10000 millisecond)
     */
    val CONNECT_DEVICE_TIMEOUT = 10000L

    /**
     * 查询位置信息超时时间
     */
    val LOCATION_TIMEOUT = 10000L

    /**
     * 同时添加语音内容的时间跨度
     */
    val ADD_RECORD_MAX_TIMEOUT = 10000L

    val RECORD_DOUBLE_DELAY_TIME = 2000L

    /**
     * When a whole name such as 1700000000000.wma is matched, group 1 is 1700000000000, the name
     * without its extension. Names made by saveRecordFileName fit this pattern, and
     * RING_FILE_REGEX below is the same pattern.
     */
    val RECORD_FILE_REGEX = "(.*?)\\.wma"

    val RING_FILE_REGEX = "(.*?)\\.wma"

    /**
     * An asset URL pointing into the default_ring subfolder of DEFAULT_ASSET_PATH.
     */
    val DEFAULT_RING_PATH = "file:///android_asset/default_ring/"

    val DEFAULT_ASSET_PATH = "file:///android_asset/"

    val SINGLE_CLICK_DELAY_TIME = 2000L

    /**
     * Computed on each read from the current time in milliseconds, so a read at 1700000000000
     * gives 1700000000000.png. Two reads in the same millisecond give the same name.
     */
    val savedImageFileName: String
        get() = String.format(Locale.CHINESE, "%d.png", System.currentTimeMillis())
    /**
     * 获取保存视频文件名
     * @return
     */
    val savedVideoFileName: String
        get() = String.format(Locale.CHINESE, "%d.mp4", System.currentTimeMillis())
    /**
     * 获取语音文件名
     * @return
     */
    val saveRecordFileName: String
        get() = String.format(Locale.CHINESE, "%d.wma", System.currentTimeMillis())
    /**
     * 获取保存铃声文件名
     *
     * @param name
     * @return
     */
    fun getSaveRingFileName(name: String): String {
        // The name is used as given with .wma appended, so alarm becomes alarm.wma. Unlike
        // saveRingFileName, repeated calls with one name give one file name.
        return String.format(Locale.CHINESE, "%s.wma", name)
    }
    /**
     * 获取保存铃声文件名
     * @return
     */
    val saveRingFileName: String
        get() = String.format(Locale.CHINESE, "%d.wma", System.currentTimeMillis())

    /**
     * 获取保存文件夹
     *
     * @return
     */
    val savedMediaFolderFile: File?
        get() {
            // A null result here makes every folder and path getter below return null as well.
            if (isExternalStorage) {
                val folder = File(Environment.getExternalStorageDirectory(), SAVED_MEDIA_FOLDER)
                if (!folder.exists()) {
                    // mkdirs also creates any missing parent directories.
                    folder.mkdirs()
                }
                return folder
            }
            return null
        }

    /**
     * 获取保存文件夹路径
     *
     * @return
     */
    val savedMediaFolderPath: String?
        get() {
            val folder = savedMediaFolderFile
            return if (folder != null) {
                folder.absolutePath
            } else {
                null
            }
        }

    /**
     * 获取保存文件夹（录音）
     *
     * @return
     */
    val savedRecordFolderFile: File?
        get() {
            // Reading this also creates the Echo folder, because it goes through
            // savedMediaFolderFile first.
            val parentFile=savedMediaFolderFile
            if(parentFile!=null){
                val folder=File(parentFile, RECORD_FOLDER)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                return folder
            }
            return null
        }

    /**
     * 获取保存文件夹路径（录音）
     *
     * @return
     */
    val savedRecordFolderPath: String?
        get() {
            val folder = savedRecordFolderFile
            // Null flows through when the folder is unavailable.
            return folder?.absolutePath
        }

    /**
     * 获取保存文件夹路径（铃声）
     *
     * @return
     */
    val savedRingFolderPath: String?
        get() {
            val folder = savedRingFolderFile
            return folder?.absolutePath
        }

    /**
     * 获取保存文件夹路径（水印）
     *
     * @return
     */
    val waterMarkFolderPath: String?
        get() {
            // Each read creates the Echo and water folders if they are absent.
            val folder = waterMarkFolderFile
            return folder?.absolutePath
        }

    /**
     * 获取保存文件夹（水印）
     *
     * @return
     */
    val waterMarkFolderFile: File?
        get() {
            val parentFile=savedMediaFolderFile
            if(parentFile!=null){
                val folder=File(parentFile, WATER_MARK)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                return folder
            }
            return null
        }

    /**
     * 获取保存文件夹（铃声）
     *
     * @return
     */
    val savedRingFolderFile: File?
        get() {
            val parentFile=savedMediaFolderFile
            if(parentFile!=null){
                // Ring files named by getSaveRingFileName or saveRingFileName belong in this
                // folder.
                val folder=File(parentFile, RING_FOLDER)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                return folder
            }
            return null
        }

    /**
     * Runs the same steps as savedMediaFolderFile and returns the same folder.
     */
    val getSavedMediaFolderFile: File?
        get() {
            if (isExternalStorage) {
                val folder = File(Environment.getExternalStorageDirectory(), SAVED_MEDIA_FOLDER)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                return folder
            }
            return null
        }

    /**
     * 是否安装了外部存储设备
     *
     * @return
     */
    val isExternalStorage: Boolean
        get() = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // True only for the MEDIA_MOUNTED state. Other states, such as a read-only mount, give
            // false.
            true
        } else {
            false
        }

}
