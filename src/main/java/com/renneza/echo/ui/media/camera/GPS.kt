package com.renneza.echo.ui.media.camera

import kotlin.math.abs

/**
 * 经纬度转 EXIF GPS 格式
 */
object GPS {

    /**
     * Degrees as an EXIF rational "d/1,m/1,s/1000" of the absolute value; the sign goes in the
     * ref tag. For example -22.5 gives "22/1,30/1,0/1000".
     */
    fun convert(value: Double): String {
        val abs = abs(value)
        val degrees = abs.toInt()
        val minutesAll = (abs - degrees) * 60
        val minutes = minutesAll.toInt()
        val seconds = ((minutesAll - minutes) * 60 * 1000).toInt()
        return "$degrees/1,$minutes/1,$seconds/1000"
    }

    fun latitudeRef(latitude: Double): String {
        return if (latitude < 0) "S" else "N"
    }

    fun longitudeRef(longitude: Double): String {
        return if (longitude < 0) "W" else "E"
    }
}
