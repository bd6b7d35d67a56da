/*
 * Adds a nullable url to BaseResponse's fields; it stays null when the response has none.
 */
package com.renneza.echo.network.resp

import com.renneza.echo.network.BaseResponse

class UploadImageResponse : BaseResponse() {

    /**
     * 上传后图片的地址
     */
    var url: String? = null

}
