/*
 * Declares the server calls as a Retrofit interface: each method posts to one Api path, and
 * Retrofit builds the request from the parameter annotations. Most methods are form-encoded and
 * turn each @Field into a body parameter. The image upload is multipart, and two methods send no
 * fields at all. Every method returns an RxJava Observable, so the request runs only when it is
 * subscribed to, and Retrofit needs an RxJava 2 call adapter to produce these return types.
 * Replies are parsed into BaseResponse or one of the resp types.
 */
package com.renneza.echo.core.api

import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.resp.AdBannerListResponse
import com.renneza.echo.network.resp.DeviceInfoResponse
import com.renneza.echo.network.resp.DevicesTableRsponse
import com.renneza.echo.network.resp.MessageListResponse
import com.renneza.echo.network.resp.UploadImageResponse
import com.renneza.echo.network.resp.UserResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * The Kotlin default argument lets callers omit type, in which case Api.AdType.SPLASH is sent.
     */
    @FormUrlEncoded
    @POST(Api.SPLASH)
    fun splashPage(@Field("type") type: String = Api.AdType.SPLASH): Observable<AdBannerListResponse>

    @FormUrlEncoded
    @POST(Api.REGISTER)
    fun register(
        @Field("email") email: String,
        @Field("loginPwd") loginPwd: String,
        @Field("code") code: String
    ): Observable<UserResponse>

    @FormUrlEncoded
    @POST(Api.LOGIN)
    fun login(
        @Field("email") email: String,
        @Field("loginPwd") loginPwd: String
    ): Observable<UserResponse>

    @FormUrlEncoded
    @POST(Api.FETCH_CAPTCHA)
    fun fetchCaptcha(
        @Field("email") email: String,
        @Field("type") type: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST(Api.IMPROVE_PERSONINFO)
    fun improvePersonInfo(
        @Field("nickName") nickname: String?,
        @Field("headImgUrl") headImgUrl: String?,
        @Field("wechatName") wechatName: String?,
        @Field("faceBookName") facebookName: String?
    ): Observable<UserResponse>

    @FormUrlEncoded
    @POST(Api.FEEDBACK)
    fun feedback(@Field("content") content: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST(Api.MODIFY_PASSWORD)
    fun modifyPassword(
        @Field("loginPwd") loginPwd: String,
        @Field("newPwd") newPwd: String
    ): Observable<BaseResponse>

    @Multipart
    @POST(Api.UPLOAD_IMAGE)
    fun uploadDeviceAvatar(@Part file: MultipartBody.Part): Observable<UploadImageResponse>

    @FormUrlEncoded
    @POST(Api.VERIFY_EMAIL)
    fun verifyEmail(
        @Field("email") email: String,
        @Field("code") captcha: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST(Api.BIND_EMAIL)
    fun bindNewEmail(
        @Field("email") email: String,
        @Field("code") captcha: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST(Api.UNBIND_DEVICE)
    fun unbindDevice(@Field("deviceId") deviceId: Long): Observable<BaseResponse>

    /**
     * The Kotlin names differ from the wire names: deviceTableId is sent as deviceTypeId, and
     * deviceRealName is sent as deviceTypeName.
     */
    @FormUrlEncoded
    @POST(Api.BIND_DEVICE)
    fun bindDevice(
        @Field("deviceMac") deviceMac: String,
        @Field("deviceTypeId") deviceTableId: Long,
        @Field("deviceTypeName") deviceRealName: String
    ): Observable<DeviceInfoResponse>

    @FormUrlEncoded
    @POST(Api.UPLOAD_PUSH_DEVICE_TOKEN)
    fun uploadDeviceToken(@Field("deviceToken") deviceToken: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST(Api.DEVICE_DISCONNTED)
    fun uploadDeviceDisconnecInfo(
        @Field("deviceId") deviceId: Int,
        @Field("latitude") latitude: String,
        @Field("longitude") longtitude: String,
        @Field("breakTime") breakTime: String
    ): Observable<DeviceInfoResponse>

    @FormUrlEncoded
    @POST(Api.MESSAGE_LIST)
    fun messageList(@Field("addTime") addTime: Long): Observable<MessageListResponse>

    /**
     * The loginPwd parameter is sent as the newPwd field, alongside the emailed code.
     */
    @FormUrlEncoded
    @POST(Api.FIND_PASSWORD)
    fun findPassword(
        @Field("email") email: String,
        @Field("newPwd") loginPwd: String,
        @Field("code") code: String
    ): Observable<UserResponse>

    @FormUrlEncoded
    @POST(Api.MODIFY_DEVICE_INFO)
    fun modifyDeviceInfo(
        @Field("deviceId") deviceId: Int,
        @Field("headImgUrl") url: String,
        @Field("deviceName") deviceName: String
    ): Observable<DeviceInfoResponse>

    @FormUrlEncoded
    @POST(Api.LOSS_DEVICE)
    fun lossDevice(
        @Field("deviceId") deviceId: Long,
        @Field("type") type: Int
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST(Api.ENABLE_HELP_PLAN)
    fun enableHelpPlan(@Field("status") status: String) : Observable<BaseResponse>

    /**
     * The whole device list goes in one list field as a single string, so the caller must
     * serialize it beforehand.
     */
    @FormUrlEncoded
    @POST(Api.UPLOAD_HELP_PLAN_DATA)
    fun uploadHelpPlan(@Field("list") deviceList: String) : Observable<BaseResponse>

    /**
     * unionId may be null, in which case Retrofit omits it; the other four fields are always sent.
     */
    @FormUrlEncoded
    @POST(Api.THIRD_LOGIN)
    fun thirdLogin(
        @Field("thirdId") thirdId: String,
        @Field("thirdType") thirdType: String,
        @Field("unionId") unionId: String?,
        @Field("thirdName") thirdName: String,
        @Field("headImgUrl") headImgUrl: String
    ): Observable<UserResponse>

    @FormUrlEncoded
    @POST(Api.THIRD_BIND)
    fun thirdBind(
        @Field("thirdId") thirdId: String,
        @Field("thirdType") thirdType: String,
        @Field("unionId") unionId: String?,
        @Field("thirdName") thirdName: String,
        @Field("headImgUrl") headImgUrl: String
    ): Observable<UserResponse>

    @POST(Api.DEVICE_TYPE_LIST)
    fun devicesTable(): Observable<DevicesTableRsponse>

    @FormUrlEncoded
    @POST(Api.AGREEMENT_CONTENT)
    fun agreementContent(@Field("keyword") keyword: String): Observable<BaseResponse>

    @POST(Api.DELETE_ACCOUNT)
    fun deleteAccount() : Observable<MessageListResponse>
}
