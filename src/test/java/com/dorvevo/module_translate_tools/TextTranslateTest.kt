/*
 * Opens the text translation page through the host entry JustTranslateFun with "翻译页面". It checks
 * that translating empty input only shows a toast. It then translates a sentence and checks the
 * shown result, the source label and the newest stored row. Last, it swaps the languages.
 */
package com.dorvevo.module_translate_tools

import android.widget.EditText
import android.widget.TextView
import com.dorvevo.module_translate_tools.activity.JustTranslateFun
import com.dorvevo.module_translate_tools.activity.TranslateActivity
import com.dorvevo.module_translate_tools.db.TransDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** T1: the host's "翻译页面" entry opens the text translation page, which translates and stores. */
@RunWith(RobolectricTestRunner::class)
class TextTranslateTest {
    @Before
    fun servers() = standin.StandIns.startAll()

    @Test
    fun translatesTextFromTheHostEntry() {
        // JustTranslateFun starts the page with an intent; startNext then builds that started
        // activity.
        JustTranslateFun(hostActivity(), "翻译页面")
        val page = startNext(TranslateActivity::class.java)
        page.view<TextView>(R.id.ivFyTab2).performClick()
        assertEquals("请先输入", lastToast())

        page.view<EditText>(R.id.etContent).setText("今天天气很好")
        page.view<TextView>(R.id.ivFyTab2).performClick()
        val result = page.view<TextView>(R.id.tvTransResult)
        waitFor("the translation") { result.text.isNotEmpty() }
        assertEquals("[en] 今天天气很好", result.text.toString())
        assertEquals("简体中文", page.view<TextView>(R.id.tvLangFrom).text.toString())
        // queryLately().first() is taken as the newest row; its speak URL must point at the local
        // server on port 18082.
        val row = io { TransDatabase.instance.transResultDao().queryLately().first() }
        assertEquals("今天天气很好", row.query)
        assertTrue(row.tSpeakUrl.startsWith("http://localhost:18082/tts"))

        // ivExchange swaps source and target, so the former target label now shows as the source.
        page.view<TextView>(R.id.ivExchange).performClick()
        assertEquals("英语", page.view<TextView>(R.id.tvLangFrom).text.toString())
    }
}
