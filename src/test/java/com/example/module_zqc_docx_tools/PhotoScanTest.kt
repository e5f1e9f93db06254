/*
 * Checks the photo OCR screen against the daily recognition count kept in MmkvUtils under
 * BD_OCR_NUM. Every scan is opened as the app opens it: go calls PhotoScanActivity.go from a
 * throwaway host activity and builds PhotoScanActivity from the intent that call started. Pictures
 * come from chinesePicture. Each test waits for the recognised lines or a toast, then compares the
 * stored count and the clipboard. StandIns.startAll runs before every test, and the fixed screen
 * qualifiers with native graphics give drawing and layout real pixels.
 */
package com.example.module_zqc_docx_tools

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.fwlst.lib_base.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PhotoScanTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = standin.StandIns.startAll()

    /**
     * Building from the intent go actually started keeps the path extra exactly as the app sets
     * it.
     */
    private fun go(path: String): ActivityController<PhotoScanActivity> {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PhotoScanActivity.go(host, path)
        return Robolectric.buildActivity(PhotoScanActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun eachPhotoOfTheDayIsRecognisedAndTheDaysCountGoesDown() {
        // Later scans of a day fetch no day count first: each must still wait for its own photo.
        for ((scan, lines) in listOf(listOf("你好世界", "识别成功"), listOf("学校门口", "有书店"), listOf("明天见面", "谢谢帮助")).withIndex()) {
            // Each round writes a new picture, since chinesePicture names files by nanoTime.
            val page = go(chinesePicture(app.cacheDir, *lines.toTypedArray()).path)
            waitUntil { compose.onAllNodes(hasText(lines[1])).fetchSemanticsNodes().isNotEmpty() }
            // The first line must appear exactly once. After this, the stored count must read 19,
            // 18 and 17 after scans 0, 1 and 2 when DAILY_NUM is 20.
            compose.onAllNodes(hasText(lines[0])).fetchSemanticsNodes().let { assertEquals(1, it.size) }
            // The key server's day count (20), less this day's recognitions.
            assertEquals(standin.OcrKeyServer.DAILY_NUM - 1 - scan, MmkvUtils.get("BD_OCR_NUM", 1))

            compose.onNodeWithContentDescription("复制").performClick()
            val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
            // Copy is expected to join the recognised lines with a newline, in the order they were
            // drawn.
            assertEquals(lines.joinToString("\n"), clip.toString())
            // Each round's page is torn down before the next picture is opened.
            page.pause().stop().destroy()
        }
    }

    @Test
    fun aFileThatIsNoPictureEndsItsScanAsRefusedAndTheNextPhotoIsRead() {
        // A text file passed as the picture path.
        go(java.io.File(app.cacheDir, "notes.txt").apply { writeText("这不是图片") }.path)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("识别失败，请换一张图片重试", ShadowToast.getTextOfLatestToast())
        // Waits for the in-progress label to go, so the count is read after the refused scan has
        // finished.
        waitUntil { compose.onAllNodes(hasText("正在识别中")).fetchSemanticsNodes().isEmpty() }
        // The refused scan still used one recognition from the day's count.
        assertEquals(standin.OcrKeyServer.DAILY_NUM - 1, MmkvUtils.get("BD_OCR_NUM", 1))

        go(chinesePicture(app.cacheDir, "学校门口", "有书店").path)
        waitUntil { compose.onAllNodes(hasText("有书店")).fetchSemanticsNodes().isNotEmpty() }
        // The next picture is read normally and uses a second recognition.
        assertEquals(standin.OcrKeyServer.DAILY_NUM - 2, MmkvUtils.get("BD_OCR_NUM", 1))
    }

    @Test
    fun noCountLeftGivesTheMessageAndNoRecognition() {
        // Today's date stored with a count of 0 sets the state in which no recognitions are left.
        MmkvUtils.save("LAST_USED_DATE", LocalDate.now().toString())
        MmkvUtils.save("BD_OCR_NUM", 0)
        go(chinesePicture(app.cacheDir, "不应识别").path)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("今日暂不可用了，明天再来吧~", ShadowToast.getTextOfLatestToast())
        compose.mainClock.autoAdvance = false // the screen's animations need not settle for this look
        assertTrue(compose.onAllNodes(hasText("不应识别")).fetchSemanticsNodes().isEmpty())
        // The count stays 0. The default of 1 would show if the key were missing.
        assertEquals(0, MmkvUtils.get("BD_OCR_NUM", 1))
    }
}
