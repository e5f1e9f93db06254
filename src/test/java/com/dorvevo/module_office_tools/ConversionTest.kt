package com.dorvevo.module_office_tools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_office_tools.activity.EnterFunction
import com.dorvevo.module_office_tools.remote.url.DOWNLOAD_PATH
import java.io.File
import java.time.Duration
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMediaScanner::class])
class ConversionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val docs get() = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }

    @Before
    fun setUp() {
        standin.StandIns.startAll()
        // the user has given all-files access and the gallery
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        ShadowStatFs.registerStats(DOWNLOAD_PATH, 100_000, 90_000, 90_000)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun pdfToWordExcelPptTxt() {
        val pdf = writePdf(File(docs, "report.pdf"), listOf("Alpha page one", "Beta page two"))
        for ((label, ext) in listOf("PDF转Word" to "docx", "PDF转Excel" to "xlsx", "PDF转PPT" to "pptx", "PDF转TXT" to "txt")) {
            val out = convertFromWeekTools(label, pdf.name)
            assertEquals("report.$ext", out.name)
            val text = textOf(out)
            assertTrue(text, "Alpha page one" in text && "Beta page two" in text)
        }
    }

    // --- helpers -------------------------------------------------------------------------------------

    /** EnterFunction from a host activity, then pick [fileName] in the list and convert it. */
    private fun convertFromWeekTools(label: String, fileName: String): File {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        EnterFunction(host, label)
        val select = ActivityScenario.launch<Activity>(shadowOf(host).nextStartedActivity)
        waitFor("file list") { shown(fileName) }
        compose.onNodeWithText(fileName).performClick()
        var next: Intent? = null
        select.onActivity { next = shadowOf(it).nextStartedActivity }
        select.close()
        return convert(next!!)
    }

    private fun convert(intent: Intent): File {
        ActivityScenario.launch<Activity>(intent).use {
            compose.onNodeWithText("开始转换").performClick()
            compose.onNodeWithText("确定").performClick()
            waitFor("conversion") { shown("转换成功") }
            val path = compose.onAllNodesWithText("文件已保存至：", substring = true).fetchSemanticsNodes().first()
                .config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text.substringAfter("：")
            return File(path).also { assertTrue(it.path, it.isFile) }
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; toast: ${ShadowToast.getTextOfLatestToast()} " + File(DOWNLOAD_PATH).listFiles()?.map { it.name + ":" + it.length() } }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun writePdf(file: File, pages: List<String>, password: String? = null): File = PDDocument().use { doc ->
        for (text in pages) {
            val page = PDPage()
            doc.addPage(page)
            PDPageContentStream(doc, page).use {
                it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 14f)
                it.newLineAtOffset(60f, 700f); it.showText(text); it.endText()
            }
        }
        if (password != null) doc.protect(StandardProtectionPolicy("owner-$password", password, AccessPermission()).apply { encryptionKeyLength = 128 })
        doc.save(file)
        file
    }

    private fun textOf(file: File): String = when (file.extension) {
        "docx" -> XWPFDocument(file.inputStream()).use { d -> d.paragraphs.joinToString("\n") { it.text } }
        "xlsx" -> XSSFWorkbook(file.inputStream()).use { b -> b.joinToString("\n") { s -> s.joinToString("\n") { r -> r.joinToString(" ") { it.stringCellValue } } } }
        "pptx" -> XMLSlideShow(file.inputStream()).use { s -> s.slides.joinToString("\n") { sl -> sl.shapes.joinToString("\n") { (it as? org.apache.poi.xslf.usermodel.XSLFTextShape)?.text ?: "" } } }
        "pdf" -> Loader.loadPDF(file).use { PDFTextStripper().getText(it) }
        else -> file.readText()
    }
}
