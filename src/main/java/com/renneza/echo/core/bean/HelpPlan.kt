/*
 * Holds a device MAC with latitude and longtitude; it is not a Realm object.
 */
package com.renneza.echo.core.bean

class HelpPlan {
    var mac: String? = null
    var latitude: Double = 0.toDouble()
    var longtitude: Double = 0.toDouble()
}
