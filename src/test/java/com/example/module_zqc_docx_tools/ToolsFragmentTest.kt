/*
 * Drives the docx tools tab under Robolectric through Compose semantics. Each test hosts
 * ToolsFragment in a bare FragmentActivity and clicks tiles by their index. It then checks what
 * happened through the latest toast, the next activity Robolectric recorded as started, and values
 * held by MmkvUtils.
 */
package com.example.module_zqc_docx_tools

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.example.module_zqc_docx_tools.wenzi.TakePhotoActivity
import com.fwlst.lib_base.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Fixes the screen at 411 by 891 dp for every test here, so the layout, and with it the node order
 * that tile() indexes, stays the same from run to run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ToolsFragmentTest {
    /**
     * The empty rule launches no activity; it finds the Compose content of whatever activity the
     * test builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The docx tools tab, hosted as MainActivity hosts it. */
    private fun toolsTab(): FragmentActivity {
        // setup() takes the activity to resumed, so the fragment added next is brought straight up
        // with it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's view exists before the wait
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ToolsFragment()).commitNow()
        // Lets composition settle so node queries see the tiles.
        compose.waitForIdle()
        return host
    }

    // The sheets' 确定 is pressed through its click action: under Robolectric a touch at its place
    // lands on the sheet's scrim and dismisses the sheet.

    /** The four tiles, in the page's order: recognition, resume making, PDF vault, templates. */
    private fun tile(i: Int) = compose.onAllNodes(hasClickAction())[i]

    @Test
    fun vaultAsksToSetThePasswordThenForItAndRefusesAWrongOne() {
        val host = toolsTab()
        // With no password saved yet, the vault tile opens the set-password sheet.
        tile(2).performClick()
        compose.onNodeWithText("设置密码").assertExists()
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity also consumes the recorded intent, so each later check sees only
        // activities started after it.
        assertNull(shadowOf(host).nextStartedActivity)
        // Both set-text fields, in tree order, get the same six digits.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("123456")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("123456")
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(PDFSelectActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals("123456", MmkvUtils.get("PDF_ENCRYPT_PWD", ""))

        // Lets the closed sheet settle before the tile is clicked again.
        compose.waitForIdle()
        tile(2).performClick()
        // With a password now saved, the tile asks for it in a single field instead.
        compose.onNodeWithText("输入密码").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("654321")
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // The PDFSelectActivity intent was consumed above, so null here means the wrong password
        // started nothing.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun tilesStartRecognitionWhileTheDayHasCountsAndTheTemplates() {
        val host = toolsTab()
        // Saved after hosting, so the fragment reads the count at click time: 0 left gives the
        // toast.
        MmkvUtils.save("BD_OCR_NUM", 0)
        tile(0).performClick()
        assertEquals("今日次数已用完，明天再来吧~", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)
        MmkvUtils.save("BD_OCR_NUM", 3)
        tile(0).performClick()
        assertEquals(TakePhotoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // The templates tile is not held back by the count; the intent from the recognition tile
        // was consumed above, so this one is the template screen's.
        tile(3).performClick()
        assertEquals(TemplateActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
