// Stand-in for the maker's MMKV wrapper in lib_base (MMKV's native library does not load here):
// the same key-value store over SharedPreferences.
package com.fwlst.lib_base.utils

import android.content.Context
import com.fwlst.lib_base.BaseApp

object MmkvUtils {
    private val prefs get() = BaseApp.application.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any?) {
        prefs.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                null -> remove(key)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun get(key: String, default: String?): String? = prefs.getString(key, default)

    operator fun get(key: String, default: Int): Int = prefs.getInt(key, default)

    fun get(key: String, default: Long): Long = prefs.getLong(key, default)

    fun get(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
}
