/*
 * Reply whose device list Gson maps from the JSON field deviceTypeList onto mDeviceTable.
 */
package com.renneza.echo.network.resp

import com.renneza.echo.core.bean.DeviceTable
import com.renneza.echo.network.BaseResponse
import com.google.gson.annotations.SerializedName

class DevicesTableRsponse : BaseResponse() {

    @SerializedName("deviceTypeList")
    var mDeviceTable: List<DeviceTable>? = null
}
