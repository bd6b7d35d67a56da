/*
 * Reply carrying one device's details, which Gson reads from the JSON field deviceInfoDto.
 */
package com.renneza.echo.network.resp

import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.network.BaseResponse
import com.google.gson.annotations.SerializedName

class DeviceInfoResponse : BaseResponse() {

    @SerializedName("deviceInfoDto")
    var deviceInfo:DeviceInfo?=null

}
