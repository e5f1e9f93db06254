/*
 * A singleton that wraps two Youdao translation calls: plain text and image OCR translation. Each
 * call builds a parameter map from the input and the TranslateConfig language codes, then signs it
 * with the key and secret from YdKeys through AuthV3Util. HttpUtil.doPost then returns the
 * response bytes directly, so the call blocks its thread. The JSON reply is parsed with Gson into
 * a result bean. That bean is returned, stamped with the current time, only when errorCode is "0".
 * Parse failures, other error codes, a missing image file and exceptions all yield null.
 */
package com.dorvevo.module_translate_tools.utils

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean

import java.io.File
import java.nio.charset.StandardCharsets

/**
 *  翻译管理
 */
class TranslateManager{
    private val TAG ="TranslateManager"


    companion object{
        //懒加载，线程安全
        val instance: TranslateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TranslateManager() }
    }

   //文本翻译
    fun translate(txt:String,config:TranslateConfig): TextTransResultBean? {
        try {
            Log.d(TAG, "translate: 翻译配置="+config)
        val params = HashMap<String, Array<String?>>()
        params["q"] = arrayOf(txt)
        params["from"] = arrayOf<String?>(config.from.code)
        params["to"] = arrayOf<String?>(config.to.code)
        val key = YdKeys.getKey()
        val secret = YdKeys.getSecret()
        AuthV3Util.addAuthParams(key, secret, params)
        // 请求api服务
        val result: ByteArray =
            HttpUtil.doPost(System.getProperty("youdao.url", "https://openapi.youdao.com/") + "api", null, params, "application/json")
            //打印返回结果
            val resultText = String(result, StandardCharsets.UTF_8)
            Log.d(TAG, "translateText: 翻译返回=$resultText")
            val textResult=GsonUtils.fromJson(resultText,TextTransResultBean::class.java)
            // A null parse result or any errorCode other than "0" falls through to return null.
            if (textResult!=null && textResult.errorCode=="0"){
                textResult.apply {
                    // The stamp records when the result arrived locally; it is not taken from the
                    // server response.
                    stamp = System.currentTimeMillis()
                }
                Log.d(TAG, "translateText: textTransResultBean=${textResult}")
                return textResult
            }
        } catch (t: Throwable) {
            // Only the message is logged here, and the method then returns null.
            Log.i(TAG, "translateText: ex:" + t.message)
        }
        return null
    }


    //图片翻译
    fun translatePic(picPath:String,config:TranslateConfig): PicTransResultBean? {
        try {
            Log.d(TAG, "translate: 翻译配置="+config)
            val params = HashMap<String, Array<String?>>()
            val file= File(picPath)
            // A missing image returns null before any network request is made.
            if (!file.exists()){
                return  null
            }
            val data=FileUtil.loadMediaAsBase64(picPath)
            params["q"] = arrayOf(data)
            params["from"] = arrayOf<String?>(config.from.code)
            params["to"] = arrayOf<String?>(config.to.code)
            params["type"] = arrayOf<String?>("1")
            params["render"] = arrayOf<String?>("1")
            val key = YdKeys.getKey()
            val secret = YdKeys.getSecret()

            AuthV3Util.addAuthParams(key, secret, params)
            // 请求api服务
            val result: ByteArray =
                HttpUtil.doPost(System.getProperty("youdao.url", "https://openapi.youdao.com/") + "ocrtransapi", null, params, "application/json")
            //打印返回结果
            val resultText = String(result, StandardCharsets.UTF_8)
            Log.d(TAG, "translatePic: 翻译返回=$resultText")
            val imgTransResultBean = GsonUtils.fromJson(resultText, PicTransResultBean::class.java)
            // The same success rule applies as for text: errorCode must be "0".
            if (imgTransResultBean!=null && imgTransResultBean.errorCode=="0"){
                imgTransResultBean.apply {
                    stamp = System.currentTimeMillis()
                }
                Log.d(TAG, "translatePic: imgTransResultBean=${imgTransResultBean}")
                return imgTransResultBean
            }
        } catch (t: Throwable) {
            Log.i(TAG, "translatePic: ex:" + t.message)
        }
        return null
    }


}
