package com.example.module_zqc_docx_tools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A white picture with [lines] of black Chinese text, written as PNG into [dir]. */
fun chinesePicture(dir: File, vararg lines: String): File {
    val bitmap = Bitmap.createBitmap(900, 140 + 120 * lines.size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val paint = Paint().apply { color = Color.BLACK; textSize = 80f; isAntiAlias = true }
    lines.forEachIndexed { i, s -> canvas.drawText(s, 60f, 150f + 120 * i, paint) }
    return File(dir, "picture_${System.nanoTime()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/** Runs the main looper until [done] holds (network answers arrive on other threads). */
fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/** Answers the picker [activity] opened last with [uris], as the system picker would. */
fun answerPicker(activity: Activity, vararg uris: Uri) {
    val request = shadowOf(activity).nextStartedActivityForResult
    val data = Intent().setData(uris[0])
    if (uris.size > 1) {
        data.clipData = android.content.ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
    }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
}
