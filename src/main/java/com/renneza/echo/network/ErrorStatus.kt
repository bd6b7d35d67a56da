/*
 * Lists the kinds of network failure, each tied to a string resource that getErrorMessage returns.
 * httpCode lives on the enum constant itself, so setErrorCode changes the value seen by every
 * holder of that constant, and a later call overwrites an earlier one.
 */
package com.renneza.echo.network

import androidx.annotation.StringRes

import com.renneza.echo.R

/**
 * 网络请求出错的类型，每种对应一条提示
 */
enum class ErrorStatus(@StringRes private val messageId: Int) {
    /**
     * 连接超时
     */
    HTTP_TIMEOUT(R.string.error_http_timeout),

    /**
     * 无网络连接或不能解析主机
     */
    HTTP_UNCONNECTED(R.string.error_http_unconnected),

    /**
     * Http异常(404, 500...)
     */
    HTTP_EXCEPTION(R.string.error_http_exception),

    /**
     * 数据格式错误
     */
    DATA_EXCEPTION(R.string.error_data_exception),

    /**
     * 其他错误
     */
    OTHER_EXCEPTION(R.string.error_other_exception);

    /**
     * HTTP状态码，只有HTTP_EXCEPTION会设置
     */
    var httpCode: Int = 0
        private set

    /**
     * Returns the same constant for chaining: HTTP_EXCEPTION.setErrorCode(404) yields
     * HTTP_EXCEPTION with httpCode 404.
     */
    fun setErrorCode(code: Int): ErrorStatus {
        httpCode = code
        return this
    }

    @StringRes
    fun getErrorMessage(): Int = messageId
}
