/*
 * Serves the saved picture-translation history from the database through a LiveData. Each read or
 * delete runs on the IO dispatcher and ends by posting a fresh full query result.
 */
package com.dorvevo.module_translate_tools.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.db.dao.PicTransResultDao
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PicTransHistoryModel : BaseViewModel2() {

    /**
     * First resolved inside an IO-dispatched block.
     */
    private val dao: PicTransResultDao by lazy {
        TransDatabase.instance.picTransResultDao()
    }

    val ldaPicTransHistory: MutableLiveData<List<PicTransResultBean>> = MutableLiveData()

    fun getAll() = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        ldaPicTransHistory.postValue(dao.queryAll())
        hideLoading()
    }

    /**
     * Cold flow: the delete runs only when collected, then emits true once after the reload.
     */
    fun delete(list: List<PicTransResultBean>) = flow {
        showLoading()
        dao.delete(*list.toTypedArray())
        ldaPicTransHistory.postValue(dao.queryAll())
        hideLoading()
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Same steps as delete, but launched at once and returned as a Job.
     */
    fun deleteList(list: List<PicTransResultBean>) = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        dao.delete(*list.toTypedArray())
        ldaPicTransHistory.postValue(dao.queryAll())
        hideLoading()
    }

}
