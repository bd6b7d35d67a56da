/*
 * Shared envelope for server replies: a nullable result code and message.
 */
package com.renneza.echo.network

open class BaseResponse {

    var reMsg: String? = null

    var reCode: String? = null

    override fun toString(): String{
        return "BaseResponse(reCode=$reCode, reMsg=$reMsg)"
    }



}
