/*
 * Loads the resume template list through AppNetwork into an AppUiState flow for the UI, and holds
 * a separate dialog visibility flag. getResumeTemplate builds a cold flow that emits one
 * AppSuccess with the fetched list. Its catch step turns any thrown error into an AppUiError, and
 * the collector writes the result into resumeTemplate. The state starts as AppUiLoading and is not
 * set back to loading on later calls.
 */
package com.example.module_zqc_docx_tools.vm

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.entity.TemplateResponse
import com.example.module_zqc_docx_tools.network.AppNetwork
import com.example.module_zqc_docx_tools.ui_composable.lce.AppUiError
import com.example.module_zqc_docx_tools.ui_composable.lce.AppNoContent
import com.example.module_zqc_docx_tools.ui_composable.lce.AppUiLoading
import com.example.module_zqc_docx_tools.ui_composable.lce.AppUiState
import com.example.module_zqc_docx_tools.ui_composable.lce.AppSuccess

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class TemplateViewModel : ViewModel() {
    private val appNetwork by lazy { AppNetwork() }
    /**
     * Starts as AppUiLoading, so observers see loading until the first request finishes.
     */
    private val _templateResponse =
        MutableStateFlow<AppUiState<List<TemplateResponse>>>(AppUiLoading)
    val resumeTemplate = _templateResponse.asStateFlow()
    private val _dialog = MutableStateFlow(false)
    val dialog = _dialog.asStateFlow()

    /**
     * Each call launches a separate request; if calls overlap, whichever request finishes last
     * sets the state.
     */
    fun getResumeTemplate() {
        viewModelScope.launch {
            val flow = flow(resumeTemplateEmitter())
                .catch(resumeTemplateErrorHandler())
            flow.collect(resumeTemplateCollector())
        }
    }

    private fun resumeTemplateEmitter(): suspend FlowCollector<AppUiState<List<TemplateResponse>>>.() -> Unit {
        return {
            emit(AppSuccess(appNetwork.getResumeTemplate()))
        }
    }

    private fun resumeTemplateErrorHandler(): suspend FlowCollector<AppUiState<List<TemplateResponse>>>.(Throwable) -> Unit {
        return {
            // Every failure gets error code 1001 and the generic unknown_error message, with the
            // Throwable kept for detail.
            Log.d("net error", "netWorkRequest: $it")
            emit(
                AppUiError(
                    R.string.unknown_error,
                    1001,
                    it
                )
            )
        }
    }

    private fun resumeTemplateCollector(): FlowCollector<AppUiState<List<TemplateResponse>>> {
        return FlowCollector { value ->
            when (value) {
                is AppSuccess -> {
                    // Rewraps the same list in a new AppSuccess.
                    _templateResponse.value = AppSuccess(value.data)
                }

                is AppUiError -> {
                    _templateResponse.value = AppUiError(
                        value.requestMessage,
                        value.errorCode,
                        value.error
                    )
                }

                is AppNoContent -> {
                    // The emitter and error handler here never produce AppNoContent; if one
                    // arrives, it is turned into an error with code 0.
                    _templateResponse.value = AppUiError(
                        R.string.unknown_error,
                        0,
                        Throwable("未知错误")
                    )
                }

                // Loading values are ignored, so the current state stays as it is.
                AppUiLoading -> {
                    // 加载状态不做处理
                }
            }
        }
    }


    /**
     * The dialog flag is independent of the template request and changes only through these two
     * methods.
     */
    fun showDialog() {
        _dialog.value = true
    }

    fun dismissDialog() {
        _dialog.value = false
    }
}
