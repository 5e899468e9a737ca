/*
 * Builds Retrofit services over OkHttp clients that share 15-second timeouts and a 10 MB disk
 * cache. A client can also carry a caller-supplied header interceptor and, in debug builds, a
 * logging interceptor. The shared retrofit instance uses BASE_URL and no header interceptor. Each
 * create call builds its own client and Retrofit for the given base URL. Utils.app must already be
 * set before any client is built, because the cache directory comes from it.
 */
package com.common.frame.net

import com.common.frame.base.isDebug
import com.common.frame.net.log.LoggingInterceptor
import com.common.frame.utils.Utils
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitHelper {
    private const val BASE_URL = "https://voiceapi.example//"
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    private const val HTTP_CACHE_SIZE = (1024 * 1024 * 10).toLong()
    private const val HTTP_CASH_FILE_DIR = "http_cash"

    //读写连接超时时间
    private const val NET_WRITE_TIME_OUT = 15L
    private const val NET_READ_TIME_OUT = 15L
    private const val NET_CONNECTED_TIME_OUT = 15L

    /**
     * lazy builds this once, on first access, using the default synchronized mode.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            client(okHttpClient())
            addConverterFactory(GsonConverterFactory.create(Gson()))
            baseUrl(BASE_URL)
        }.build()
    }

    /** A JSON API on [baseUrl] whose requests carry the headers that [headerInterceptor] sets. */
    fun <T> createJsonApiWithDevHeaders(service: Class<T>, headerInterceptor: Interceptor, baseUrl: String): T =
        create(service, headerInterceptor, baseUrl)

    /** A form API on [baseUrl] (the picture service), answered in JSON. */
    fun <T> createNoDevHeadersFormApi(service: Class<T>, headerInterceptor: Interceptor, baseUrl: String): T =
        create(service, headerInterceptor, baseUrl)

    /**
     * Nothing is cached here, so every service created gets a separate OkHttpClient and cache
     * object.
     */
    private fun <T> create(service: Class<T>, headerInterceptor: Interceptor, baseUrl: String): T =
        Retrofit.Builder()
            .client(okHttpClient(headerInterceptor))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(baseUrl)
            .build()
            .create(service)

    fun okHttpClient(headerInterceptor: Interceptor? = null): OkHttpClient {
        val cacheFile =
            File(Utils.app.cacheDir, Utils.app.cacheDir.absolutePath + File.separator + HTTP_CASH_FILE_DIR)
        return OkHttpClient.Builder()
            .connectTimeout(NET_CONNECTED_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(NET_READ_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(NET_WRITE_TIME_OUT, TimeUnit.SECONDS)
            .cache(Cache(cacheFile, HTTP_CACHE_SIZE))
            .apply {
                // Application interceptors run in the order they are added, so the logging
                // interceptor sees the headers this one has already set.
                headerInterceptor?.let {
                    addInterceptor(it)
                }
                if (isDebug()) {
                    addInterceptor(LoggingInterceptor())
                }
            }
            .build()
    }
}
