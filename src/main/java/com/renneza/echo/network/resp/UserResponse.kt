/*
 * Reply holding a user object that outside code can read but not assign.
 */
package com.renneza.echo.network.resp

import com.renneza.echo.core.bean.User
import com.renneza.echo.network.BaseResponse

class UserResponse : BaseResponse() {

    var userInfoDto:User?=null
        private set
}
