/*
 * Runs picture text recognition from three of TakePhotoActivity's entry points. The album pick on
 * the photo page returns a file URI through answerPicker. The photo page then starts
 * TextRecognizeActivity, which is built from the very intent it sent. Tests wait on the page
 * model's LiveData, ldaEditImageState and ldaTextRecoResult, and on the fragment in flContent. The
 * text test follows the result through copy, the save dialog's Word and TXT files in the external
 * Documents folder, and the share chooser. It also checks OkHttp's log output. The table and
 * object tests check the title, the table count and the returned text.
 */
package com.example.module_zqc_docx_tools

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.example.module_zqc_docx_tools.wenzi.PicTextRecoResultFragment
import com.example.module_zqc_docx_tools.wenzi.TakePhotoActivity
import com.example.module_zqc_docx_tools.wenzi.TextRecognizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognizeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        standin.StandIns.startAll()
        // Image-read permission is granted up front so the album pick runs without a permission
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Album pick on the photo page -> recognition page for [start]'s mode; returns it once the picture is shown. */
    private fun pickPicture(start: (Context) -> Unit, picture: java.io.File): TextRecognizeActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The start function launches TakePhotoActivity from the host, and its intent carries the
        // recognition mode.
        start(host)
        val takePhoto = Robolectric.buildActivity(TakePhotoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val appShadow = shadowOf(takePhoto)
        takePhoto.findViewById<android.view.View>(R.id.ivPickPhoto).performClick()
        answerPicker(takePhoto, Uri.fromFile(picture))
        // The photo page answers the picker result on its own schedule, so the test waits until it
        // has started the recognition page.
        waitUntil { appShadow.peekNextStartedActivity() != null }
        // nextStartedActivity consumes that entry and hands the photo page's intent to the
        // recognition page unchanged.
        return Robolectric.buildActivity(TextRecognizeActivity::class.java, appShadow.nextStartedActivity).setup().get()
    }

    @Test
    fun textIsRecognisedCopiedAndSavedAsTxtAndWord() {
        val okHttpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient") // held to the end: loggers are kept weakly
        val logged = java.util.Collections.synchronizedList(mutableListOf<String>())
        // Collects every message OkHttp logs through java.util.logging. The list is synchronized
        // because records can be published from a thread other than the test's.
        okHttpLog.addHandler(object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        val picture = chinesePicture(app.cacheDir, "你好世界", "文字识别")
        val page = pickPicture(TakePhotoActivity::startRecoPicText, picture)
        // Recognition is started only once the edit-image state is set, that is, once the picture
        // has loaded.
        waitUntil { page.model.ldaEditImageState.value != null }
        page.binding.tvStartReco.performClick()
        // The result fragment is placed in flContent only after the start click.
        waitUntil { page.supportFragmentManager.findFragmentById(R.id.flContent) != null }
        val result = page.supportFragmentManager.findFragmentById(R.id.flContent) as PicTextRecoResultFragment
        // Both the fragment's view and its text can still be missing in early rounds, hence the
        // safe calls.
        waitUntil { result.view?.findViewById<EditText>(R.id.etTextRecoResult)?.text?.contains("世界") == true }
        val text = result.requireView().findViewById<EditText>(R.id.etTextRecoResult).text.toString()
        assertTrue(text, text.contains("你好世界") && text.contains("文字识别"))
        // the request went out and was logged, without the secret code header
        assertTrue(okHttpLog.name, logged.any { it.contains("recognize") } && logged.none { it.contains("x-ti-secret-code", ignoreCase = true) })

        result.requireView().findViewById<android.view.View>(R.id.tvCopy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals(text, clip.toString())

        // The share/save dialog: Word is chosen first, then TXT.
        result.requireView().findViewById<android.view.View>(R.id.tvSave).performClick()
        // The save dialog is shown as a child fragment of the result fragment.
        waitUntil { result.childFragmentManager.fragments.isNotEmpty() }
        val dialog = result.childFragmentManager.fragments[0].requireView()
        // Both saved files land in the page's external Documents directory and are read back from
        // there.
        val docs = page.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)!!
        // The first save, with the format the dialog starts with, is expected to produce a .docx.
        dialog.findViewById<android.view.View>(R.id.tvSave2Local).performClick()
        var word = ""
        // the file appears before it is whole: wait until it reads
        waitUntil { runCatching { word = java.util.zip.ZipFile(docs.listFiles()!!.first { it.extension == "docx" }).use { zip ->
            zip.getInputStream(zip.getEntry("word/document.xml")).readBytes().toString(Charsets.UTF_8)
        } }.isSuccess }
        assertTrue(word, word.contains("你好世界") && word.contains("文字识别"))
        val formats = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvFormat)
        // Selects the format at position 1 before saving a second time.
        formats.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<android.view.View>(R.id.tvSave2Local).performClick()
        // The TXT file must equal the recognised text exactly, not just contain it.
        waitUntil { docs.listFiles()!!.firstOrNull { it.extension == "txt" }?.readText() == text }

        dialog.findViewById<android.view.View>(R.id.tvShareMore).performClick()
        // the picker's request stays below in Robolectric's list of started activities: wait for the newest to be the share
        waitUntil { shadowOf(page).peekNextStartedActivity()?.action == android.content.Intent.ACTION_CHOOSER }
        val started = shadowOf(page).nextStartedActivity
        // The failure message carries the intent and its extras, to show what was started instead.
        assertEquals(started.toString() + started.extras, android.content.Intent.ACTION_CHOOSER, started.action)
        val share = started.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // The chooser wraps a plain ACTION_SEND.
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
    }

    @Test
    fun tableAndObjectRecognitionFromTheirStarts() {
        // Two rows of two space-separated words, drawn so that the picture reads as a table.
        val table = pickPicture(TakePhotoActivity::startRecoPicTable, chinesePicture(app.cacheDir, "姓名 年龄", "张三 十八"))
        assertEquals("表格识别", table.binding.tvTitle.text.toString())
        waitUntil { table.model.ldaEditImageState.value != null }
        table.binding.tvStartReco.performClick()
        waitUntil { table.model.ldaTextRecoResult.value != null }
        val result = table.model.ldaTextRecoResult.value!!
        // Exactly one table is expected in the model's result.
        assertEquals(1, result.tables.size)
        // If no line contains 张三, the message lists every recognised line.
        assertTrue(result.lines.joinToString { it.text }, result.lines.any { it.text.contains("张三") })

        // A plain red 200 by 200 square serves as the object picture.
        val red = java.io.File(app.cacheDir, "red.png").apply {
            val bitmap = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(android.graphics.Color.RED)
            outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val stuff = pickPicture(TakePhotoActivity::startRecoStuff, red)
        assertEquals("拍照识物", stuff.binding.tvTitle.text.toString())
        stuff.binding.tvStartReco.performClick()
        waitUntil { stuff.supportFragmentManager.findFragmentById(R.id.flContent)?.view != null }
        val shown = stuff.supportFragmentManager.findFragmentById(R.id.flContent)!!.requireView().findViewById<EditText>(R.id.etTextRecoResult)
        waitUntil { shown.text.isNotEmpty() }
        // The shown description must begin with 红色.
        assertTrue(shown.text.toString(), shown.text.startsWith("红色"))
    }
}
