/*
 * Picks the composable for the current state, passing data only to content on success and the
 * retry callback to the error view.
 */
package com.example.module_zqc_docx_tools.ui_composable.lce

import androidx.compose.runtime.Composable

@Composable
fun <T> LcePage(
    uiState: AppUiState<T>,
    onErrorClick: () -> Unit = { },
    content: @Composable (T) -> Unit
) {
    when (val state = uiState) {
        AppUiLoading -> LoadingContent()
        is AppUiError-> ErrorContent(onErrorClick = onErrorClick)
        is AppNoContent -> NoContent()
        is AppSuccess -> content(state.data as T)
    }
}
