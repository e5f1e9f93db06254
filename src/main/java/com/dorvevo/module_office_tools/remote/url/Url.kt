package com.dorvevo.module_office_tools.remote.url

import android.os.Environment
import java.io.File

/** Where conversion results are downloaded to (created on first use). */
val DOWNLOAD_PATH: String
    get() = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFConversion"
    ).apply { mkdirs() }.path
