/*
 * Robolectric tests that run the office-tools conversions end to end. PDFs and Office files are
 * generated with PDFBox and Apache POI in the Documents folder of external storage. Each
 * conversion is started from a tile on WeekToolPageActivity, and its output is read back to check
 * that the text survived. A conversion follows a fixed chain: weekTools taps the tile, the next
 * started activity is the file list, tapping a file starts the conversion screen, and convert
 * presses 开始转换 and 确定, waits for success and reads the saved path off the screen. The records
 * stored in the Room database are then checked in MainActivity's 转换记录 tab.
 */
package com.dorvevo.module_office_tools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import com.dorvevo.module_office_tools.activity.pdf.ConversionActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.RandomAccessFile
import javax.imageio.ImageIO
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_hzd_host.activity.WeekToolPageActivity
import com.example.module_hzd_host.findTabs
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
import com.dorvevo.module_office_tools.room.PDFDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * Every test here runs with DeviceMediaScanner and DevicePdfRenderer installed as shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMediaScanner::class, DevicePdfRenderer::class])
class ConversionTest {
    /**
     * An empty compose rule, because activities are launched by ActivityScenario or Robolectric
     * and not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each access resolves the external storage directory anew and recreates
     * Documents if it is missing.
     */
    private val docs get() = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }

    @Before
    fun setUp() {
        standin.StandIns.startAll()
        // the user has given all-files access and the gallery
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers the external storage root with ShadowEnvironment as an external directory.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // DOWNLOAD_PATH reports 100000 blocks with 90000 free and 90000 available, so any
        // free-space check there sees mostly free space.
        ShadowStatFs.registerStats(DOWNLOAD_PATH, 100_000, 90_000, 90_000)
        // what utilcodex's provider does at app start (no manifest merger here)
        com.blankj.utilcode.util.Utils.init(app)
        // FileProvider and the database keep their state across tests; each test has its own storage
        PDFDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // INSTANCE is cleared first, so no open instance keeps using the deleted file, and the
        // next getDatabase builds an empty database for this test.
        app.deleteDatabase("pdf_database")
        // FileProvider caches one path strategy per authority in the static sCache map; emptying
        // it makes this test's storage paths be read again.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Grants all-files access and image reading before any screen is opened.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun pdfToWordExcelPptTxt() {
        // Two pages with distinct text, so each output is checked to keep both pages.
        val pdf = writePdf(File(docs, "report.pdf"), listOf("Alpha page one", "Beta page two"))
        // Pairs of tile label and output extension. Each pass is a fresh conversion of the same
        // report.pdf, so the output keeps the base name and changes only the extension.
        for ((label, ext) in listOf("PDF转Word" to "docx", "PDF转Excel" to "xlsx", "PDF转PPT" to "pptx", "PDF转TXT" to "txt")) {
            val out = convertFromWeekTools(label, pdf.name)
            assertEquals("report.$ext", out.name)
            // textOf picks the reader by the output's extension.
            val text = textOf(out)
            assertTrue(text, "Alpha page one" in text && "Beta page two" in text)
        }
        // a name with a space and Chinese characters: the viewer is still given the file's type
        assertEquals("季度 报告.txt", convertFromWeekTools("PDF转TXT", writePdf(File(docs, "季度 报告.pdf"), listOf("Gamma")).name).name)
    }

    @Test
    fun documentsAndImageToPdf() {
        // Each source is written with POI and holds the text expected back in its PDF. The Chinese
        // characters check that non-Latin text survives the conversion.
        XWPFDocument().use { d -> d.createParagraph().createRun().setText("Word body text 汉字学习"); File(docs, "letter.docx").outputStream().use { d.write(it) } }
        XSSFWorkbook().use { b -> b.createSheet().createRow(0).createCell(0).setCellValue("Cell value 42"); File(docs, "sheet.xlsx").outputStream().use { b.write(it) } }
        XMLSlideShow().use { s -> s.createSlide().createTextBox().text = "Slide words"; File(docs, "slides.pptx").outputStream().use { s.write(it) } }
        File(docs, "notes.txt").writeText("Plain note line 每天识字")
        // one record of another type, for the records tab's filter
        assertEquals("journal.txt", convertFromWeekTools("PDF转TXT", writePdf(File(docs, "journal.pdf"), listOf("Journal")).name).name)
        // Each triple is the tile label, the input name and the expected text. The output keeps
        // the base name with .pdf, e.g. letter.docx gives letter.pdf.
        for ((label, name, text) in listOf(
            Triple("Word转PDF", "letter.docx", "Word body text 汉字学习"), Triple("Excel转PDF", "sheet.xlsx", "Cell value 42"),
            Triple("PPT转PDF", "slides.pptx", "Slide words"), Triple("TXT转PDF", "notes.txt", "Plain note line 每天识字"))) {
            val out = convertFromWeekTools(label, name)
            assertEquals(name.substringBefore('.') + ".pdf", out.name)
            // The extracted text is the assertion message, so a failure shows what came out.
            assertTrue(textOf(out), text in textOf(out))
        }

        // image: the picker hands back the picked file
        val png = File(docs, "photo.png")
        // A 40x30 PNG with its left half red; the PDF page width is later expected to be 40.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply { createGraphics().run { color = java.awt.Color.RED; fillRect(0, 0, 20, 30) } }, "png", png)
        val host = weekTools("图片转PDF")
        // Calls the selector's result listener directly with a LocalMedia whose realPath is the
        // PNG, so no picker UI is driven.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = png.path }))
        // startedActivity drains the tile page's started intents until one targets
        // ConversionActivity.
        val out = convert(startedActivity(host, ConversionActivity::class.java))
        Loader.loadPDF(out).use { pdf ->
            assertEquals(1, pdf.numberOfPages)
            // A width of 40 points matches the image's 40 pixels.
            assertEquals(40f, pdf.getPage(0).mediaBox.width)
            // A non-empty XObject list shows the picture was embedded in the page resources.
            assertTrue(pdf.getPage(0).resources.xObjectNames.any())
        }
        // each success is a record: the records tab lists them by type, renames, shares and deletes them
        val pdfs = listOf("photo.pdf", "notes.pdf", "slides.pdf", "sheet.pdf", "letter.pdf")
        // showRecordsTab returns the scenario, which use closes at the end of this block.
        showRecordsTab().use { scenario ->
            // it opens on 全部: every record; a type tab shows its own; 全部 again all of them
            waitFor("全部") { listed(pdfs + "journal.txt") }
            // Each tab label is scrolled into view before it is clicked.
            compose.onNodeWithText("TXT").performScrollTo().performClick()
            // A negative check: photo.pdf must fail to scroll into view under the TXT tab.
            waitFor("TXT tab") { listed(listOf("journal.txt")) && !listed(listOf("photo.pdf")) }
            compose.onNodeWithText("全部").performScrollTo().performClick()
            waitFor("全部 again") { listed(pdfs + "journal.txt") }
            compose.onNodeWithText("PDF").performScrollTo().performClick()
            waitFor("PDF tab") { listed(pdfs) && !listed(listOf("journal.txt")) }

            listed(listOf("photo.pdf")) // back to the top row
            // menu clicks the first clickable node under an ancestor showing the record's name,
            // then the named item.
            menu("photo.pdf", "重命名")
            // The new name is typed into the field found by its 请输入转换记录名称 text.
            compose.onNodeWithText("请输入转换记录名称").performTextInput("renamed.pdf")
            compose.onNodeWithText("确定").performClick()
            waitFor("rename") { shown("renamed.pdf") }
            menu("renamed.pdf", "分享")
            scenario.onActivity {
                // Sharing goes through a chooser, and the wrapped intent's EXTRA_STREAM URI must
                // use the host's FileProvider authority.
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals("com.example.module_hzd_host.fileProvider", share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.authority)
            }
            menu("renamed.pdf", "删除")
            compose.onNodeWithText("确定").performClick()
            waitFor("delete") { !shown("renamed.pdf") }

            // a record whose file is gone says so when tapped, and is dropped
            File(DOWNLOAD_PATH, "notes.pdf").delete()
            // notes.pdf's file in DOWNLOAD_PATH was just deleted, so tapping its row must give the
            // 文件不存在 toast and then remove the record.
            compose.onNodeWithText("notes.pdf").performClick()
            assertEquals("文件不存在", ShadowToast.getTextOfLatestToast())
            waitFor("dropped record") { !shown("notes.pdf") }
            // Each remaining PDF must still scroll into view; performScrollToNode throws
            // otherwise, failing the test.
            for (name in listOf("letter.pdf", "sheet.pdf", "slides.pdf")) compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(name))
        }
    }

    @Test
    fun refusedInputsGiveTheCodesMessages() {
        // Exactly 8*1024*1024 = 8388608 bytes with no PDF content, so its length alone triggers
        // the size message checked below.
        RandomAccessFile(File(docs, "big.pdf"), "rw").use { it.setLength(8L * 1024 * 1024) }
        // writePdf makes the owner password owner-right and the user password right.
        writePdf(File(docs, "locked.pdf"), listOf("Secret"), password = "right")
        openConversion("PDF转Word", "big.pdf").use {
            // The size refusal comes straight after 开始转换, with no 确定 step.
            compose.onNodeWithText("开始转换").performClick()
            assertEquals("抱歉，暂不支持转换单个大于8MB的文件", ShadowToast.getTextOfLatestToast())
        }
        // Encrypted input to images is refused outright, with no password prompt.
        openConversion("PDF转图片", "locked.pdf").use {
            compose.onNodeWithText("开始转换").performClick()
            compose.onNodeWithText("确定").performClick()
            waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "暂不支持加密PDF转图片" }
        }
        // to Word the password is asked for; a wrong one is reported as such
        openConversion("PDF转Word", "locked.pdf").use {
            compose.onNodeWithText("开始转换").performClick()
            compose.onNodeWithText("确定").performClick()
            // Converting to Word asks for the password instead of refusing.
            waitFor("password dialog") { shown("请输入PDF密码") }
            compose.onNodeWithText("请输入PDF密码").performTextInput("wrong")
            compose.onNodeWithText("确定").performClick()
            waitFor("wrong password") { ShadowToast.getTextOfLatestToast() == "转换失败，文件密码错误" }
        }
        // a damaged PDF gives no pictures, and says so
        File(docs, "damaged.pdf").writeText("%PDF-1.4 damaged")
        // The file holds only a PDF header line, and is expected to end with the plain 转换失败 toast.
        openConversion("PDF转图片", "damaged.pdf").use {
            compose.onNodeWithText("开始转换").performClick()
            compose.onNodeWithText("确定").performClick()
            waitFor("failure") { ShadowToast.getTextOfLatestToast() == "转换失败" }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pdfToImagesSavesEachPageToTheGallery() {
        writePdf(File(docs, "pages.pdf"), listOf("One", "Two"))
        openConversion("PDF转图片", "pages.pdf").use {
            compose.onNodeWithText("开始转换").performClick()
            compose.onNodeWithText("确定").performClick()
            waitFor("images") { ShadowToast.getTextOfLatestToast() == "转换成功，可前往手机相册查看" }
        }
        val pages = com.dev.module_image_processing.gallery()
        // Two pages in must give exactly two images in MediaStore.
        assertEquals(2, pages.size)
        for (page in pages) {
            // 612 x 792 is PDFBox's default PDPage size (US Letter in points), so pages are
            // rendered at one pixel per point.
            assertEquals(612 to 792, page.width to page.height)
            // the page's text is drawn: some pixels are dark
            assertTrue((0 until page.height step 2).any { y -> (0 until page.width step 2).any { x -> android.graphics.Color.red(page.getPixel(x, y)) < 100 } })
        }
    }

    // --- helpers -------------------------------------------------------------------------------------


    /** The week tool page, where the app starts each conversion, with [label]'s tile tapped. */
    private fun weekTools(label: String): Activity {
        // setup() runs the page through create to resume, so its views exist before the search.
        val page = Robolectric.buildActivity(WeekToolPageActivity::class.java).setup().get()
        val tiles = ArrayList<android.view.View>()
        // Matches by text or content description. Several views can match, so the first one with a
        // click listener is tapped, and first throws if there is none.
        page.window.decorView.findViewsWithText(tiles, label, android.view.View.FIND_VIEWS_WITH_TEXT or android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        tiles.first { it.hasOnClickListeners() }.performClick()
        return page
    }

    /** MainActivity with its 转换记录 tab selected. */
    private fun showRecordsTab() = ActivityScenario.launch(com.example.module_hzd_host.MainActivity::class.java).onActivity { main ->
        val tabs = main.window.decorView.findTabs()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "转换记录" }.select()
    }

    /**
     * Opens a record's menu and taps the named entry in it.
     */
    private fun menu(record: String, item: String) {
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(record))).onFirst().performClick()
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Like convertFromWeekTools, but stops at the launched conversion screen and returns it for
     * the test to drive and close. The file-list scenario is closed before that.
     */
    private fun openConversion(label: String, fileName: String): ActivityScenario<Activity> {
        val host = weekTools(label)
        var next: Intent? = null
        // The tile started the file list; the next intent that list starts after the file is
        // tapped is the conversion screen.
        ActivityScenario.launch<Activity>(shadowOf(host).nextStartedActivity).use { select ->
            waitFor("file list") { shown(fileName) }
            compose.onNodeWithText(fileName).performClick()
            select.onActivity { next = shadowOf(it).nextStartedActivity }
        }
        // next!! fails the test if tapping the file started nothing.
        return ActivityScenario.launch(next!!)
    }

    /**
     * Pops started intents in order until one targets cls; first throws once the sequence ends on
     * a null.
     */
    private fun startedActivity(from: Activity, cls: Class<*>): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }

    /** [label] on the week tool page, then pick [fileName] in the list and convert it. */
    private fun convertFromWeekTools(label: String, fileName: String): File {
        val host = weekTools(label)
        val select = ActivityScenario.launch<Activity>(shadowOf(host).nextStartedActivity)
        waitFor("file list") { shown(fileName) }
        compose.onNodeWithText(fileName).performClick()
        var next: Intent? = null
        select.onActivity { next = shadowOf(it).nextStartedActivity }
        // The file list is closed before the conversion screen is launched.
        select.close()
        return convert(next!!)
    }

    private fun convert(intent: Intent): File {
        // use closes the scenario on return, after the checks below.
        ActivityScenario.launch<Activity>(intent).use {
            // 开始转换, then 确定 in the confirmation that follows.
            compose.onNodeWithText("开始转换").performClick()
            compose.onNodeWithText("确定").performClick()
            waitFor("conversion") { shown("转换成功") }
            // The saved path is the text after the full-width colon, e.g. 文件已保存至：/dir/report.docx
            // gives /dir/report.docx.
            val path = compose.onAllNodesWithText("文件已保存至：", substring = true).fetchSemanticsNodes().first()
                .config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text.substringAfter("：")
            // the success is recorded (before the screen closes)
            val dao = PDFDatabase.getDatabase(ApplicationProvider.getApplicationContext()).conversionRecordDao()
            // Polls the DAO's first emission for a record with exactly this path.
            waitFor("record") { runBlocking { dao.loadAllFileData().first() }.any { it.filePath == path } }
            // 预览 opens the file in a viewer through the app's FileProvider, with its extension's type
            compose.onNodeWithText("预览").performClick()
            // The expected type comes from the extension via MimeTypeMap, e.g. txt gives
            // text/plain; it is null for an unknown extension.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension)
            // The viewer intent must carry ACTION_VIEW, a URI whose last segment is the file name,
            // and that type.
            it.onActivity { a -> shadowOf(a).nextStartedActivity.let { v -> assertEquals(Triple(Intent.ACTION_VIEW, File(path).name, type), Triple(v.action, v.data!!.lastPathSegment, v.type)) } }
            // The returned file must exist as a regular file.
            return File(path).also { assertTrue(it.path, it.isFile) }
        }
    }

    /** Each of [names] is a row of the records list (scrolled to). */
    private fun listed(names: List<String>) = names.all { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(it)) }.isSuccess }

    /**
     * True once any semantics node shows this exact text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 60-second deadline; on timeout the message shows the latest toast and DOWNLOAD_PATH's
        // files with sizes.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; toast: ${ShadowToast.getTextOfLatestToast()} " + File(DOWNLOAD_PATH).listFiles()?.map { it.name + ":" + it.length() } }
            // The sleep lets background threads move on in real time; then 200 ms of main-looper
            // time is run.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // what IO threads hand back to the screens' effects waits on the test clock (no frame asks for it)
            compose.mainClock.advanceTimeByFrame()
        }
    }

    /**
     * One page per string in Helvetica 14 at (60,700).
     */
    private fun writePdf(file: File, pages: List<String>, password: String? = null): File = PDDocument().use { doc ->
        for (text in pages) {
            val page = PDPage()
            doc.addPage(page)
            PDPageContentStream(doc, page).use {
                it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 14f)
                it.newLineAtOffset(60f, 700f); it.showText(text); it.endText()
            }
        }
        // With a password, the owner password is owner- plus it and the user password is the
        // password itself, with a 128-bit key and default permissions.
        if (password != null) doc.protect(StandardProtectionPolicy("owner-$password", password, AccessPermission()).apply { encryptionKeyLength = 128 })
        doc.save(file)
        file
    }

    /**
     * Reads text by extension: Word paragraphs, each sheet's cells row by row (stringCellValue
     * throws on a numeric cell), slide text shapes, PDFBox text, and otherwise the raw file.
     */
    private fun textOf(file: File): String = when (file.extension) {
        "docx" -> XWPFDocument(file.inputStream()).use { d -> d.paragraphs.joinToString("\n") { it.text } }
        "xlsx" -> XSSFWorkbook(file.inputStream()).use { b -> b.joinToString("\n") { s -> s.joinToString("\n") { r -> r.joinToString(" ") { it.stringCellValue } } } }
        "pptx" -> XMLSlideShow(file.inputStream()).use { s -> s.slides.joinToString("\n") { sl -> sl.shapes.joinToString("\n") { (it as? org.apache.poi.xslf.usermodel.XSLFTextShape)?.text ?: "" } } }
        "pdf" -> Loader.loadPDF(file).use { PDFTextStripper().getText(it) }
        else -> file.readText()
    }
}
