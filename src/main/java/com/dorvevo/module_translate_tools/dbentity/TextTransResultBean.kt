/*
 * Room entity for a saved text translation, holding the query, translations, audio URLs, insertion
 * time and a favourite flag; select is UI-only and is not stored.
 */
package com.dorvevo.module_translate_tools.dbentity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class TextTransResultBean(

    var errorCode: String = "",//0 - 成功。
    var query: String = "",//原语句
    var translation: List<String> = ArrayList(),//翻译结果
    var speakUrl: String = "",//原语句语音地址
    var tSpeakUrl: String = "",//翻译结果语音地址
    var stamp: Long = 0L,//插入时间
    var like: Boolean = false,//是否收藏
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @Ignore var select: Boolean = false
) {
    /**
     * First translation, or an empty string when there is none; ["hello","hi"] gives "hello".
     */
    val result: String get() {
        return if(translation.isNotEmpty()){
            translation.first()
        }else{
            ""
        }
    }


    override fun toString(): String {
        return "TextTransResultBean(errorCode='$errorCode', query='$query', translation=$translation, speakUrl='$speakUrl', stamp=$stamp, id=$id, select=$select)"
    }
}
