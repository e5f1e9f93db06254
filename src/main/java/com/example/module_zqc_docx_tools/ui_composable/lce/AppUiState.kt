/*
 * Models a screen's loading, content, no-content and error states as one sealed type, with boolean
 * checks and a readable toString for each case.
 */
package com.example.module_zqc_docx_tools.ui_composable.lce

/**
 * Loading-Content-Error UI State 封装
 *
 */
sealed class AppUiState<out R> {

    val isLoading: Boolean
        get() = this is AppUiLoading

    val isSuccessful: Boolean
        get() = this is AppSuccess

    val isNoContent: Boolean
        get() = this is AppNoContent

    val isError: Boolean
        get() = this is AppUiError

    override fun toString(): String {
        // The when covers every sealed subtype, so adding one forces a new branch; a null error
        // prints "unknown error".
        return when (this) {
            is AppSuccess -> "Success[data=$data]"
            is AppNoContent -> "NoContent[reason=$reason]"
            is AppUiError -> "Error[exception=${error?.localizedMessage ?: "unknown error"}]"
            AppUiLoading -> "Loading"
        }
    }

    /**
     * Returns the data if this state is [AppSuccess], otherwise null.
     */
    fun <T> successOrNull(): T? = (this as? AppSuccess<R>)?.data as T?
}
