/*
 * Runs the picture-translation flow under Robolectric with native graphics, so bitmaps are really
 * decoded and drawn. A PNG of Chinese text is drawn with AWT and returned to the camera page as an
 * album pick. The result page's model, the TransDatabase rows and the save, text-dialog, compare,
 * history and detail pages are then checked in turn, each through waitFor because their results
 * arrive asynchronously. A second test picks a viewfinder grid from the camera page's top bar and
 * checks that the shutter comes back after a capture fails.
 */
package com.dorvevo.module_translate_tools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_translate_tools.activity.JustTranslateFun
import com.dorvevo.module_translate_tools.activity.LanguageCompareActivity
import com.dorvevo.module_translate_tools.activity.PicTransHisDetailActivity
import com.dorvevo.module_translate_tools.activity.TakepictureActivity
import com.dorvevo.module_translate_tools.activity.TakepictureResultActivity
import com.dorvevo.module_translate_tools.activity.TransPicHistoryActivity
import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.dialog.ImgTransResultDialog
import com.dorvevo.module_translate_tools.model.PicTranslateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * T2-T4: the host's "拍照翻译" entry, an album pick on the camera page, the picture's Chinese text
 * read and translated, saved, compared, found in the picture history and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureTranslateTest {
    @Before
    fun servers() = standin.StandIns.startAll()

    /** A one-line sign, "学习汉字" in the CJK font, black on white, 96 px high. */
    private fun chinesePicture(): File {
        // On a 400 by 96 white canvas, the 64-point text on baseline 72 with a 40 px left margin
        // stays inside the image.
        val image = BufferedImage(400, 96, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, 400, 96)
        g.color = Color.BLACK
        // The CJK font file's first face is scaled to 64 points, so 学习汉字 is drawn with that font.
        g.font = java.awt.Font.createFonts(File(standin.StandIns.CJK_FONT))[0].deriveFont(64f)
        g.drawString("学习汉字", 40, 72)
        // Written to the app's cache as sign.png; the database row is later found by that name as
        // the path suffix.
        return File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "sign.png")
            .also { ImageIO.write(image, "png", it) }
    }

    @Test
    fun albumPictureIsReadTranslatedSavedComparedAndDeletedFromHistory() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted before the pick so the page can read the chosen image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        JustTranslateFun(hostActivity(), "拍照翻译")
        val camera = startNext(TakepictureActivity::class.java)
        camera.view<TextView>(R.id.ivPickPhoto).performClick()
        // The album is opened for a result with ACTION_GET_CONTENT; the test answers it with a
        // file URI of the drawn picture.
        val pick = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chinesePicture())))

        val result = startNext(TakepictureResultActivity::class.java)
        // A lambda, so each call queries the database again and sees its current state; it yields
        // the row whose picPath ends in sign.png, or null.
        val row = { io { TransDatabase.instance.picTransResultDao().queryAll().firstOrNull { it.picPath.endsWith("sign.png") } } }
        val model = ViewModelProvider(result)[PicTranslateModel::class.java]
        // ldaPicTransResult gets a value once recognition and translation have finished.
        waitFor("the picture translation") { model.ldaPicTransResult.value != null }
        assertEquals("学习汉字", row()!!.resRegions.single().context)
        // The expected translation is the recognised text prefixed with [en].
        assertEquals("[en] 学习汉字", row()!!.resRegions.single().tranContent)
        // A non-empty file at renderImagePath shows that the rendered result image was written.
        assertTrue(File(row()!!.renderImagePath).length() > 0)

        result.view<TextView>(R.id.ivSave).performClick()
        waitFor("the save") { lastToast() == "已保存" }

        result.view<TextView>(R.id.ivTranslate).performClick()
        waitFor("the text dialog") { result.supportFragmentManager.fragments.any { it is ImgTransResultDialog } }
        val dialog = result.supportFragmentManager.fragments.first { it is ImgTransResultDialog } as DialogFragment
        // The single region's translation is shown followed by a newline.
        assertEquals("[en] 学习汉字\n", dialog.requireView().findViewById<TextView>(R.id.tvResult).text.toString())
        dialog.dismiss()

        result.view<TextView>(R.id.ivCompare).performClick()
        val compare = startNext(LanguageCompareActivity::class.java)
        val pairs = compare.view<RecyclerView>(R.id.rvLanguage)
        // One compare row per recognised region, pairing its text with its translation.
        waitFor("the compare rows") { pairs.childCount == 1 }
        assertEquals("学习汉字", pairs.getChildAt(0).findViewById<TextView>(R.id.tvOriginContent).text.toString())
        assertEquals("[en] 学习汉字", pairs.getChildAt(0).findViewById<TextView>(R.id.tvTansContent).text.toString())

        result.view<TextView>(R.id.ivHistory).performClick()
        val history = startNext(TransPicHistoryActivity::class.java)
        val grid = history.view<RecyclerView>(R.id.rvHistory)
        waitFor("the history grid") { grid.childCount > 0 }
        // The grid size is kept so the delete can be checked as exactly one row fewer.
        val before = grid.childCount
        grid.getChildAt(0).performClick()
        val detail = startNext(PicTransHisDetailActivity::class.java)
        detail.view<TextView>(R.id.ivDel).performClick()
        // Deleting on the detail page removes the database row and finishes the page; the grid
        // behind it must then shrink.
        waitFor("the delete") { row() == null && detail.isFinishing }
        waitFor("the history to shrink") { grid.childCount == before - 1 }

        // The result page recreated with the text dialog open, as after its process was killed
        // (the static config gone): the restored dialog and page close instead of crashing.
        result.view<TextView>(R.id.ivTranslate).performClick()
        waitFor("the text dialog again") { result.supportFragmentManager.fragments.any { it is ImgTransResultDialog } }
        // No assertion follows: the test passes only if the recreate and the idle throw nothing.
        TakepictureResultActivity.sTransConfig = null
        result.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraTopBarPicksAGridForTheViewfinder() {
        // The page is set up inside noCamera, which is why the later capture fails.
        val camera = org.robolectric.Robolectric.buildActivity(TakepictureActivity::class.java).also { noCamera { it.setup() } }.get()
        val bar = camera.view<RecyclerView>(R.id.rvBar)
        camera.view<android.view.View>(R.id.cameraAuxiliaryLine).performClick()
        // Tapping the auxiliary-line button shows the top bar with five grid choices.
        waitFor("the grid choices") { bar.isShown && bar.childCount == 5 }
        assertTrue(camera.view<android.view.View>(R.id.point4).isShown)
        // Choosing the second entry shows the grid line and hides the bar.
        bar.getChildAt(1).performClick()
        waitFor("the grid") { camera.view<android.view.View>(R.id.iv_line).isShown }
        assertEquals(android.view.View.GONE, bar.visibility)

        // No camera here, so a capture fails; the shutter is given back.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val shutter = camera.view<android.view.View>(R.id.cameraShutter)
        shutter.performClick()
        // Passes only once the page has re-enabled the shutter after the failed capture.
        waitFor("the shutter after the failed capture") { shutter.isEnabled }
    }
}
