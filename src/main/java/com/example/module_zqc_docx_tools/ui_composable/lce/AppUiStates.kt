/*
 * Screen load outcomes as AppUiState subtypes: loading, success carrying data, empty with an
 * optional reason, and error carrying a string resource id, a code and a cause.
 */
package com.example.module_zqc_docx_tools.ui_composable.lce

import androidx.annotation.StringRes

data object AppUiLoading : AppUiState<Nothing>()

data class AppSuccess<out T>(val data: T) : AppUiState<T>()

data class AppNoContent(val reason: String? = null) : AppUiState<Nothing>()

data class AppUiError(@StringRes val requestMessage: Int, val errorCode: Int, val error: Throwable?) : AppUiState<Nothing>()
