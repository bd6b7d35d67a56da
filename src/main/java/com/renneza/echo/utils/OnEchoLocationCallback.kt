/*
 * Callback contract for one-shot location and address results.
 */
package com.renneza.echo.utils

import android.location.Location

interface OnEchoLocationCallback {
    fun onLocationSuccess(location: Location?, address: String)
    fun onLocationFailure(exception: Exception?)
}
