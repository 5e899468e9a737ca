/*
 * Converts List<String> fields to and from JSON strings with Gson for Room. A null value passes
 * through as null in both directions.
 */
package com.jm.qsy.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 图片列表与数据库字段（JSON 字符串）互转 */
class ListTypeConverter {

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun toList(json: String?): List<String>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
