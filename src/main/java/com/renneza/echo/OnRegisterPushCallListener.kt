/*
 * Callback for push registration: a device token, or an error code with a message.
 */
package com.renneza.echo

interface OnRegisterPushCallListener {

    fun onSuccess(deviceToken: String)

    fun onFailure(errorCode: String, errorMessage: String)

}
