/*
 * Exercises the Compose file list in PDFSelectActivity: adding picked PDFs, opening, sharing,
 * renaming and deleting them. A second test checks that picked content is copied off the main
 * thread. Files are offered as FileProvider URIs under the package's docxFileProvider authority
 * and answered through answerPicker. The tests then wait on both the filesDir contents and the
 * semantics tree. A stored copy's name starts with the picked base name and a dash, which is how
 * the tests find it. The empty compose rule attaches to whichever activity Robolectric builds.
 */
package com.example.module_zqc_docx_tools

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfStoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Writes a minimal PDF body into cacheDir and returns a content URI. The authority must match
     * a FileProvider declared in the manifest, or getUriForFile throws.
     */
    private fun pdf(name: String) = File(app.cacheDir, name).apply {
        writeText("%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
    }.let { FileProvider.getUriForFile(app, app.packageName + ".docxFileProvider", it) }

    /**
     * Opening and sharing go through a chooser, so the real action is read from its wrapped
     * EXTRA_INTENT. nextStartedActivity also consumes the entry, so each call sees the next start.
     */
    private fun chooserAction(activity: android.app.Activity) =
        shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action

    @Test
    fun pdfsAreAddedListedOpenedRenamedSharedSelectedAndDeleted() {
        val activity = Robolectric.buildActivity(PDFSelectActivity::class.java).setup().get()
        compose.onNodeWithText("添加文件").performClick()
        answerPicker(activity, pdf("合同.pdf"), pdf("报告.pdf"))
        // Two .pdf files in filesDir mean both URIs were copied. The list can update later, hence
        // the separate Compose wait that follows.
        waitUntil { activity.filesDir.list()!!.count { it.endsWith(".pdf") } == 2 }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("合同-", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val stored = activity.filesDir.listFiles()!!.first { it.name.startsWith("合同-") }

        compose.onNodeWithText(stored.name).performClick()
        assertEquals(Intent.ACTION_VIEW, chooserAction(activity))

        // Every row has its own More button, so the one under the row showing the stored name is
        // picked by ancestry.
        compose.onNode(hasAnyAncestor(hasText(stored.name)) and androidx.compose.ui.test.hasContentDescription("More")).performClick()
        compose.onNodeWithText("Share").performClick()
        assertEquals(Intent.ACTION_SEND, chooserAction(activity))

        compose.onNode(hasAnyAncestor(hasText(stored.name)) and androidx.compose.ui.test.hasContentDescription("More")).performClick()
        compose.onNodeWithText("Rename").performClick()
        // onNode fails when more than one node matches, so the rename field must be the only
        // editable node on screen.
        compose.onNode(hasSetTextAction()).performTextReplacement("新合同")
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("新合同")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("管理文件").performClick()
        // In manage mode, the clickable node inside the 新合同 row is clicked before the delete
        // button.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("新合同"))).performClick()
        compose.onNodeWithContentDescription("删除").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("新合同")).fetchSemanticsNodes().isEmpty() }
        // Deleting through the list must remove the stored file itself, not just its row.
        assertFalse(stored.exists())
        // The other picked file must still be listed.
        compose.onNodeWithText("报告-", substring = true).assertExists()
    }

    @Test
    fun pickedPdfsAreCopiedOffTheMainThread() {
        val activity = Robolectric.buildActivity(PDFSelectActivity::class.java).setup().get()
        val picked = android.net.Uri.parse("content://picked/大文件.pdf")
        val readOn = java.util.concurrent.atomic.AtomicReference<Thread>()
        // The supplier records which thread opens the stream, and that is the thread doing the
        // copy.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { readOn.set(Thread.currentThread()); "%PDF-1.4\n".byteInputStream() }
        compose.onNodeWithText("添加文件").performClick()
        answerPicker(activity, picked)
        waitUntil { readOn.get() != null }
        // Fails if the picked stream was opened on the main looper's thread.
        assertNotEquals(android.os.Looper.getMainLooper().thread, readOn.get())
    }
}
