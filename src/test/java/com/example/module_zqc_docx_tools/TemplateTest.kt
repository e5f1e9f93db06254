/*
 * Tests the template screen in two cases. With StandIns running, it lists templates and downloads
 * the first one into filesDir/resume as a .docx whose document.xml carries the title, and the file
 * manager then lists that file. With template.url pointing at a port nothing is expected to listen
 * on, it shows a retry page and no download buttons. Before each test, the PDFDatabase singleton
 * is cleared by reflection so that it opens on the current Application.
 */
package com.example.module_zqc_docx_tools

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.module_zqc_docx_tools.room.PDFDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class TemplateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The file manager's database is a process-wide singleton: drop the one an earlier test opened on its own Application. */
    @Before
    fun freshDatabase() = PDFDatabase::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    @Test
    fun templatesAreListedAndOneDownloadsIntoTheFileManager() {
        standin.StandIns.startAll()
        val activity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        waitUntil { compose.onAllNodes(hasText("简约个人求职简历")).fetchSemanticsNodes().isNotEmpty() }
        // Clicks the first 下载 button. The test expects it to belong to 简约个人求职简历, which is checked
        // on disk below.
        compose.onAllNodesWithText("下载")[0].performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("下载成功，可前往文件管理查看", ShadowToast.getTextOfLatestToast())
        val doc = File(activity.filesDir, "resume/简约个人求职简历.docx")
        // A .docx is a zip archive. Its body is word/document.xml, read as UTF-8 so that the
        // Chinese title can be matched.
        val text = ZipFile(doc).use { it.getInputStream(it.getEntry("word/document.xml")).readBytes().toString(Charsets.UTF_8) }
        assertTrue(text.contains("简约个人求职简历"))

        // The file manager lists it.
        Robolectric.buildActivity(PDFSelectActivity::class.java).setup()
        // The new file manager screen must list the downloaded file by its full name.
        waitUntil { compose.onAllNodes(hasText("简约个人求职简历.docx")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anUnreachableTemplateServerShowsTheErrorPage() {
        // A connection to port 9 on localhost is expected to fail, and that failure drives the
        // error page.
        System.setProperty("template.url", "http://localhost:9/")
        try {
            Robolectric.buildActivity(TemplateActivity::class.java).setup()
            waitUntil { compose.onAllNodes(hasText("重试")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodes(hasText("下载")).fetchSemanticsNodes().isEmpty())
        } finally {
            // Cleared in finally so the property cannot reach later tests in the same JVM.
            System.clearProperty("template.url")
        }
    }
}
