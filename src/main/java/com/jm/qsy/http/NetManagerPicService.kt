package com.jm.qsy.http

import com.common.frame.net.RetrofitHelper
import com.google.gson.Gson
import converter.JsonConverterFactory
import retrofit2.Retrofit

// Separate Retrofit service for the picture host, with its own header interceptor
val picService: HttpApi by lazy {
    Retrofit.Builder().apply {
        client(RetrofitHelper.okHttpClient(PicHeaderInterceptor()))
        // Creates its own Gson instead of reusing the shared lazy gson instance.
        addConverterFactory(JsonConverterFactory(Gson()))
        baseUrl("https://techsz.aoscdn.com")
    }.build().create(HttpApi::class.java)
}
