/*
 * Translates text, saves results that are not blank through the translation database dao, and
 * publishes recent and full history lists through LiveData. The last translation is kept in
 * curTextTransResult, which the no-argument favorite and playback methods read, so they do nothing
 * until translate has run. Database work runs on the IO dispatcher and reaches observers through
 * postValue. Each play method toggles: calling it while audio is playing stops playback and
 * returns without starting anything.
 */
package com.dorvevo.module_translate_tools.model

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.db.dao.TransResultDao
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2
import com.dorvevo.module_translate_tools.utils.TranslateManager
import com.dorvevo.module_translate_tools.utils.player.MyPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TextTranslateModel : BaseViewModel2() {

    //最近历史记录
    val ldaLatelyHistory = MutableLiveData<List<TextTransResultBean>>()

    //文本翻译历史记录
    val ldaTextTransHistoryList = MutableLiveData<List<TextTransResultBean>>()

    private val transManager by lazy { TranslateManager.instance }

    private val transResultDao by lazy { TransDatabase.instance.transResultDao() }

    //当前转换结果
    private var curTextTransResult : TextTransResultBean? = null

    private val player by lazy { MyPlayerManager.getInstance() }

    /**
     * 翻译 并发射结果
     */
    fun translate(txt : String,translateConfig : TranslateConfig) : Flow<String> = flow {
        // The result is stored even when it is null or blank, so a failed translation replaces the
        // earlier one for favorite and playback.
        curTextTransResult = transManager.translate(txt,translateConfig)
        // A null bean or a null result both become "", which is what the collector receives.
        val result = curTextTransResult?.result ?: ""
        //若翻译结果不为空 则直接入库
        if (null != curTextTransResult && result.isNotBlank()) {
            transResultDao.insert(curTextTransResult!!)
            // This launches a separate coroutine, so the recent list may refresh after the result
            // is emitted.
            getLatelyHistory()
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 收藏当前转换结果
     */
    fun favorite() : Job = viewModelScope.launch(Dispatchers.IO) {
        if (curTextTransResult != null){
            // The flag is set on the shared bean itself, so it stays liked for any later save of
            // the same object.
            curTextTransResult!!.like = true
            transResultDao.insert(curTextTransResult!!)
            ToastUtils.showLong("收藏成功!")
            ldaTextTransHistoryList.postValue(transResultDao.queryAll())
        }
    }

    fun favorite(bean : TextTransResultBean) : Job = viewModelScope.launch(Dispatchers.IO) {
        // Only a copy with the flag inverted is written, so the caller's bean is unchanged, for
        // example like=false is stored as true. Callers should use the reposted list.
        transResultDao.update(bean.copy(like = !bean.like))
        ldaTextTransHistoryList.postValue(transResultDao.queryAll())
    }

    /**
     * 播放当前转换结果
     */
    fun playTransResult(){
        // The check must come first so that a second tap stops playback instead of restarting it.
        if(player.isPlaying()){
            player.stopAudio()
            return
        }
        curTextTransResult?.let {
            if(it.tSpeakUrl.isBlank()){
                ToastUtils.showShort("播放失败")
            }else{
                player.playAudio(it.tSpeakUrl,null,MediaPlayer.OnErrorListener { mp, what, extra ->
                    ToastUtils.showShort("播放失败")
                    // Returning false tells MediaPlayer the error was not handled, so its
                    // completion listener is called next.
                    return@OnErrorListener false
                })
            }
        }
    }

    /**
     * 播放转换源语音
     */
    fun playTransResult_Chinese(){
        if(player.isPlaying()){
            player.stopAudio()
            return
        }
        curTextTransResult?.let {
            // Uses the source-text audio url rather than tSpeakUrl.
            if(it.speakUrl.isBlank()){
                ToastUtils.showShort("播放失败")
            }else{
                player.playAudio(it.speakUrl,null,MediaPlayer.OnErrorListener { mp, what, extra ->
                    ToastUtils.showShort("播放失败")
                    return@OnErrorListener false
                })
            }
        }
    }

    //停止播放
    fun stopPlayer(){
        player.stopAudio()
    }

    /**
     * Does the same as the no-argument version for any history item, without touching
     * curTextTransResult.
     */
    fun playTransResult(resultBean : TextTransResultBean){
        if(player.isPlaying()){
            player.stopAudio()
            return
        }
        resultBean.let {
            if(it.tSpeakUrl.isBlank()){
                ToastUtils.showShort("播放失败")
            }else{
                player.playAudio(it.tSpeakUrl,null,MediaPlayer.OnErrorListener { mp, what, extra ->
                    ToastUtils.showShort("播放失败")
                    return@OnErrorListener false
                })
            }
        }
    }

    fun getLatelyHistory() : Job = viewModelScope.launch(Dispatchers.IO) {
        ldaLatelyHistory.postValue(transResultDao.queryLately())
    }

    fun getTextTransHistory() : Job = viewModelScope.launch(Dispatchers.IO) {
        ldaTextTransHistoryList.postValue(transResultDao.queryAll())
    }

    /**
     * 删除列表记录
     */
    fun deleteList(list : List<TextTransResultBean>) : Job = viewModelScope.launch(Dispatchers.IO) {
        // queryAll runs only after the delete in the same coroutine, so the reposted list already
        // leaves out the removed rows.
        transResultDao.delete(*list.toTypedArray())
        ldaTextTransHistoryList.postValue(transResultDao.queryAll())
    }

    fun getHistoryById(id : Long) : Flow<TextTransResultBean?> = flow {
        // Emits null when no row has this id.
        emit(transResultDao.queryById(id))
    }.flowOn(Dispatchers.IO)

}
