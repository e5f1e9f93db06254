package com.example.module_zqc_docx_tools.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max

object ImageUtils {
    /** How a file is decoded to fit a size: the decoded width and height, and whether a bitmap of that size is reused. */
    class BitmapOption(val outWidth: Int, val outHeight: Int, val inSampleSize: Int, val isInBitmap: Boolean)

    /** The power-of-two sampling that brings the image at [path] within [reqWidth] x [reqHeight]. */
    fun calculatedBitmapOption(path: String, reqWidth: Int, reqHeight: Int): BitmapOption {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= reqWidth || bounds.outHeight / (sample * 2) >= reqHeight) sample *= 2
        val w = max(1, bounds.outWidth / sample)
        val h = max(1, bounds.outHeight / sample)
        return BitmapOption(w, h, sample, bounds.outWidth > 0 && bounds.outHeight > 0)
    }

    /** Decodes [file] into [inBitmap] (sampled as [option] says); a plain decode when it cannot be reused. */
    fun decodeFileWithInBitmap(file: File, inBitmap: Bitmap, option: BitmapOption): Bitmap? {
        val opts = BitmapFactory.Options().apply {
            inSampleSize = option.inSampleSize
            inMutable = true
            this.inBitmap = inBitmap
        }
        return try {
            BitmapFactory.decodeFile(file.path, opts)
        } catch (e: IllegalArgumentException) {
            BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = option.inSampleSize })
        }
    }

    fun decodeFile(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** Scales [inputBitmap] down to fit [maxWidth] x [maxHeight] and re-encodes it as JPEG at [quality]. */
    fun compressImage(inputBitmap: Bitmap, quality: Int, maxWidth: Int, maxHeight: Int): Bitmap {
        val scale = minOf(1f, maxWidth.toFloat() / inputBitmap.width, maxHeight.toFloat() / inputBitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(
            inputBitmap, (inputBitmap.width * scale).toInt(), (inputBitmap.height * scale).toInt(), true
        ) else inputBitmap
        val bytes = bitmapToByteArray(scaled, Bitmap.CompressFormat.JPEG, quality)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: scaled
    }

    fun bitmapToByteArray(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(format, quality, it) }.toByteArray()
}
