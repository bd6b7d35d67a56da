/*
 * Per-address signal event; strength and distance default to zero when omitted.
 */
package com.renneza.echo.core.event

data class RssiEvent(var address:String,var rssi:Int = 0,var realDistance:Float = 0f)
