/*
 * Drives the text history tab end to end. One translation is made through TextTranslateModel
 * against the servers started by standin.StandIns, and its stored row is looked up by query.
 * TransHistoryFragment is hosted in a bare activity so that row can be found on screen. The same
 * row is then taken through steps in order: favourite sets like in the database, copy fills the
 * clipboard, a row click opens TransTxtHisDetailActivity whose share starts a chooser, and edit
 * mode selects and deletes the row.
 */
package com.dorvevo.module_translate_tools

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_translate_tools.activity.TransTxtHisDetailActivity
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.fragment.TransHistoryFragment
import com.dorvevo.module_translate_tools.model.TextTranslateModel
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** T6: the text history tab lists translations; favourite, copy, detail (share) and delete. */
@RunWith(RobolectricTestRunner::class)
class TextHistoryTest {
    /**
     * Starts the standin.StandIns servers before each test, so the translation below is answered
     * locally.
     */
    @Before
    fun servers() = standin.StandIns.startAll()

    @Test
    fun historyTabFavouritesCopiesOpensAndDeletes() {
        // A nanoTime suffix mod 1000 (0 to 999) keeps the query from matching rows left by an
        // earlier run, since every later lookup selects by this text.
        val query = "历史记录" + System.nanoTime() % 1000
        val config = TranslateConfig(SupportLang("Chinese", "简体中文", "zh-CHS"), SupportLang("Japanese", "日语", "ja"))
        // translate returns a Flow, and first() takes its first emission. The inner runBlocking
        // supplies a coroutine for that suspending call, and io keeps any Room work off the main
        // thread.
        assertEquals("[ja] $query", io { kotlinx.coroutines.runBlocking { TextTranslateModel().translate(query, config).first() } })
        // Keeps the row's id so later checks read that row directly, whatever the list shows.
        val id = io { TransDatabase.instance.transResultDao().queryAll().first { it.query == query }.id }

        val host = hostActivity()
        // commitNow attaches the fragment synchronously, so rvHistory exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TransHistoryFragment()).commitNow()
        val list = host.view<RecyclerView>(R.id.rvHistory)
        // Re-finds the row on every call among the laid-out children, or returns null; a view held
        // across steps could be rebound after the list refreshes.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvContentFrom).text.toString() == query }
        waitFor("the history row") { row() != null }
        assertEquals("[ja] $query", row()!!.findViewById<TextView>(R.id.tvContentTo).text.toString())

        // ivCopy1 toggles the favourite, and the wait polls the row's like flag in the database
        // until it is true.
        row()!!.findViewById<android.view.View>(R.id.ivCopy1).performClick()
        waitFor("the favourite") { io { TransDatabase.instance.transResultDao().queryById(id)!!.like } }

        // ivCopy2 copies the translation; the clipboard is read at once, so the copy must happen
        // within the click.
        row()!!.findViewById<android.view.View>(R.id.ivCopy2).performClick()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("[ja] $query", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The favourite change may rebind the list, so the row is waited for again before it is
        // clicked.
        waitFor("the refreshed row") { row() != null }
        row()!!.performClick()
        val detail = startNext(TransTxtHisDetailActivity::class.java)
        waitFor("the detail") { detail.view<TextView>(R.id.tvContent).text.toString() == query }
        assertEquals("[ja] $query", detail.view<TextView>(R.id.tvTransResult).text.toString())
        detail.view<TextView>(R.id.ivShare).performClick()
        val share = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("[ja] $query", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // tvEdit enters select mode, flSelect marks this row and ivDelAll deletes the marked rows.
        // The row must then leave both the list and the database, and clBottom must no longer be
        // shown.
        host.view<TextView>(R.id.tvEdit).performClick()
        row()!!.findViewById<android.view.View>(R.id.flSelect).performClick()
        host.view<TextView>(R.id.ivDelAll).performClick()
        waitFor("the row to go") { row() == null }
        assertNull(io { TransDatabase.instance.transResultDao().queryById(id) })
        assertFalse(host.view<android.view.View>(R.id.clBottom).isShown)
    }
}
