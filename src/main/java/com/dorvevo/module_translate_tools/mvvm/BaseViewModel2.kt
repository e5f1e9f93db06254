/*
 * A base ViewModel that publishes UI state through LiveData: a loading indicator, a signal to
 * finish the activity, and two RxJava timers whose ticks are posted as millisecond values. It is
 * also a CoroutineScope, so subclasses can launch coroutines on the IO dispatcher. Every LiveData
 * write uses postValue, so these methods can be called from background threads. Each timer keeps
 * its Disposable in a field. Starting a timer cancels the previous one first, and onCleared
 * disposes both.
 */
package com.dorvevo.module_translate_tools.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.module_translate_tools.mvvm.data.LoadingData
import com.dorvevo.module_translate_tools.mvvm.data.OtherCodeData
import com.dorvevo.module_translate_tools.mvvm.data.ToastData

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel2 : ViewModel(), CoroutineScope {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings, and launches
     * default to Dispatchers.IO.
     */
    private val scope= CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    val loadingViewData = MutableLiveData<LoadingData>()
    val otherStatusData = MutableLiveData<OtherCodeData>()
    val finishActivityData =  MutableLiveData<Int>()
    var countDownTime = MutableLiveData<Int>()
    var timeData = MutableLiveData<Long>()

    /**
     * The same LoadingData instance is mutated and reposted each time, so observers always receive
     * one shared object. Tips set by showLoading(tips) stay in place for later showLoading()
     * calls.
     */
    protected var loadingData = LoadingData(LoadingData.LOADING_STOP)
    protected var toastData: ToastData = ToastData("")


    fun showLoading(){
        loadingData.status = LoadingData.LOADING_START
        loadingViewData.postValue(loadingData)
    }

    protected fun showLoading(tips:String){
        loadingData.status = LoadingData.LOADING_START
        loadingData.loadingTips = tips
        loadingViewData.postValue(loadingData)
    }

    fun hideLoading(){
        loadingData.status = LoadingData.LOADING_STOP
        loadingViewData.postValue(loadingData)
    }

    fun showToast(content:String){
        ToastUtils.showShort(content)
    }

    protected fun finishActivity(){
        // The value 0 carries no meaning of its own; observers only react to the emission.
        finishActivityData.postValue(0)
    }


    protected fun handlerTokenError(){
        hideLoading()
        finishActivity()
    }

    private var downTimeDisposable: Disposable? = null
    fun cancelDownTime() {
        if (downTimeDisposable != null) {
            downTimeDisposable!!.dispose()
        }
    }

    fun startCountDownTime(count: Int) {
        // Cancelling first stops a restart from leaving two timers posting to countDownTime.
        cancelDownTime()
        // Worked example: count = 3 emits t = 0, 1, 2 at 0 s, 1 s and 2 s, posting 3000, 2000 and
        // 1000. The sequence then completes without ever posting 0.
        Observable.intervalRange(0, count.toLong(), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    downTimeDisposable = d
                }

                override fun onNext(t: Long) {
                    this@BaseViewModel2.countDownTime.postValue((count - t.toInt()) * 1000)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}
            })
    }

    private var timeDisposable: Disposable? = null
    fun cancelTime() {
        if (timeDisposable != null) {
            timeDisposable!!.dispose()
        }
    }

    fun startTime() {
        cancelTime()
        // The elapsed time comes from this local counter, not from the emitted t. The first tick
        // fires immediately and posts 0, then 1000, 2000 and so on in milliseconds.
        var count = 0L
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timeDisposable = d
                }
                override fun onNext(t: Long) {
                    this@BaseViewModel2.timeData.postValue(count * 1000)
                    count++
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }


    var permissionCheckData = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // The endless interval and the countdown hold this model until disposed.
        cancelTime()
        cancelDownTime()
    }

}
