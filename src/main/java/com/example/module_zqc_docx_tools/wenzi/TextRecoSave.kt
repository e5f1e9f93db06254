package com.example.module_zqc_docx_tools.wenzi

/**
 * Mode values compared against WhatReco.WHAT; 1 to 3 also pick the page title.
 */
object TextRecoSave {
    const val AS_TXT = 1
    const val AS_DOC = 2
    const val AS_DOC_WITH_PIC = 3
}
