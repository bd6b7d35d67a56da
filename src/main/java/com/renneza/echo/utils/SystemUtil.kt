/*
 * Checks whether a package is installed and, if so, starts navigation to a coordinate in one of
 * three map apps through that app's URI scheme. Each navigation method calls isInstalled first and
 * does nothing when the target package is absent. The first builds an intent with Intent.parseUri
 * and catches only URI syntax errors. The other two wrap the start in a catch for any exception
 * and only print the stack trace.
 */
package com.renneza.echo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException

object SystemUtil {

    /**
     * 检查手机上是否安装了指定包名的app
     */
    fun isInstalled(context: Context, packageName: String): Boolean {
        // Flags 0 requests bare package entries, and the loop compares package names one by one,
        // stopping at the first match. On newer Android versions the list holds only packages
        // visible to this app.
        val packageInfoList = context.packageManager.getInstalledPackages(0)
        var installed = false
        if (null != packageInfoList) {
            for (i in packageInfoList.indices) {
                if (packageInfoList[i].packageName == packageName) {
                    installed = true
                    break
                }
            }
        }
        return installed
    }

    /**
     * 导航至百度地图
     */
    fun goBaiduNavigation(activity: Activity, destLatitude: Double, destLongtitude: Double, destAddressName: String) {
        var intent = Intent()
        if (isInstalled(activity, "com.baidu.BaiduMap")) {
            try {
                // The trailing "#Intent;scheme=…;package=…;end" part is Android's intent-URI form,
                // so parseUri returns an intent aimed at that package. The destination is written
                // as "latitude,longitude" followed by the URL-encoded name.
                intent = Intent.parseUri(
                        StringBuffer()
                                .append("intent://map/direction?origin=我的位置")
                                .append("&destination=latlng:")
                                .append(destLatitude).append(",").append(destLongtitude)
                                .append("|name:").append(Uri.encode(destAddressName))
                                .append("&mode=driving")
                                .append("&region=")
                                .append("&referer=com.menu|menu#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
                                .toString(), 0
                )
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            activity.startActivity(intent)
        }
    }

    /**
     * 高德App导航
     */
    fun goGaoDeNavigationApp(activity: Activity, destLatitude: Double, destLongtitude: Double, destAddressName: String?) {
        val intent = Intent()
        if (isInstalled(activity, "com.autonavi.minimap")) {
            try {
                // The name is URL-encoded; a null destAddressName becomes the text "null". Any
                // failure to start the activity is logged and ignored.
                intent.data = Uri.parse("androidamap://route?sourceApplication=echo&dlat=$destLatitude&dlon=$destLongtitude&dname=${Uri.encode(destAddressName)}&t=0")
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 谷歌App导航
     */
    fun goGoogleNavigationApp(activity: Activity, destLatitude: Double, destLongtitude: Double, destAddressName: String?) {
        if (isInstalled(activity, "com.google.android.apps.maps")) {
            try {
                // The q parameter holds "latitude,longitude", and the URI is opened with
                // ACTION_VIEW.
                val uri = Uri.parse("google.navigation:q=$destLatitude,$destLongtitude")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
