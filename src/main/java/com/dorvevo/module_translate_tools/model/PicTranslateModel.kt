/*
 * Runs picture translation on the IO dispatcher, reusing a stored result from the database when
 * one matches the image path and language pair, and otherwise calling the translation manager and
 * saving successful new results. Both translate methods follow the same path (file check, loading
 * shown, lookup or translate, optional save, post to LiveData, loading hidden) but publish to
 * different LiveData, so observers of one never see results from the other. The two text helpers
 * flatten a result's regions into plain text, one line per region.
 */
package com.dorvevo.module_translate_tools.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ijj.tookit.file.IFileUtils
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.db.dao.PicTransResultDao
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2
import com.dorvevo.module_translate_tools.utils.FileUtil
import com.dorvevo.module_translate_tools.utils.TranslateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class PicTranslateModel : BaseViewModel2() {
    internal val TAG = "PicTranslateModel"
    /**
     * Both dependencies are resolved lazily, on first use inside a translate coroutine, not when
     * the ViewModel is created.
     */
    private val transManager: TranslateManager by lazy {
        TranslateManager.instance
    }
    private val picTransResultDao: PicTransResultDao by lazy {
        TransDatabase.instance.picTransResultDao()
    }

    /**
     * Receives results from translatePic only; null means the translation failed or returned a
     * non-"0" error code.
     */
    val ldaPicTransResult = MutableLiveData<PicTransResultBean?>()

    /**
     * Counterpart of ldaPicTransResult, fed only by translatePicInner.
     */
    val ldaPicTransResultInner = MutableLiveData<PicTransResultBean?>()
    fun translatePic(picPath: String, transConfig: TranslateConfig): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // A missing file returns before showLoading, so no hideLoading is needed on this path.
            if (!File(picPath).exists()) {
                showToast("翻译失败")
                return@launch
            }

            showLoading()
            var needSaveDb: Boolean = false
            // A database hit skips the network call and leaves needSaveDb false, so the cached row
            // is posted but never re-inserted.
            var picTransResult: PicTransResultBean? =
                picTransResultDao.query(picPath, transConfig.from.code, transConfig.to.code)
            if (picTransResult == null) {
                picTransResult = transManager.translatePic(picPath, transConfig)
                needSaveDb = true
            }


            // A null result or any errorCode other than "0" is published as null.
            if (picTransResult != null && picTransResult.errorCode == "0") {
                // New results with no regions are still posted but not stored, so the same picture
                // is translated again next time.
                if (needSaveDb && picTransResult.resRegions.isNotEmpty()) {
                    picTransResult.picPath = picPath
                    // The id is the current time in units of 10 ms, so 123456 ms gives 12345; two
                    // saves within the same 10 ms get the same id.
                    picTransResult.id = System.currentTimeMillis() / 10
                    try {
                        val renderBitmap =
                            FileUtil.getBitmapFromBase64(picTransResult.render_image)


                        picTransResult.renderImagePath =
                            IFileUtils.getInstance().saveBitmap2Jpg(renderBitmap!!)
                    } catch (throwable: Throwable) {
                        // A failed decode or save is only logged, and the row is still inserted
                        // without a rendered image path.
                        Log.i(TAG, "translatePicInner: 翻译图片获取异常" + throwable.message)
                    }
                    picTransResultDao.insert(picTransResult)
                }
                ldaPicTransResult.postValue(picTransResult)
            } else {
                ldaPicTransResult.postValue(null)
            }
            hideLoading()

        }
    }



    fun translatePicInner(picPath: String, transConfig: TranslateConfig): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!File(picPath).exists()) {
                showToast("翻译失败")
                return@launch
            }

            showLoading()
            var needSaveDb: Boolean = false
            var picTransResult: PicTransResultBean? =
                picTransResultDao.query(picPath, transConfig.from.code, transConfig.to.code)
            // Unlike translatePic, this also re-translates when the cached row's languages differ
            // from the requested pair.
            if (picTransResult == null || (picTransResult.lanFrom != transConfig.from.code || picTransResult.lanTo != transConfig.to.code)) {
                picTransResult = transManager.translatePic(picPath, transConfig)
                needSaveDb = true
            }


            if (picTransResult != null && picTransResult.errorCode == "0") {
                if (needSaveDb && picTransResult.resRegions.isNotEmpty()) {
                    picTransResult.picPath = picPath
                    picTransResult.id = System.currentTimeMillis() / 10
                    try {
                        val renderBitmap =
                            FileUtil.getBitmapFromBase64(picTransResult.render_image)


                        picTransResult.renderImagePath =
                            IFileUtils.getInstance().saveBitmap2Jpg(renderBitmap!!)
                    } catch (throwable: Throwable) {
                        Log.i(TAG, "translatePicInner: 翻译图片获取异常" + throwable.message)
                    }
                    picTransResultDao.insert(picTransResult)
                }
                ldaPicTransResultInner.postValue(picTransResult)
            } else {
                ldaPicTransResultInner.postValue(null)
            }
            hideLoading()

        }
    }


    /**
     * Each region's context is followed by a newline, so regions "a" and "b" give "a\nb\n", and no
     * regions give an empty string.
     */
    fun getOriginContent(picTransResult: PicTransResultBean): String {
        val builder: StringBuilder = StringBuilder()
        picTransResult.resRegions.forEach {
            builder.append(it.context).append("\n")
        }
        return builder.toString()
    }


    /**
     * Same layout as getOriginContent, but built from each region's tranContent.
     */
    fun getTransContent(picTransResult: PicTransResultBean): String {
        val builder: StringBuilder = StringBuilder()
        picTransResult.resRegions.forEach {
            builder.append(it.tranContent).append("\n")
        }
        return builder.toString()
    }
}
