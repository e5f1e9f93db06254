/*
 * Base view model that screens extend for loading, toast, page-closing and timer signals, and that
 * also serves as a coroutine scope on the IO dispatcher under a supervisor job. Subclasses call
 * the protected helpers, which post to the LiveData fields the screen observes. The two RxJava
 * timers post their ticks the same way. onCleared ends the scope and both timers.
 */
package com.dorvevo.module_office_tools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.toast.Toaster
import com.dorvevo.module_office_tools.mvvm.viewmodel.data.LoadingData
import com.dorvevo.module_office_tools.mvvm.viewmodel.data.OtherCodeData
import com.dorvevo.module_office_tools.mvvm.viewmodel.data.ToastData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * ViewModel层
 */

open class BaseViewModel2 : ViewModel(),
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {


    @JvmField
    val loadingViewData = MutableLiveData<LoadingData>()
    @JvmField
    val otherStatusData = MutableLiveData<OtherCodeData>()
    @JvmField
    val finishActivityData = MutableLiveData<Int>()
    @JvmField
    var countDownTime = MutableLiveData<Int>()
    @JvmField
    var timeData = MutableLiveData<Long>()
    private var downTimeDisposable: Disposable? = null
    private var timeDisposable: Disposable? = null
    /**
     * Every loading helper changes and reposts this one instance, so observers receive the same
     * object each time.
     */
    protected var loadingData = LoadingData(LoadingData.LOADING_STOP)
    protected var toastData = ToastData("")

    //是否请求了权限
    @JvmField
    var permissionCheckData = MutableLiveData<Boolean>()

    protected fun showLoading() {
        loadingData.status = LoadingData.LOADING_START
        loadingViewData.postValue(loadingData)
    }

    /**
     * The tip is stored on the shared LoadingData, so later calls to showLoading() without a tip
     * still carry it.
     */
    protected fun showLoading(tips: String) {
        loadingData.status = LoadingData.LOADING_START
        loadingData.loadingTips = tips
        loadingViewData.postValue(loadingData)
    }

    protected fun hideLoading() {
        loadingData.status = LoadingData.LOADING_STOP
        loadingViewData.postValue(loadingData)
    }

    protected fun showToast(content: String) {
        Toaster.showShort(content)
    }

    protected fun finishActivity() {
        finishActivityData.postValue(0)
    }

    /**
     * 处理token错误：隐藏加载并关闭页面
     */
    protected fun handlerTokenError() {
        hideLoading()
        finishActivity()
    }

    /**
     * 取消倒计时
     */
    fun cancelDownTime() {
        downTimeDisposable?.run {
            dispose()
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountDownTime(count: Int) {
        //先去掉计时
        cancelDownTime()
        // Emits 0 up to count-1, the first at once and then one per second. For count 3 the posted
        // values are 3000, 2000 and 1000 ms. The earlier countdown was disposed just above, so
        // only one runs at a time.
        Observable.intervalRange(0, count.toLong(), 0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that cancelDownTime, a restart, or onCleared can stop this run.
                    downTimeDisposable = d
                }

                override fun onNext(t: Long) {
                    countDownTime.postValue((count - t.toInt()) * 1000)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }


    /**
     * 取消正计时
     */
    fun cancelTime() {
        timeDisposable?.run {
            dispose()
        }
    }

    /**
     * 开始正计时
     */
    fun startTime() {
        var count = 0L
        //先去掉计时
        cancelTime()
        // count is local, so each start posts from zero: 0, 1000, 2000 ms, one per second, until
        // cancelTime or until the model is cleared.
        Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that cancelTime, a restart, or onCleared can stop this run.
                    timeDisposable = d
                }

                override fun onNext(t: Long) {
                    // Posts before incrementing, so the first tick, which arrives at once, reports
                    // 0.
                    timeData.postValue(count * 1000)
                    count++
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun onCleared() {
        // The model's coroutines and both timers end with it, so none keeps it alive.
        cancel()
        // Disposing here also covers a countdown that is still running when the screen goes away.
        cancelDownTime()
        cancelTime()
        super.onCleared()
    }
}
