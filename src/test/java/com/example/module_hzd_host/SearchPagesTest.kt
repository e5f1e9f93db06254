/*
 * Drives the character-search activities and the web page under Robolectric by typing queries and
 * reading back the characters shown in the results list. The search helper sets the input text and
 * then polls. Each round it idles the main looper and returns once rows appear. Otherwise it sets
 * the text again, because the loaders run on their own thread and an early query can find nothing.
 * hanzi then forces a layout so that row views exist, and reads each row's tv_hanzi text. Each
 * test builds a fresh activity through start, which runs the full setup.
 */
package com.example.module_hzd_host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.module_hzd_host.activity.PinyinSearchActivity
import com.example.module_hzd_host.activity.RadicalSearchActivity
import com.example.module_hzd_host.activity.StrokeSearchActivity
import com.example.module_hzd_host.activity.StructureToCharActivity
import com.example.module_hzd_host.widget.WebActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {
    private fun <A : Activity> start(cls: Class<A>): A = Robolectric.buildActivity(cls).setup().get()

    /** Types [text] into [input] once the asset has loaded (the loaders run on their own thread). */
    private fun Activity.search(input: Int, text: String): List<String> {
        val results = findViewById<RecyclerView>(R.id.rv_results)
        findViewById<EditText>(input).setText(text)
        // 50 rounds with a 20 ms sleep give the loaders roughly one second. If no rows arrive by
        // then, whatever is shown is returned and the caller's assertion fails.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // An empty query expects no rows, so it returns after the first idle instead of
            // waiting through every round.
            if ((results.adapter?.itemCount ?: 0) > 0 || text.isEmpty()) return hanzi(results)
            // Setting the same text again gives a query typed before the data was ready another
            // chance to run.
            findViewById<EditText>(input).setText(text)
            Thread.sleep(20)
        }
        return hanzi(results)
    }

    private fun hanzi(list: RecyclerView): List<String> {
        // Without a measure and layout pass, RecyclerView creates no child views and childCount
        // stays 0. The 1000 by 5000 box is tall enough for the at most four rows these tests
        // expect.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_hanzi).text.toString() }
    }

    private fun Activity.noResult() = findViewById<TextView>(R.id.tv_no_result)

    @Test
    fun pinyinSearchFindsByFullPinyinWithoutTonesAndShowsNoResult() {
        val page = start(PinyinSearchActivity::class.java)
        assertEquals(listOf("好"), page.search(R.id.et_search, "hao"))
        // A toned spelling is expected to match as well.
        assertEquals(listOf("林"), page.search(R.id.et_search, "lín"))
        page.search(R.id.et_search, "qqq")
        assertEquals(View.VISIBLE, page.noResult().visibility)
        // Clearing the query must hide the no-result label again.
        page.search(R.id.et_search, "")
        assertEquals(View.GONE, page.noResult().visibility)
    }

    @Test
    fun radicalSearchListsTheCharactersOfARadical() {
        val page = start(RadicalSearchActivity::class.java)
        // List equality also checks order, so the four characters must appear in exactly this
        // sequence.
        assertEquals(listOf("河", "湖", "海", "江"), page.search(R.id.et_radical, "氵"))
    }

    @Test
    fun strokeSearchMatchesTheExactCountAndRefusesNonNumbers() {
        val page = start(StrokeSearchActivity::class.java)
        assertEquals(listOf("人"), page.search(R.id.et_strokes, "2"))
        // A non-numeric count must bring up the message label rather than just an empty list.
        page.search(R.id.et_strokes, "x")
        assertEquals(View.VISIBLE, page.noResult().visibility)
        assertEquals("请输入有效的数字", page.noResult().text.toString())
    }

    @Test
    fun structureButtonListsItsCharacters() {
        val page = start(StructureToCharActivity::class.java)
        val structures = page.findViewById<RecyclerView>(R.id.rv_structures)
        // The layout is 5000 px wide so that at least six structure buttons get laid out and child
        // index 5 exists.
        structures.measure(0, 0); structures.layout(0, 0, 5000, 300)
        structures.getChildAt(5).findViewById<View>(R.id.btn_structure).performClick() // 全包围结构
        assertEquals("全包围结构：共3个字", page.findViewById<TextView>(R.id.tv_result_info).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_structure_char_no_result).visibility)
    }

    @Test
    fun webPageLoadsTheGivenUrl() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "http://localhost/article")
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The shadow records the last URL given to the WebView, so this checks that the url extra
        // reached it unchanged.
        assertEquals("http://localhost/article", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
