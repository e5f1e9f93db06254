/*
 * Room type converter that turns a List<String> into a JSON array string for one column and parses
 * it back on read.
 */
package com.dorvevo.module_translate_tools.bean

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils

class TransResultConvert {

    @TypeConverter
    fun str2List(json: String): List<String> {
        return GsonUtils.fromJson(json, GsonUtils.getListType(String::class.java))
    }

    @TypeConverter
    fun list2Str(list: List<String>): String {
        return GsonUtils.toJson(list)
    }
}
