/*
 * Robolectric UI tests that launch the image-processing module through its launcher entry and
 * drive each home-screen tool. Each test picks a generated PNG through a faked picker result, taps
 * the tool's one-tap action, then checks the screen text and the pixels of what lands in
 * MediaStore. The helpers chain in a fixed order: open taps a home tile, pick answers the started
 * activity-for-result, pickAndProcess taps the action and waits for the result screen, and gallery
 * reads the saved images back by ascending id.
 */
package com.dev.module_image_processing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Random

/** The image-processing module from its own launcher entry: home, the three removals, the tamper check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageProcessingTest {
    /**
     * An empty compose rule, because the activity is launched by ActivityScenario and not by the
     * rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<Activity>
    private lateinit var activity: Activity

    @Before
    fun start() {
        standin.StandIns.startAll()
        // Granted before launch, since these tests answer no permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val launchers = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )
        // The entry is looked up among the package's launcher activities; single fails the test
        // unless exactly one of them is TestActivity.
        val entry = launchers.single { it.activityInfo.name == TestActivity::class.java.name }.activityInfo
        scenario = ActivityScenario.launch(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(entry.packageName, entry.name)
        )
        // Keeps the live instance so pick can read the activity-for-result requests it starts.
        scenario.onActivity { activity = it }
    }

    @After
    fun stop() = scenario.close()

    @Test
    fun watermarkRemoval_unsavedExitPromptSavesToGallery() {
        // Three vertical bands on an 80x40 image: black for x below 20, light grey for 20 to 59,
        // and white from 60. The test expects the grey band to turn white and the black band to
        // stay; pixel (40,20) goes from grey to white.
        val page = image { x, _ -> if (x < 20) Color.BLACK else if (x < 60) Color.rgb(200, 200, 200) else Color.WHITE }
        open("水印去除")
        pickAndProcess(page, "一键去除")
        rule.onNodeWithText("处理前").assertExists()
        rule.onNodeWithText("处理后").assertExists()
        // Backing out before saving must bring up the unsaved-results prompt, and 保存 in that
        // prompt saves and leaves.
        back()
        rule.onNodeWithText("还未保存，退出会丢失结果，您确定要退出吗？").assertExists()
        rule.onNodeWithText("保存").performClick()
        // PS检测 is a home tile, so its appearance means the screen has returned home.
        waitFor("PS检测")
        // gallery sorts by ascending _ID, so the last image is the one just saved.
        val out = gallery().last()
        assertEquals(Color.BLACK, out.getPixel(10, 20))
        assertEquals(Color.WHITE, out.getPixel(40, 20))
    }

    @Test
    fun moireRemoval_savesSmoothedImage() {
        open("摩尔纹去除")
        // Alternating one-pixel black and white columns, a pattern that has no middle grey at all.
        pickAndProcess(image { x, _ -> if (x % 2 == 0) Color.BLACK else Color.WHITE }, "一键去除")
        rule.onNodeWithText("保存到相册").performClick()
        waitFor("PS检测")
        // (40,20) sits on a black column in the input. A smoothed output puts a mid red value
        // there, checked against the range 60..200 rather than an exact number.
        assertTrue(Color.red(gallery().last().getPixel(40, 20)) in 60..200)
    }

    @Test
    fun handwritingErase_cancelLeavesWithoutSaving() {
        open("手写文字擦除")
        // The blue middle band plays the ink over black print on white paper.
        pickAndProcess(image { x, _ -> if (x < 20) Color.BLACK else if (x < 60) Color.rgb(30, 60, 200) else Color.WHITE }, "一键去除")
        // Counted before backing out, so the cancelled exit can be shown to add no image.
        val before = gallery().size
        back()
        // 取消 in the exit prompt leaves without saving.
        rule.onNodeWithText("取消").performClick()
        waitFor("PS检测")
        assertEquals(before, gallery().size)
        // The same flow saved: ink gone, print kept.
        open("手写文字擦除")
        pickAndProcess(image { x, _ -> if (x < 20) Color.BLACK else if (x < 60) Color.rgb(30, 60, 200) else Color.WHITE }, "一键去除")
        rule.onNodeWithText("保存到相册").performClick()
        waitFor("PS检测")
        assertEquals(before + 1, gallery().size)
        // (40,20) lies in the blue band and must come out white; (10,20) lies in the black band
        // and must stay black.
        assertEquals(Color.WHITE, gallery().last().getPixel(40, 20))
        assertEquals(Color.BLACK, gallery().last().getPixel(10, 20))
    }

    @Test
    fun manipulationDetection_showsVerdict() {
        // A fixed seed makes the generated noise the same on every run.
        val random = Random(1)
        open("PS检测")
        // Camera-like noise with a flat patch pasted in.
        // Picked from a gallery provider: the picker copies it once on the main thread, the screen
        // decodes it (and detection reads it) off the main thread.
        val photo = image(96, 96) { x, y ->
            if (x in 32 until 64 && y in 32 until 64) Color.rgb(120, 120, 120) else random.nextInt(256).let { Color.rgb(it, it, it) }
        }
        // Registers Photos under the authority photos.test. Files are served from cacheDir by
        // name, so the URI's last segment must be the generated file's name.
        Robolectric.setupContentProvider(Photos::class.java, "photos.test")
        pickAndProcess(photo, "一键识别", Uri.parse("content://photos.test/${photo.name}"))
        rule.onNodeWithText("识别结果").assertExists()
        rule.onNodeWithText("有篡改").assertExists()
        // Fails if the provider was opened on the main thread any number of times other than once.
        assertEquals(1, Photos.readsOnMain)
    }

    /**
     * Serves read-only files from the app's cache directory and counts the opens made on the main
     * looper. Its other operations return null or 0.
     */
    class Photos : ContentProvider() {
        companion object { var readsOnMain = 0 }
        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            if (Looper.myLooper() == Looper.getMainLooper()) readsOnMain++
            return ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun manipulationDetection_untouchedAndUnreadableImages() {
        val random = Random(2)
        open("PS检测")
        // Uniform random grey noise with no pasted patch, so the expected verdict is 无篡改.
        pickAndProcess(image(96, 96) { _, _ -> random.nextInt(256).let { Color.rgb(it, it, it) } }, "一键识别")
        rule.onNodeWithText("无篡改").assertExists()
        back()
        // A file that is no image: the check says so and the screen stays ready to retry.
        open("PS检测")
        // The file has a .png name but text content, so only decoding it can show it is no image.
        pick(File(app.cacheDir, "note.png").apply { writeText("not an image") })
        rule.onNodeWithText("一键识别").performClick()
        rule.waitForIdle()
        // The latest toast's text, read from its message view.
        assertEquals("不支持的图片格式", toastText())
        // The action button still being shown means the screen stayed ready for another attempt.
        rule.onNodeWithText("一键识别").assertExists()
    }

    /**
     * Null when no toast was shown, or when the toast has no view holding android.R.id.message.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    private fun open(title: String) {
        rule.onNodeWithText(title).performClick()
        rule.waitForIdle()
    }

    private fun back() {
        // Goes through the back-press dispatcher, so registered callbacks such as the exit prompt
        // run.
        scenario.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /**
     * Writes a w x h PNG (80x40 by default), filling each pixel from color(x, y). The nanoTime in
     * the name keeps each call's file distinct.
     */
    private fun image(w: Int = 80, h: Int = 40, color: (Int, Int) -> Int): File {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (y in 0 until h) for (x in 0 until w) bitmap.setPixel(x, y, color(x, y))
        return File(app.cacheDir, "in${System.nanoTime()}.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Answers the photo picker with [file], as the system picker would. */
    private fun pick(file: File, uri: Uri = Uri.fromFile(file)) {
        rule.onNodeWithText("选择照片").performClick()
        rule.waitForIdle()
        val shadow = shadowOf(activity)
        // Takes the request that tapping 选择照片 started and answers it with RESULT_OK and the URI as
        // data. That URI is a file URI unless one is passed in.
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
    }

    private fun pickAndProcess(file: File, action: String, uri: Uri = Uri.fromFile(file)) {
        pick(file, uri)
        rule.onNodeWithText(action).performClick()
        // 一键识别 leads to the detection result, while the removal tools reach a screen offering
        // 保存到相册.
        waitFor(if (action == "一键识别") "识别结果" else "保存到相册")
    }

    /**
     * Polls the semantics tree for up to 15 seconds until a node with this text exists; waitUntil
     * throws on timeout, which fails the test.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}

/** The images in the gallery, newest last. */
internal fun gallery(): List<Bitmap> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val ids = mutableListOf<Long>()
    // Rows come sorted by _ID so older inserts come first; a null cursor gives an empty list.
    app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID), null, null, MediaStore.Images.Media._ID)?.use {
        while (it.moveToNext()) ids += it.getLong(0)
    }
    // Each id is reopened as a content URI and fully decoded; a missing stream fails on !!.
    return ids.map { id ->
        app.contentResolver.openInputStream(ContentUris.withAppendedId(uri, id))!!.use { BitmapFactory.decodeStream(it) }
    }
}
