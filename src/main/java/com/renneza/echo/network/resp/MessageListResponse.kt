/*
 * Reply carrying a list of push messages and a newTime value that defaults to zero.
 */
package com.renneza.echo.network.resp

import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.network.BaseResponse

class MessageListResponse: BaseResponse() {

    var newTime: Long = 0

    var pushAppList: List<PushInfo>? = null
}
