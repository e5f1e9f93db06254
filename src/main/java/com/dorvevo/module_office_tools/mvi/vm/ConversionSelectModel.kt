/*
 * Starts remote conversions through RemoteFile (PDF to document, document to PDF, and URL to PDF)
 * and adapts RemoteFile's StateListener callbacks to a caller-supplied LoadFileListener. Each
 * request builds its own anonymous StateListener that logs the event, writes a status string into
 * _state, and forwards numeric progress, the saved path or the failure message to the listener.
 * All requests write to the one _state, so concurrent requests overwrite each other's status text.
 * The two file-based methods run in the caller's scope, while the URL method runs in
 * viewModelScope on Dispatchers.Default.
 */
package com.dorvevo.module_office_tools.mvi.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.dorvevo.module_office_tools.listener.LoadFileListener
import com.dorvevo.module_office_tools.remote.StateListener
import com.dorvevo.module_office_tools.remote.repostitory.RemoteFile
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConversionSelectModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Latest status text from whichever request reported last; it starts empty and is replaced,
     * not appended, on every callback.
     */
    private val _state = MutableStateFlow<String>("") // 需要监听的值
    /**
     * Launches in the given scope, so cancelling that scope cancels the request, and the returned
     * Job lets the caller cancel just this one. fileType and the optional password go to
     * RemoteFile unchanged.
     */
    fun requestPdf2doc(
        coroutineScope: CoroutineScope,
        file: File,
        fileType: String,
        password: String?,
        listener: LoadFileListener
    ) = coroutineScope.launch {
        RemoteFile.requestPdf2doc(
            file,
            fileType,
            password = password,
            stateListener = object : StateListener {
                override fun upload(pro: Float?) {
                    // A null progress still changes the status to a plain uploading text, but the
                    // listener is only called when a number is present.
                    if (pro != null) {
                        _state.value = "上传进度->$pro"
                    } else {
                        _state.value = "上传中"
                    }
                    pro?.let { listener.uploading(it) }
                }

                // Conversion progress arrives as a Double and is forwarded as-is to transitioning,
                // unlike the Float upload and download values.
                override fun loading(pro: Double) {
                    LogUtils.d(pro)
                    _state.value = "转换进度->$pro"
                    listener.transitioning(pro)

                }

                // Success carries the saved path, which is logged and then forwarded to the
                // listener.
                override fun success(path: String) {
                    LogUtils.d(path)
                    _state.value = "下载成功已保存->${path}"
                    listener.success(path)
                }

                // The failure message becomes the status text verbatim, with no prefix.
                override fun fail(msg: String) {
                    LogUtils.d(msg)
                    _state.value = msg
                    listener.loadFail(msg)
                }

                // The start of the download only updates the status; the listener first hears of
                // the download through progress.
                override fun download(url: String, size: Int?) {
                    _state.value = "开始下载"
                }

                override fun progress(pro: Float) {
                    LogUtils.d(pro)
                    _state.value = "下载进度->$pro"
                    listener.downLoading(pro)
                }
            }
        )

    }


    /**
     * Same adapter as requestPdf2doc but with no password, and the type is taken from the file
     * name instead of being passed in.
     */
    fun requestDoc2pdf(
        coroutineScope: CoroutineScope,
        file: File,
        listener: LoadFileListener
    ) = coroutineScope.launch {
        // Lower-cased with Locale.ROOT so the result does not depend on the device locale:
        // "Report.DOCX" gives "docx", "a.tar.gz" gives "gz", and a name with no dot gives an empty
        // string.
        val type = file.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        RemoteFile.requestDoc2pdf(
            file,
            type,
            stateListener = object : StateListener {
                override fun upload(pro: Float?) {
                    if (pro != null) {
                        _state.value = "上传进度->$pro"
                    } else {
                        _state.value = "上传中"
                    }
                    pro?.let { listener.uploading(it) }
                }


                override fun loading(pro: Double) {
                    LogUtils.d(pro)
                    _state.value = "转换进度->$pro"
                    listener.transitioning(pro)
                }

                override fun success(path: String) {
                    LogUtils.d(path)
                    _state.value = "下载成功已保存->${path}"
                    listener.success(path)
                }

                override fun fail(msg: String) {
                    LogUtils.d(msg)
                    _state.value = msg
                    listener.loadFail(msg)
                }

                override fun download(url: String, size: Int?) {
                    // If size is null, the string template prints the literal text null.
                    _state.value = "开始下载,共${size}页"
                }

                override fun progress(pro: Float) {
                    LogUtils.d(pro)
                    _state.value = "下载进度->$pro"
                    listener.downLoading(pro)
                }

            })
    }


    /**
     * Overload that takes a URL instead of a file. It runs in viewModelScope, so it is cancelled
     * when the ViewModel is cleared, and it starts on Dispatchers.Default, so listener callbacks
     * may not arrive on the main thread.
     */
    fun requestDoc2pdf(url: String, listener: LoadFileListener) =
        viewModelScope.launch(Dispatchers.Default) {
            RemoteFile.requestUrl2pdf(
                url,
                stateListener = object : StateListener {
                    override fun upload(pro: Float?) {
                        if (pro != null) {
                            _state.value = "上传进度->$pro"
                        } else {
                            _state.value = "上传中"
                        }
                        pro?.let { listener.uploading(it) }
                    }

                    override fun loading(pro: Double) {
                        LogUtils.d(pro)
                        _state.value = "转换进度->$pro"
                        listener.transitioning(pro)
                    }

                    override fun success(path: String) {
                        LogUtils.d(path)
                        _state.value = "下载成功已保存->${path}"
                        listener.success(path)
                    }

                    override fun fail(msg: String) {
                        LogUtils.d(msg)
                        _state.value = msg
                        listener.loadFail(msg)
                    }

                    override fun download(url: String, size: Int?) {
                        _state.value = "开始下载，共${size}页"
                    }

                    override fun progress(pro: Float) {
                        LogUtils.d(pro)
                        _state.value = "下载进度->$pro"
                        listener.downLoading(pro)
                    }
                }
            )
        }

}
