/*
 * Completion event pairing a possibly null path with its command string.
 */
package com.renneza.echo.core.event

data class MediaCompleteEvent(var path: String?,var mediaCommand:String)
