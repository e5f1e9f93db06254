/*
 * Label for the manage button: shows one of two fixed texts, chosen by whether managing mode is
 * on, read through isManagingState at each composition.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ManageButtonLabel(private val isManagingState: State<Boolean>) : @Composable
(RowScope) -> Unit{
    @Composable
    override fun invoke(scope: RowScope) {
        Text(if (isManaging(isManagingState)) "取消管理" else "管理文件")
    }

}
