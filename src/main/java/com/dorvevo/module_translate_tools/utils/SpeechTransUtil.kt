/*
 * Sends an audio file to the Youdao speech translation API and returns the raw response text. The
 * file is read as Base64 and combined with language codes from the TranslateConfig and fixed audio
 * description fields. The parameters are signed through AuthV3Util and posted with HttpUtil. Any
 * exception is caught and logged, and an empty string is returned instead.
 */
package com.dorvevo.module_translate_tools.utils

import android.util.Log

import com.dorvevo.module_translate_tools.bean.TranslateConfig

import java.io.File
import java.nio.charset.StandardCharsets

/**
 *
 * 语音转换 工具
 */
object SpeechTransUtil {
    private const val TAG = "SpeechTransUtil"
    fun speechTranslate(file: File, translateConfig:TranslateConfig): String {
        try {
            Log.i(TAG, "speechTranslate: 语言配置=$translateConfig")
            val data = FileUtil.loadMediaAsBase64(file.absolutePath)
            val params = HashMap<String, Array<String>>()
            params["q"] = arrayOf(data)
            params["from"] = arrayOf(translateConfig.from.code)
            params["to"] = arrayOf(translateConfig.to.code)
            // These fields describe the upload as 16000 Hz mono WAV. The file is sent as-is and is
            // not checked or converted here, so it has to match them.
            params["format"] = arrayOf("wav")
            params["rate"] = arrayOf("16000")
            params["channel"] = arrayOf("1")
            params["type"] = arrayOf("1")
            val key = YdKeys.getKey()
            val secret = YdKeys.getSecret()

            AuthV3Util.addAuthParams(key, secret, params)
            // 请求api服务
            val result: ByteArray =
                HttpUtil.doPost(System.getProperty("youdao.url", "https://openapi.youdao.com/") + "speechtransapi", null, params, "application/json")
            //打印返回结果
            val resultText = String(result, StandardCharsets.UTF_8)
            Log.i(TAG, "speechTranslate: 翻译返回=$resultText")
            return resultText
        } catch (t: Throwable) {
            t.printStackTrace()
            Log.i(TAG, "speechTranslate: 异常=" + t.message)
        }
        // Failure and a genuinely empty response body look the same to callers.
        return ""

    }
}
