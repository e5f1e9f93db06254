/*
 * Runs the web-to-PDF converter end to end against a local HTTP handler. The test loads an article
 * page, asks for a PDF and polls until a toast reports the saved path. It then reads the PDF's
 * text with PDFBox and waits for a matching row in the conversion-record database. Storage is
 * prepared before the activity starts: an external directory, StatFs figures for DOWNLOAD_PATH and
 * the manage-storage permission. One 60-second deadline covers both the toast wait and the
 * database wait.
 */
package com.example.module_hzd_host

import android.Manifest
import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_office_tools.DeviceMediaScanner
import com.dorvevo.module_office_tools.remote.url.DOWNLOAD_PATH
import com.dorvevo.module_office_tools.room.PDFDatabase
import com.example.module_hzd_host.activity.WebConverterActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMediaScanner::class])
class WebConverterTest {
    @Test
    fun loadedPageIsConvertedToPdfAndRecorded() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        standin.StandIns.startAll()
        standin.StandIns.serve(18090, mapOf("/article" to { exchange ->
            standin.StandIns.reply(exchange, 200, "<html><head><title>Article</title></head><body><p>Characters every day 每天学汉字</p></body></html>".toByteArray(), "text/html")
        }))
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // Registers 100,000 total and 90,000 free and available blocks for the download path, so
        // free-space checks there find figures.
        ShadowStatFs.registerStats(DOWNLOAD_PATH, 100_000, 90_000, 90_000)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        val page = Robolectric.buildActivity(WebConverterActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.etUrl).setText("http://localhost:18090/article")
        page.findViewById<View>(R.id.btnLoad).performClick()
        page.findViewById<View>(R.id.btnToPdf).performClick()
        val end = System.currentTimeMillis() + 60_000
        // The loop ends once a toast starts with "已保存". Each round it sleeps so that background
        // threads can run, then advances the main looper clock by 200 ms so delayed posts run too.
        while (ShadowToast.getTextOfLatestToast()?.startsWith("已保存") != true) {
            assertTrue("no PDF; toast: ${ShadowToast.getTextOfLatestToast()}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // The path is taken from the toast itself, so the test checks the very file the app
        // reports.
        val pdf = File(ShadowToast.getTextOfLatestToast().removePrefix("已保存："))
        assertTrue(Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }.contains("Characters every day 每天学汉字"))
        val records = runBlocking {
            val dao = PDFDatabase.getDatabase(app).conversionRecordDao()
            var list = dao.loadAllFileData().first()
            // The record can land after the toast, so the first emission of the flow is read again
            // until it holds this path or the deadline passes.
            while (list.none { it.filePath == pdf.path } && System.currentTimeMillis() < end) { Thread.sleep(20); list = dao.loadAllFileData().first() }
            list
        }
        // Checked again because the loop above can also end at the deadline without a match.
        assertTrue(records.any { it.filePath == pdf.path })
    }
}
