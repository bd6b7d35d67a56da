/*
 * Holds one immutable pair of Double values, latitude and lontitude.
 */
package com.renneza.echo.utils

class EchoLocation(val latitude: Double,val lontitude: Double)
