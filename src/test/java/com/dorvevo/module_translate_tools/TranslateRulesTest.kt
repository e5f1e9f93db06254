/*
 * Checks edge cases of the translate module, each test on a fresh page. Picking a target language
 * retranslates, and a slow first reply cannot overwrite a newer result. A failing service gives a
 * toast and no text, and a blank picture finishes TakepictureResultActivity. Short or silent
 * presses give only toasts, and closing a recording stops the microphone. Network tests redirect
 * the service through the youdao.url system property and undo it in finally; microphone tests feed
 * Robolectric's AudioRecord through a source provider that is cleared after each test.
 */
package com.dorvevo.module_translate_tools

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_translate_tools.activity.JustTranslateFun
import com.dorvevo.module_translate_tools.activity.MutualTranslateActivity
import com.dorvevo.module_translate_tools.activity.TakepictureResultActivity
import com.dorvevo.module_translate_tools.activity.TranslateActivity
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.dialog.LanguagePickDialog
import com.dorvevo.module_translate_tools.dialog.MutualTranRecordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The rules and failure paths the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class TranslateRulesTest {
    /**
     * A getter, so each use fetches the application of the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun servers() = standin.StandIns.startAll()

    /**
     * Clears the AudioRecord source after each test so a provider set here cannot feed the next
     * test's microphone.
     */
    @After
    fun quiet() = ShadowAudioRecord.clearSource()

    /**
     * Opens the translation page as the host does and types the input without translating it.
     */
    private fun textPage(input: String): TranslateActivity {
        JustTranslateFun(hostActivity(), "翻译页面")
        return startNext(TranslateActivity::class.java).also { it.view<EditText>(R.id.etContent).setText(input) }
    }

    /** The language list comes from the assets under pinyin letters; a pick translates again into it. */
    @Test
    fun pickedTargetLanguageTranslatesAgain() {
        val page = textPage("早上好")
        page.view<TextView>(R.id.tvLangTo).performClick()
        waitFor("the language dialog") { page.supportFragmentManager.fragments.any { it is LanguagePickDialog } }
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<LanguagePickDialog>().single()
        // The list is taken once and polled until it fills, so the wait only ends if the adapter
        // fills this same list instance.
        val langs = dialog.adapterLangs.list
        waitFor("the language list") { langs.isNotEmpty() }
        // firstChar must already be in sorted order, and the entry with code ja must sit under R.
        assertEquals(langs.map { it.firstChar }.sorted(), langs.map { it.firstChar })
        assertEquals("R", langs.single { it.code == "ja" }.firstChar)
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rvLang)
        // Scrolls the ja entry into view, since only laid-out children can be searched for it.
        rows.scrollToPosition(langs.indexOfFirst { it.code == "ja" })
        waitFor("the rows") { rows.childCount > 0 }
        val japanese = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLang).text.toString() == "日语" }
        // The pick sets the target label at once, while the new translation arrives asynchronously
        // and is waited for.
        japanese.performClick()
        assertEquals("日语", page.view<TextView>(R.id.tvLangTo).text.toString())
        waitFor("the new translation") { page.view<TextView>(R.id.tvTransResult).text.toString() == "[ja] 早上好" }

        // A list shorter than a row shows no row whole; scrolling it keeps the letter bar. Then the
        // page is recreated (a rotation) with the dialog open.
        page.view<TextView>(R.id.tvLangTo).performClick()
        waitFor("the dialog again") { page.supportFragmentManager.fragments.any { it is LanguagePickDialog } }
        val again = page.supportFragmentManager.fragments.filterIsInstance<LanguagePickDialog>().single()
        val short = again.requireView().findViewById<RecyclerView>(R.id.rvLang)
        // A height of one pixel makes the list shorter than any row, so no row shows whole.
        // smoothScrollBy then scrolls one pixel, and recreate() rebuilds the page with the dialog
        // open. The test passes if neither step throws.
        short.layoutParams = short.layoutParams.apply { height = 1 }
        waitFor("the short list") { short.height == 1 && short.childCount > 0 }
        short.smoothScrollBy(0, 1)
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A translation still pending when the user taps translate again does not overwrite the newer result. */
    @Test
    fun lateReplyDoesNotOverwriteANewerTranslation() {
        // Saved so the finally block puts the normal service address back.
        val real = System.getProperty("youdao.url")
        val asked = java.util.concurrent.CountDownLatch(1)
        val answer = java.util.concurrent.CountDownLatch(1)
        // Port 0 lets the system choose a free port, read back later from slow.address.port.
        val slow = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("localhost", 0), 0)
        // Signals asked as soon as a request arrives, then blocks until answer opens, so the first
        // translation stays pending for as long as the test needs.
        slow.createContext("/api") { ex ->
            asked.countDown()
            answer.await()
            // The late reply carries a different translation, so if it reached the screen the
            // final check would fail.
            val body = """{"errorCode":"0","query":"晚安","translation":["旧的回答"]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        slow.start()
        try {
            System.setProperty("youdao.url", "http://localhost:${slow.address.port}/")
            val page = textPage("晚安")
            page.view<TextView>(R.id.ivFyTab2).performClick()
            // The property is switched back only once the first request has surely arrived, so the
            // second tap reaches the normal server.
            check(asked.await(30, java.util.concurrent.TimeUnit.SECONDS)) { "the first request never came" }
            System.setProperty("youdao.url", real)
            page.view<TextView>(R.id.ivFyTab2).performClick()
            val result = page.view<TextView>(R.id.tvTransResult)
            waitFor("the newer translation") { result.text.toString() == "[en] 晚安" }
            // Releases the old reply only after the newer result shows. The main looper then keeps
            // running for one second so the late reply can land before the check.
            answer.countDown()
            val end = System.currentTimeMillis() + 1000
            waitFor("the late reply") { System.currentTimeMillis() > end }
            assertEquals("[en] 晚安", result.text.toString())
        } finally {
            // countDown on an open latch has no effect; this frees the blocked handler thread if
            // the test failed before the release above.
            answer.countDown()
            slow.stop(0)
            System.setProperty("youdao.url", real)
        }
    }

    /** A translate service that answers with an error shows the failure toast. */
    @Test
    fun failingServiceShowsTranslationFailed() {
        // Points the service at a path on YoudaoServer's port that is expected to answer with an
        // error; clearProperty in finally removes the override.
        System.setProperty("youdao.url", "http://localhost:${standin.YoudaoServer.PORT}/missing/")
        try {
            val page = textPage("晚安")
            page.view<TextView>(R.id.ivFyTab2).performClick()
            waitFor("the failure toast") { lastToast() == "翻译失败" }
            // A failed translation leaves the result view empty.
            assertEquals("", page.view<TextView>(R.id.tvTransResult).text.toString())
        } finally {
            System.clearProperty("youdao.url")
        }
    }

    /** A picture without text closes the result page with the code's hint. */
    @Test
    fun pictureWithoutTextClosesTheResultPage() {
        // A 200 by 100 all-white PNG gives the recognizer a picture with no text on it.
        val blank = File(app.cacheDir, "blank.png")
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = java.awt.Color.WHITE; fillRect(0, 0, 200, 100) }
        }, "png", blank)
        TakepictureResultActivity.start(hostActivity(), blank.path,
            TranslateConfig(SupportLang("Chinese", "中文", "zh-CHS"), SupportLang("English", "英语", "en")))
        val result = startNext(TakepictureResultActivity::class.java)
        // The page finishes itself when nothing is recognized, and the toast is checked only after
        // that.
        waitFor("the page to close") { result.isFinishing }
        assertEquals("未检测到文字，请重新拍照", lastToast())
    }

    /** A press under 1.5 s is dropped; a recording of silence is "not heard". */
    @Test
    fun shortPressAndSilenceAreNotTranslated() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // An empty array means the microphone hears only zero samples.
        microphone(ByteArray(0))
        val page = Robolectric.buildActivity(MutualTranslateActivity::class.java).setup().get()
        val talk = page.view<TextView>(R.id.tvSayToLang)
        fun touch(action: Int) = talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0))

        touch(MotionEvent.ACTION_DOWN)
        // 300 ms of looper time is under the 1.5 s minimum, so the release gives the too-short
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        touch(MotionEvent.ACTION_UP)
        assertEquals("语音过短~", lastToast())

        touch(MotionEvent.ACTION_DOWN)
        // 85 steps of 20 ms advance the looper clock by 1.7 s and let 1.7 s of real time pass for
        // the recording thread, past the minimum but hearing only silence.
        repeat(85) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        touch(MotionEvent.ACTION_UP)
        waitFor("the not-heard toast") { lastToast() == "未识别到您的声音~" }
        // An unheard recording adds no bubble to the list.
        assertTrue(page.view<RecyclerView>(R.id.rvTranMutual).childCount == 0)
    }

    /** Back while the talk button is held, or the page recreated (a rotation), stops the microphone. */
    @Test
    fun closedRecordingStopsTheMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Counts reads so the test can tell whether the recording loop still pulls from the
        // microphone.
        val reads = java.util.concurrent.atomic.AtomicInteger()
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    reads.incrementAndGet()
                    // Each read takes 10 ms and reports a full buffer without writing to it,
                    // pacing a live loop at about 100 reads a second.
                    Thread.sleep(10)
                    return size
                }
            }
        }
        val controller = Robolectric.buildActivity(MutualTranslateActivity::class.java).setup()
        // Looks up the talk button on the current activity, which changes after recreate. It then
        // waits for at least three more reads, showing that recording has started.
        fun press() {
            val talk = controller.get().view<TextView>(R.id.tvSayFromLang)
            talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            val before = reads.get()
            waitFor("the microphone") { reads.get() > before + 2 }
        }
        // After the main looper drains, no read may happen for 300 ms; a loop still running at 10
        // ms per read would make about 30.
        fun assertQuiet() {
            shadowOf(Looper.getMainLooper()).idle()
            val heard = reads.get()
            Thread.sleep(300)
            assertEquals(heard, reads.get())
        }
        press()
        // Cancels the MutualTranRecordDialog that the press opened, as Back would.
        controller.get().supportFragmentManager.fragments.filterIsInstance<MutualTranRecordDialog>().single().dialog!!.cancel()
        assertQuiet()
        press()
        // controller.recreate() rebuilds the activity as a rotation would; afterwards the
        // microphone must be quiet and no record dialog restored.
        controller.recreate()
        assertQuiet()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is MutualTranRecordDialog })
    }
}
