/*
 * Builds the HttpApi Retrofit service from three parts: an OkHttp client from RetrofitHelper with
 * HeaderInterceptor, Gson conversion, and a base URL resolved through NetManager.hostUrl.
 */
package com.jm.qsy.http

import com.common.frame.net.RetrofitHelper
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit

internal fun buildApiService(): HttpApi =
    Retrofit.Builder()
        .client(RetrofitHelper.okHttpClient(HeaderInterceptor()))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .baseUrl(NetManager.hostUrl("https://api.example"))
        .build().create(HttpApi::class.java)
