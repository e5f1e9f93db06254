package com.dorvevo.module_translate_tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An activity standing for the host page that calls JustTranslateFun. */
fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** The next activity the app started, built and shown the way the system would. */
fun <T : Activity> startNext(type: Class<T>): T {
    val intent: Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    assertNotNull("nothing was started", intent)
    require(intent!!.component!!.className == type.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(type, intent).also { noCamera { it.setup() } }.get()
}

/** Runs [block]; no camera device under Robolectric: CameraX finds none, so binding the preview fails. */
fun noCamera(block: () -> Unit) {
    try {
        block()
    } catch (e: IllegalArgumentException) {
        if (e.message?.startsWith("No available camera") != true) throw e
    }
}

/** Runs the main looper until [done] holds (work on IO threads and the stand-in servers included). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        noCamera { shadowOf(Looper.getMainLooper()).idle() }
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what; last toast: ${lastToast()}" }
        Thread.sleep(20)
    }
}

fun <V : View> Activity.view(id: Int): V = findViewById(id)

/** The text of the last toast shown (blankj's ToastUtils puts it into the toast's own view). */
fun lastToast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(toast.view)
}

/** Runs [block] off the main thread (Room refuses the main thread) and returns its value. */
fun <T> io(block: () -> T): T = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

/** The microphone (Robolectric's AudioRecord) hears [pcm] (16 kHz 16-bit mono), then silence, in real time. */
fun microphone(pcm: ByteArray) {
    var at = 0
    org.robolectric.shadows.ShadowAudioRecord.setSourceProvider {
        object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(size * 1000L / 32000)
                val n = minOf(size, pcm.size - at).coerceAtLeast(0)
                System.arraycopy(pcm, at, buffer, offset, n)
                buffer.fill(0, offset + n, offset + size)
                at += n
                return size
            }
        }
    }
}
