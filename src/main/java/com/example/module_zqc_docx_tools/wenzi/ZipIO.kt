/*
 * Pairs a ZipEntry with the File that it maps to.
 */
package com.example.module_zqc_docx_tools.wenzi

import java.io.File
import java.util.zip.ZipEntry

data class ZipIO(val entry: ZipEntry, val output: File)
