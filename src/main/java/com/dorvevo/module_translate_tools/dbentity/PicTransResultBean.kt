/*
 * Stores one picture translation result as a Room entity: languages, text orientation and angle,
 * status code, text regions, timestamp and image file paths. The base64 render and the selection
 * flag are marked @Ignore, so Room does not persist them.
 */
package com.dorvevo.module_translate_tools.dbentity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class PicTransResultBean(
    @PrimaryKey var id: Long =0,
    //原图中文字方向(0:无方向信息;1:朝上；2:朝右；3:朝下；4:朝左)
    var orientation: String = "",
    //原文图片中文字的语言
    var lanFrom: String = "",
    //文字角度 0-360
    var textAngle: String = "",
    //状态码，000000表示返回成功
    var errorCode: String = "",
    //文字翻译的目标语言
    var lanTo: String = "",
    //翻译后的文字框
    var resRegions : List<ImgRegion> = ArrayList(),
    //时间戳
    var stamp : Long = 0,
    //base64后的文件流
    @Ignore var render_image : String = "",
    //渲染图片的本地文件路径
    var renderImagePath : String = "",
    var picPath : String = "",

    @Ignore var select: Boolean = false,
) : Serializable {
    /**
     * Decodes the file at renderImagePath again on every read, so each access hits the disk; a
     * missing or undecodable file gives null.
     */
    val transImage: Bitmap? get() {
        var image : Bitmap ?= null
        try {
            image =BitmapFactory.decodeFile(renderImagePath)
        }catch (e : Exception){
            // 解码失败时返回 null
        }
        return image
    }

}
