/*
 * Runs speech translation on an audio file and keeps a local store of past results. speechTrans
 * works on an IO coroutine, parses the JSON string returned by SpeechTransUtil into a
 * SpeechTransResultBean and posts it to ldaSpeechTranResult. The other methods run DAO operations
 * on IO, and getAll and deleteAll post the stored list to ldaSpeechList between showLoading and
 * hideLoading.
 */
package com.dorvevo.module_translate_tools.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.db.dao.SpeechTransResultDao
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2
import com.dorvevo.module_translate_tools.utils.SpeechTransUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SpeechTransModel : BaseViewModel2() {
    val ldaSpeechTranResult = MutableLiveData<SpeechTransResultBean>()
    val ldaSpeechList = MutableLiveData<List<SpeechTransResultBean>>()


    fun speechTrans(wavFile: File, translateConfig: TranslateConfig): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // When the file is missing, a toast is shown and nothing is posted, so
            // ldaSpeechTranResult observers get no update.
            if (!wavFile.exists()) {
                showToast("未识别到语音，请重试~")
                return@launch
            }
            GsonUtils.fromJson(
                SpeechTransUtil.speechTranslate(wavFile, translateConfig),
                SpeechTransResultBean::class.java
            ).apply {
                // postValue is needed because this runs on Dispatchers.IO, off the main thread.
                ldaSpeechTranResult.postValue(this)
            }
        }


    /**
     * The database is first touched only when a DAO method runs.
     */
    private val dao: SpeechTransResultDao by lazy {
        TransDatabase.instance.speechTransResultDao()
    }

    fun insert(speechTransResultBean: SpeechTransResultBean): Job =
        viewModelScope.launch(Dispatchers.IO) {
            dao.insert(speechTransResultBean)
        }

    /**
     * Returns a cold Flow, so nothing is deleted until a caller collects it.
     */
    fun deleteById(id: Long): Flow<Int> = flow { emit(dao.deleteById(id)) }.flowOn(Dispatchers.IO)

    fun delete(speechTransResultBean: SpeechTransResultBean): Job =
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(speechTransResultBean)
        }

    fun deleteAll(list: List<SpeechTransResultBean>): Job = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        dao.deleteAll()
        // Re-querying after the clear lets ldaSpeechList observers see the emptied table.
        ldaSpeechList.postValue(dao.queryAll())
        hideLoading()
    }

    fun getAll(): Job = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        ldaSpeechList.postValue(dao.queryAll())
        hideLoading()
    }
}
