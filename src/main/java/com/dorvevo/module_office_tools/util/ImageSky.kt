/*
 * Maps a file name's extension, compared in lower case, to a drawable resource used as its icon,
 * with one fallback icon for every other extension.
 */
package com.dorvevo.module_office_tools.util

import com.dorvevo.module_office_tools.R

object ImageSky {

    fun getShowImage(fileName: String): Int {
        // Without a dot the whole name is taken, so "Report.PDF" maps to pdf but a bare name falls
        // to the else branch unless it equals a listed extension.
        val extension = fileName.substringAfterLast('.').lowercase()

        return when (extension) {
            "docx", "doc" -> {
                R.drawable.office_tools_ic3
            }

            "txt" -> {
                R.drawable.office_tools_ic4
            }

            "jpg", "jpeg", "png" -> {
                R.drawable.office_tools_ic5
            }

            "xls", "xlsx" -> {
                R.drawable.office_tools_ic9
            }

            "ppt", "pptx" -> {
                R.drawable.office_tools_ic10
            }

            "pdf" -> {
                R.drawable.office_tools_ic1
            }

            else -> {
                R.drawable.office_tools_ic8
            }
        }
    }
}
