/*
 * Start or stop request with an optional path and a loop flag.
 */
package com.renneza.echo.core.event

data class RingEvent(var isStart:Boolean,var path:String?,var isLoop:Boolean)
