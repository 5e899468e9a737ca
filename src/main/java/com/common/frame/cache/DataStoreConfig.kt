/*
 * Property delegates that persist values in one SharedPreferences file, keyed by the property
 * name. get and put choose the storage form from the type token, or otherwise from the runtime
 * type of the default or the value. A property must therefore be read in the same form it was
 * written in.
 */
package com.common.frame.cache

import android.content.Context
import android.content.SharedPreferences
import com.common.frame.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 本地缓存：属性委托，以属性名为 key 存入 SharedPreferences。
 *
 * String / Boolean / Int / Long are stored as they are, any other type as Gson JSON. A key never
 * written reads back the default.
 */
object DataStoreConfig {
    private const val NAME = "data_store_config"

    private val gson by lazy { Gson() }

    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun <T> property(default: T): ReadWriteProperty<Any?, T> = Preference(default, null)

    /**
     * For generic types, which are read back with the given type token.
     */
    fun <T> jsonProperty(type: TypeToken<T>, default: T): ReadWriteProperty<Any?, T> =
        Preference(default, type.type)

    /**
     * Two properties with the same name share one key, even when they are declared in different
     * classes.
     */
    private class Preference<T>(private val default: T, private val type: Type?) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = get(property.name, default, type)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(property.name, value, type)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, default: T, type: Type?): T {
        if (!sp.contains(key)) return default
        return when {
            // A value with a type token is always stored as JSON, and a null parse result falls
            // back to the default.
            type != null -> gson.fromJson<T>(sp.getString(key, null), type) ?: default
            default is String -> sp.getString(key, default) as T
            default is Boolean -> sp.getBoolean(key, default) as T
            default is Int -> sp.getInt(key, default) as T
            default is Long -> sp.getLong(key, default) as T
            // With a null default, the raw stored value is returned in whatever type it was
            // written as.
            default == null -> sp.all[key] as T
            else -> gson.fromJson(sp.getString(key, null), default!!::class.java) ?: default
        }
    }

    private fun <T> put(key: String, value: T, type: Type?) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a following get sees the new value.
        sp.edit().apply {
            // A null value without a token reaches the else branch and is stored as the JSON text
            // null.
            when {
                type != null -> putString(key, gson.toJson(value, type))
                value is String -> putString(key, value)
                value is Boolean -> putBoolean(key, value)
                value is Int -> putInt(key, value)
                value is Long -> putLong(key, value)
                else -> putString(key, gson.toJson(value))
            }
        }.apply()
    }
}
