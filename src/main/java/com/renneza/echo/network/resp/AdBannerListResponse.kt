/*
 * Reply that adds a nullable list of ad banners to the base code and message.
 */
package com.renneza.echo.network.resp

import com.renneza.echo.core.bean.AdBanner
import com.renneza.echo.network.BaseResponse

class AdBannerListResponse : BaseResponse() {

    var adBannerList: List<AdBanner>? = null

}
