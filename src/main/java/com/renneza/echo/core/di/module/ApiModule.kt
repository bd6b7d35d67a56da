/*
 * Builds the networking chain as singletons: Gson and the OkHttpClient feed Retrofit, which yields
 * the ApiService implementation. The client rewrites each POST body to carry the common fields
 * from commonParam plus the login token from UserManager; other methods pass through untouched.
 * Since commonParam is a singleton, its language and version are read once for the life of the
 * graph.
 */
package com.renneza.echo.core.di.module

import android.content.Context
import android.content.pm.PackageManager

import com.renneza.echo.BuildConfig
import com.renneza.echo.R
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.manager.UserManager
import com.facebook.stetho.common.LogUtil
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import java.util.Locale

import javax.inject.Singleton

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dagger2的Module 提供所有网络访问相关的实例
 */
@Module
class ApiModule {

    /**
     * 提供Retrofit实例
     */
    @Provides
    @Singleton
    fun retrofit(context: Context,okHttpClient: OkHttpClient, gson: Gson) : Retrofit{
        // Retrofit rejects a base URL whose path lacks a trailing '/', so the string resource must
        // keep it. The RxJava2 adapter lets ApiService methods return RxJava2 types, and bodies
        // are decoded with the shared Gson.
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * 提供okHttpClient实例
     *
     * @param commonParams 默认的公共参数
     */
    @Provides
    @Singleton
    fun okhttp(commonParams: Map<String, String>
               , userManager: UserManager) : OkHttpClient{

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full bodies of every request and response, passwords and account
        // data included, so only a debug build logs them.
        loggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // Interceptors run in the order added, so the logger records the request before the next
        // interceptor adds the common fields and token.
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(object : Interceptor{
                    override fun intercept(chain: Interceptor.Chain): Response {
                        var request : Request = chain.request()

                        LogUtil.d("URL:" + request.url().toString())

                        // Only POSTs are rewritten; GET and other methods go out without the
                        // common fields or token.
                        if (request.method() == "POST"){
                            // A multipart upload is rebuilt as form-data: the original parts
                            // first, then one text part per common field, then the token.
                            if (request.body() is MultipartBody){
                                // 文件上传
                                val sourceBody = request.body() as MultipartBody?

                                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                                sourceBody?.let {
                                    for (part in sourceBody.parts()){
                                        builder.addPart(part)
                                    }
                                }

                                commonParams.forEach {
                                    builder.addFormDataPart(it.key, it.value)
                                }

                                // Assumes user() and its token are non-null whenever isLogin() is
                                // true; otherwise the !! throws inside the interceptor.
                                if (userManager.isLogin()){
                                    builder.addFormDataPart("token", userManager.user()?.token!!)
                                }

                                request = request.newBuilder()
                                        .post(builder.build())
                                        .build()
                            }else{
                                // 普通请求
                                val builder = FormBody.Builder()
                                // Every other POST, even one with an empty or non-form body, is
                                // sent as a form: common fields, then the token, then any original
                                // FormBody fields.
                                commonParams.forEach {
                                    builder.addEncoded(it.key, it.value)
                                }

                                if (userManager.isLogin()){
                                    builder.addEncoded("token", userManager.user()?.token!!)
                                }

                                (request.body() as? FormBody)?.let {
                                    // The original fields are copied with their encoded names and
                                    // values through addEncoded, which keeps them from being
                                    // percent-encoded a second time.
                                    for (i in 0 until it.size()){
                                        builder.addEncoded(it.encodedName(i), it.encodedValue(i))
                                    }
                                }

                                request = request.newBuilder()
                                        .post(builder.build())
                                        .build()
                            }
                        }
                        return chain.proceed(request)
                    }
                })
                .build()
    }


    /**
     * 提供Gson实例
     */
    @Provides
    @Singleton
    fun gson() : Gson = Gson()

    /**
     * 提供默认的公共参数
     */
    @Provides
    @Singleton
    fun commonParam(context: Context) : Map<String, String>{
        // Only the language code is sent, e.g. a zh_CN default locale yields "zh".
        val language = Locale.getDefault().language
        val applicationInfo = context.packageManager.getPackageInfo(context.packageName,
                PackageManager.GET_ACTIVITIES)
        return mapOf(
                "language" to language,
                "version" to applicationInfo.versionName,
                "platform" to "android"
        )
    }

    /**
     * 提供ApiService
     */
    @Provides
    @Singleton
    fun service(retrofit: Retrofit) : ApiService = retrofit.create(ApiService::class.java)
}
