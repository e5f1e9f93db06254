/*
 * Enforces a per-day quota of OCR recognitions stored with MmkvUtils, and runs a recognition when
 * a use is left. A run fetches an encrypted credential payload, decrypts it and gets a cached or
 * fresh access token, then sends the photo's Base64 for text recognition.
 * checkAvailabilityAndRecognize refreshes the quota once per calendar date, takes one use and
 * calls recognition. recognition raises openDialog while the request runs and publishes the
 * recognized lines to recognitionData. The image arrives through setEncodedBase64, and recognition
 * suspends until it is set, so either call may come first.
 */
package com.example.module_zqc_docx_tools.vm

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.example.module_zqc_docx_tools.network.AppNetwork
import com.example.module_zqc_docx_tools.utils.LZPAESUtil
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.example.module_zqc_docx_tools.utils.TokenUtils
import com.fwlst.lib_base.utils.MmkvUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import org.json.JSONArray
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

class PhotoScanViewModel(application: Application) : AndroidViewModel(application) {

    private val appNetwork: AppNetwork by lazy { AppNetwork() }
    private val _recognitionData = MutableStateFlow<List<String>>(emptyList())
    val recognitionData = _recognitionData.asStateFlow()
    private val _openDialog = MutableStateFlow(false)
    val openDialog = _openDialog.asStateFlow()

    // The photo's Base64, handed over once the activity has encoded it (empty when the photo could
    // not be decoded, which the OCR service refuses); recognition waits for it.
    private val imageBase64 = MutableStateFlow<String?>(null)

    //检查当天剩余的识别次数, 有剩余时进行识别
    fun checkAvailabilityAndRecognize(packageName:String) = viewModelScope.launch {
        // LocalDate.toString gives the ISO date text, which is compared as a string with the
        // stored one; on first use the stored value is empty, so the quota is always refreshed.
        val currentDate = LocalDate.now().toString()
        val lastDate = MmkvUtils.get("LAST_USED_DATE", "")
        // 判断是否为新的一天
        if (currentDate != lastDate) {
            //重新获取num和日期, 读取次数之前完成
            withContext(Dispatchers.IO) {
                // If this fetch throws, LAST_USED_DATE is not saved, so the next call retries the
                // refresh, and the count already stored is used meanwhile.
                try {
                    val response = appNetwork.getApiKeySecretKey(packageName)
                    // 更新使用日期和识别次数
                    MmkvUtils.save("BD_OCR_NUM", response.data.num)
                    MmkvUtils.save("LAST_USED_DATE", currentDate)
                }catch (e:Exception){
                    Log.e("Net", "获取ApiKey信息失败: ", e)
                }
            }
        }
        // Falls back to 1 when nothing has been stored, so a first use is allowed even if the
        // quota fetch failed.
        val  BD_OCR_NUM =  MmkvUtils.get("BD_OCR_NUM", 1)
        // 检查今天是否还有剩余次数
        if (BD_OCR_NUM <= 0) {
            ToastUtils.showShortToast(
                getApplication(),
                "今日暂不可用了，明天再来吧~"
            )
            return@launch
        }
        //识别次数减1
        MmkvUtils.save("BD_OCR_NUM", BD_OCR_NUM - 1)
        // The count is lowered before the request runs, so a failed recognition still uses one;
        // for example, a stored 3 becomes 2 and then recognition starts.
        recognition(packageName)
    }

    private fun recognition(packageName:String) {
        // Set before the coroutine launches, so the dialog shows at once; every path below sets it
        // back to false.
        _openDialog.value = true
        viewModelScope.launch {
            try {
                //使用时进行解密
                val response = appNetwork.getApiKeySecretKey(packageName)
                val baiduOcrHost = response.data.host
                val encryptEncoded = response.data.value
                // The lowercased MD5 of the package name becomes the AES key and must be set
                // before decrypt; if md5 returns null, no key is set here.
                TokenUtils.md5(packageName)?.lowercase()?.let { LZPAESUtil.setSecretKey(it) }
                val decryptedValue = LZPAESUtil.decrypt(encryptEncoded)

                // The decrypted text is a JSON array whose first element holds the client and key
                // joined by "/". Parts after the second are ignored, and with fewer than two parts
                // the run ends quietly with only the dialog closed.
                val params = JSONArray(decryptedValue)
                val baiduOcrClientAndKey = params.getString(0)
                if (baiduOcrClientAndKey.isNotEmpty()) {
                    val clientAndKeyParts = baiduOcrClientAndKey.split("/")
                    if (clientAndKeyParts.size >= 2) {
                        val (baiduOcrClient, baiduOcrKey) = clientAndKeyParts
                        // 使用有效的访问令牌进行识别
                        val accessToken = getValidAccessToken(baiduOcrClient, baiduOcrKey)
                        val recognition = appNetwork.recognition(
                            baiduOcrHost,
                            accessToken,
                            imageBase64.filterNotNull().first()
                        )
                        // A non-null error code or a non-null error message alone is enough to
                        // treat the response as failed.
                        if (recognition.errorCode != null || recognition.errorMsg != null) {
                            val errorCode = recognition.errorCode
                            val errorMsg = recognition.errorMsg
                            Log.e("Net", "OCR识别失败: errorCode: $errorCode errorMsg: $errorMsg")
                            withContext(Dispatchers.Main) {
                                ocrErrorHandler(this@PhotoScanViewModel)
                            }
                        } else {
                            // A null wordsResult leaves the previous recognitionData unchanged.
                            recognition.wordsResult?.let { result ->
                                _recognitionData.value = result.map { it.words }
                            }
                            Log.d("Net", "OCR识别成功: ${recognition.wordsResult}")
                        }
                    }
                }
                // Reached on success, on OCR failure and on the quiet skips above.
                _openDialog.value = false
            } catch (e: Exception) {
                // Any exception ends up here, including failures in decryption, JSON parsing and
                // the token request.
                Log.e("Net", "识别请求错误: ", e)
                _openDialog.value = false
                withContext(Dispatchers.Main) {
                    requestErrorHandler(this@PhotoScanViewModel)
                }
            }
        }
    }

    /**
     * The cache holds "token,expirySeconds" under a single key; a new token is requested only when
     * the cache is empty or the stored expiry has passed.
     */
    private suspend fun getValidAccessToken(
        baiduOcrClient: String,
        baiduOcrKey: String
    ): String {
        // 获取存储的token和过期时间
        val tokenAndExpiry =
            MmkvUtils.get("BAIDU_OCR_ACCESS_TOKEN_AND_EXP", "") ?: ""
        if (tokenAndExpiry.isNotEmpty()) {
            val (storedToken, expiryTime) = tokenAndExpiry.split(",")
            // 存储的过期时间是以秒为单位的时间戳
            val expiryInstant =
                Instant.ofEpochSecond(expiryTime.toLongOrNull() ?: 0L)
            if (Instant.now().isBefore(expiryInstant)) {
                // token还有效, 返回token
                return storedToken
            }
        }
        //token无效或不存在, 获取新token
        val response = appNetwork.getAccessToken(baiduOcrClient, baiduOcrKey)
        // The expiry is now in epoch seconds plus expiresIn; for example, now 1000 with expiresIn
        // 2592000 stores 2593000.
        val expiryTime =
            (System.currentTimeMillis() / 1000) + response.expiresIn
        // 保存token和过期时间
        MmkvUtils.save(
            "BAIDU_OCR_ACCESS_TOKEN_AND_EXP",
            "${response.accessToken},${expiryTime}"
        )
        return response.accessToken
    }

    /**
     * Any value, even an empty string, releases the waiting recognition, because only null is
     * filtered out.
     */
    fun setEncodedBase64(encodedBase64: String) {
        this.imageBase64.value = encodedBase64
    }
}
