package com.example.module_zqc_docx_tools.wenzi

/**
 * Formats a recognition result is saved or shared as (ShareRecoResultDialog.saveAsFormat).
 */
object TextRecoSave {
    const val AS_TXT = 1
    const val AS_DOC = 2
    const val AS_DOC_WITH_PIC = 3
}
