package com.jm.qsy.http

import com.common.frame.net.RetrofitHelper
import com.google.gson.Gson
import converter.JsonConverterFactory
import retrofit2.Retrofit

/**
 * Every HttpApi call goes through HeaderInterceptor and the Gson-backed JsonConverterFactory.
 */
internal fun buildApiService(): HttpApi =
    Retrofit.Builder()
        .client(RetrofitHelper.okHttpClient(HeaderInterceptor()))
        .addConverterFactory(JsonConverterFactory(Gson()))
        .baseUrl("https://api.example")
        .build().create(HttpApi::class.java)
