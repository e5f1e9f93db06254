/*
 * Single callback that receives conversion progress as a Float.
 */
package com.dorvevo.module_office_tools.listener

interface PdfConversionProgressListener{
    fun onProgressUpdate(progress:Float)
}
