/*
 * Room type converter that stores a List<String> as one JSON array string and parses it back, with
 * the same logic as TransResultConvert.
 */
package com.dorvevo.module_translate_tools.bean

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils

class SpeechTranResultConvert {

    @TypeConverter
    fun str2List(json: String): List<String> {
        return GsonUtils.fromJson(json, GsonUtils.getListType(String::class.java))
    }

    @TypeConverter
    fun list2Str(list: List<String>): String {
        return GsonUtils.toJson(list)
    }
}
