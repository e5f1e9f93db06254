/*
 * Room type converter that stores a list of ImgRegion objects as one JSON text column and reads it
 * back.
 */
package com.dorvevo.module_translate_tools.bean

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.dorvevo.module_translate_tools.dbentity.ImgRegion

// 存储时 json字符串转换
class PicTransResultCovert {

    @TypeConverter
    fun str2List(json: String): List<ImgRegion> {
        // The list type built here lets Gson create ImgRegion elements rather than generic maps.
        return GsonUtils.fromJson(json, GsonUtils.getListType(ImgRegion::class.java))
    }

    @TypeConverter
    fun list2Str(list: List<ImgRegion>): String {
        return GsonUtils.toJson(list)
    }
}
