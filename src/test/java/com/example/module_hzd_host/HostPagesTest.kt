/*
 * Drives the host app's pages under Robolectric. Each test builds MainActivity from its launcher
 * intent on a chosen tab, or builds a page directly, then clicks entries. It checks which activity
 * was started, what reached the clipboard, which toast showed, or what was written to MediaStore.
 * The home tab's conversion runs on LiteracyHomePageFragment's executorService, which one test
 * holds back so the page is left mid-work. The BD_OCR_NUM value in MmkvUtils gates the OCR entry.
 */
package com.example.module_hzd_host

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_office_tools.activity.pdf.OtherToPdfSelectActivity
import com.dorvevo.module_office_tools.activity.pdf.PdfToOtherSelectActivity
import com.dorvevo.module_translate_tools.activity.MutualTranslateActivity
import com.dorvevo.module_translate_tools.activity.TakepictureActivity
import com.dorvevo.module_translate_tools.activity.TranslateActivity
import com.example.module_hzd_host.activity.ImgTextActivity
import com.example.module_hzd_host.activity.PinyinSearchActivity
import com.example.module_hzd_host.activity.RadicalSearchActivity
import com.example.module_hzd_host.activity.StrokeSearchActivity
import com.example.module_hzd_host.activity.StructureToCharActivity
import com.example.module_hzd_host.activity.WebConverterActivity
import com.example.module_hzd_host.activity.WeekToolPageActivity
import com.example.module_hzd_host.widget.WebActivity
import com.example.module_zqc_docx_tools.wenzi.TakePhotoActivity
import com.fwlst.lib_base.utils.MmkvUtils
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HostPagesTest {
    /**
     * Read once per test instance, when the instance is created.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * JUnit builds a fresh instance for each test method, so this registration happens before
     * every test.
     */
    init {
        // the storage volume that Environment.isExternalStorageManager() asks about
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().path)
    }

    /** MainActivity from its launcher intent, showing the tab [tab]. */
    private fun mainOnTab(tab: Int): MainActivity {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // findTabs searches the whole window view tree and returns the first TabLayout it meets.
        val tabs = (main.window.decorView.rootView as View).findTabs()
        // select() followed by draining the main looper lets the chosen tab's page attach before
        // its views are looked up.
        tabs.getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun homeConversionStillRunningWhenThePageIsLeftDoesNotCrash() {
        val main = mainOnTab(0)
        val page = main.supportFragmentManager.fragments.filterIsInstance<LiteracyHomePageFragment>().single()
        // A task that waits on gate is queued on the page's executor before ivTab2 starts the
        // conversion.
        val gate = java.util.concurrent.CountDownLatch(1)
        page.executorService.execute { gate.await() }
        main.findViewById<EditText>(R.id.etContent).setText("汉字")
        main.findViewById<View>(R.id.ivTab2).performClick()
        (main.window.decorView.rootView as View).findTabs().getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        var failure: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on executor threads reach the default handler; catching them here lets
        // the test see a crash in the late conversion.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        gate.countDown()
        try {
            // awaitTermination returns after at most 5 s whether or not the executor has shut
            // down, giving the released work time to run.
            page.executorService.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertNull(failure)
    }

    /**
     * Clicks the view, runs pending main-thread work, then returns the next intent started from
     * the application or else from this activity. It returns null if neither started one, and each
     * call consumes the intent it returns.
     */
    private fun MainActivity.click(id: Int): Intent? {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity ?: shadowOf(this).nextStartedActivity
    }

    @Test
    fun homeConvertsToTraditionalThenCopiesAndShares() {
        val main = mainOnTab(0)
        main.findViewById<EditText>(R.id.etContent).setText("鼠标里面的硅二极管坏了")
        main.findViewById<View>(R.id.ivTab2).performClick()
        val result = main.findViewById<EditText>(R.id.etResult)
        // Polls up to 100 times, 20 ms apart (about 2 s), for the conversion to fill etResult; the
        // assertion fails if it never does.
        repeat(100) { if (result.text.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("滑鼠裡面的矽二極體壞了", result.text.toString())
        // ivTab3 copies the result and ivTab1 shares it; the share intent is a chooser whose
        // EXTRA_INTENT carries the text.
        main.findViewById<View>(R.id.ivTab3).performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("滑鼠裡面的矽二極體壞了", clip.primaryClip!!.getItemAt(0).text.toString())
        val share = main.click(R.id.ivTab1)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("滑鼠裡面的矽二極體壞了", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun homeEntriesOpenTheirPagesAndTheOcrCountGates() {
        val main = mainOnTab(0)
        assertEquals(WeekToolPageActivity::class.java.name, main.click(R.id.ivTab4)!!.component!!.className)
        // ivTab5 is clicked only after MANAGE_EXTERNAL_STORAGE has been granted.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        assertEquals(WebConverterActivity::class.java.name, main.click(R.id.ivTab5)!!.component!!.className)
        // With BD_OCR_NUM at 0 the OCR entry starts nothing and shows the toast; at 3 it opens
        // TakePhotoActivity.
        MmkvUtils.save("BD_OCR_NUM", 0)
        assertNull(main.click(R.id.ivTab6))
        assertEquals("今日次数已用完，明天再来吧~", ShadowToast.getTextOfLatestToast())
        MmkvUtils.save("BD_OCR_NUM", 3)
        assertEquals(TakePhotoActivity::class.java.name, main.click(R.id.ivTab6)!!.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // the picker ignores a click within 600 ms of the last one, which it keeps in a static
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // The clock moves one second past the reset, clear of the 600 ms window.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        assertEquals(PictureSelectorSupporterActivity::class.java.name, main.click(R.id.ivTab7)!!.component!!.className)
    }

    @Test
    fun toolPageEntriesOpenTheirPages() {
        val main = mainOnTab(1)
        val expected = mapOf(
            R.id.tvTab1 to PinyinSearchActivity::class.java, R.id.tvTab2 to RadicalSearchActivity::class.java,
            R.id.tvTab3 to StrokeSearchActivity::class.java, R.id.tvTab4 to StructureToCharActivity::class.java,
            R.id.ivTab1 to TranslateActivity::class.java, R.id.ivTab2 to TakepictureActivity::class.java,
            R.id.ivTab3 to MutualTranslateActivity::class.java, R.id.ivTab4 to PinyinSearchActivity::class.java,
            R.id.ivTab5 to ImgTextActivity::class.java, R.id.ivTab6 to WebActivity::class.java,
        )
        // click returns null when an entry starts nothing, so that case fails as a mismatch
        // against the expected class name.
        expected.forEach { (id, page) -> assertEquals(page.name, main.click(id)?.component?.className) }
        // ivTab6 is clicked again to inspect its intent, whose url extra must start with the
        // address asserted below.
        main.findViewById<View>(R.id.ivTab6).performClick()
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url")!!.startsWith("https://mp.weixin.qq.com/"))
    }

    @Test
    fun weekToolPageLeadsToTheOfficeConversions() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val week = Robolectric.buildActivity(WeekToolPageActivity::class.java).setup().get()
        // The intents are read from this activity's own shadow.
        week.findViewById<View>(R.id.tvTab1).performClick()
        val pdfToWord = shadowOf(week).nextStartedActivity
        assertEquals(PdfToOtherSelectActivity::class.java.name, pdfToWord.component!!.className)
        week.findViewById<View>(R.id.ivTab5).performClick()
        assertEquals(OtherToPdfSelectActivity::class.java.name, shadowOf(week).nextStartedActivity.component!!.className)
    }

    @Test
    fun textPictureIsRenderedAndSavedToTheGallery() {
        val page = Robolectric.buildActivity(ImgTextActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.edit).setText("识字")
        // text_button renders the typed text into the image view. text_save then shows a toast,
        // finishes the page and leaves exactly one row in MediaStore's external images.
        page.findViewById<View>(R.id.text_button).performClick()
        assertEquals("识字", page.findViewById<TextView>(R.id.image).text.toString())
        page.findViewById<View>(R.id.text_save).performClick()
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertEquals(1, it.count) }
    }
}

/** MainActivity's tab bar under this view. */
internal fun View.findTabs(): TabLayout = when (this) {
    is TabLayout -> this
    is android.view.ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findTabs() }.getOrNull() }
    else -> error("no tabs")
}
