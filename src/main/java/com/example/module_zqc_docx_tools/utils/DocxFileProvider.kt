package com.example.module_zqc_docx_tools.utils

import androidx.core.content.FileProvider

/** This module's file provider (authority `<package>.docxFileProvider`), for opening and sharing its files. */
class DocxFileProvider : FileProvider()
