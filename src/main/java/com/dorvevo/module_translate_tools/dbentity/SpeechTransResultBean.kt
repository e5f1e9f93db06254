/*
 * Room entity for one speech translation result that also acts as a multi-type list row; itemType,
 * isPlay and showMore are UI-only and are not stored.
 */
package com.dorvevo.module_translate_tools.dbentity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

@Entity
data class SpeechTransResultBean(

    @PrimaryKey var id: Long = 0,
    var errorCode: String = "",//0 - 成功。
    var tSpeakUrl: String = "",//翻译结果语音地址
    var query: String = "",//语音识别结果
    var translation: List<String> = ArrayList(),//翻译结果
    var speakUrl: String = "",//语音识别结果语音地址

    var itemType2:Int=0,
    @Ignore var isPlay:Boolean=false,
    @Ignore var showMore:Boolean=false,
    @Ignore override var itemType: Int = 0
) : MultiItemEntity {
    /**
     * First translation, or an empty string when the list is empty; ["hola","hi"] gives "hola".
     */
    val transStr: String get() {
        return if(translation.isNotEmpty()){
            translation.first()
        }else{
            ""
        }
    }
}
