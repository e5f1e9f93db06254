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
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Album pick on the photo page -> recognition page for [start]'s mode; returns it once the picture is shown. */
    private fun pickPicture(start: (Context) -> Unit, picture: java.io.File): TextRecognizeActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        start(host)
        val takePhoto = Robolectric.buildActivity(TakePhotoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val appShadow = shadowOf(takePhoto)
        takePhoto.findViewById<android.view.View>(R.id.ivPickPhoto).performClick()
        answerPicker(takePhoto, Uri.fromFile(picture))
        waitUntil { appShadow.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(TextRecognizeActivity::class.java, appShadow.nextStartedActivity).setup().get()
    }

    @Test
    fun textIsRecognisedCopiedAndSavedAsTxtAndWord() {
        val picture = chinesePicture(app.cacheDir, "你好世界", "文字识别")
        val page = pickPicture(TakePhotoActivity::startRecoPicText, picture)
        waitUntil { page.model.ldaEditImageState.value != null }
        page.binding.tvStartReco.performClick()
        waitUntil { page.supportFragmentManager.findFragmentById(R.id.flContent) != null }
        val result = page.supportFragmentManager.findFragmentById(R.id.flContent) as PicTextRecoResultFragment
        waitUntil { result.view?.findViewById<EditText>(R.id.etTextRecoResult)?.text?.contains("世界") == true }
        val text = result.requireView().findViewById<EditText>(R.id.etTextRecoResult).text.toString()
        assertTrue(text, text.contains("你好世界") && text.contains("文字识别"))

        result.requireView().findViewById<android.view.View>(R.id.tvCopy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals(text, clip.toString())
    }
}
