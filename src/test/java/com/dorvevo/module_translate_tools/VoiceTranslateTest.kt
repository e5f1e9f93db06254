/*
 * Covers MutualTranslateActivity's conversation bubbles. The first test opens the page through
 * JustTranslateFun and feeds a generated two-tone recording to the held talk button. It follows
 * the resulting bubble through play, copy, share and delete, checking both screen and speech
 * table. The second test inserts rows directly to check that a repeated id replaces a row, and
 * that deleting a playing bubble leaves another playable. ShadowMediaPlayer's media info sets how
 * long each playback lasts.
 */
package com.dorvevo.module_translate_tools

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_translate_tools.activity.JustTranslateFun
import com.dorvevo.module_translate_tools.activity.MutualTranslateActivity
import com.dorvevo.module_translate_tools.db.TransDatabase
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.sin

/** T5: the host's "语音翻译" entry; held talk button, a recording, a bubble that plays, copies, shares, deletes. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslateTest {
    @Before
    fun servers() = standin.StandIns.startAll()

    /**
     * Shares the Support helper's name but only clears the AudioRecord source after each test.
     */
    @After
    fun microphone() = ShadowAudioRecord.clearSource()

    /** What the microphone hears: two 0.4 s tones 0.3 s apart (16 kHz, 16-bit mono PCM), then silence. */
    private fun speak() {
        // 1.1 s at 16000 samples a second is 17600 samples; at two bytes each the buffer holds
        // 35200 bytes, written little-endian as 16-bit PCM expects.
        val pcm = ByteBuffer.allocate(16000 * 2 * 11 / 10).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until 16000 * 11 / 10) {
            val t = i / 16000.0
            // Samples in 0 to 0.4 s and 0.7 to 1.1 s carry a 300 Hz sine of amplitude 6000, and
            // all others are zero, giving two sounds 0.3 s apart.
            pcm.putShort(if (t < 0.4 || t in 0.7..1.1) (6000 * sin(2 * Math.PI * 300 * t)).toInt().toShort() else 0)
        }
        microphone(pcm.array())
    }

    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0))

    @Test
    fun heldTalkButtonGivesABubbleThatPlaysCopiesSharesAndDeletes() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // MediaInfo(400, 0) makes each played clip 400 ms long, so one second of looper time below
        // ends playback.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        speak()
        JustTranslateFun(hostActivity(), "语音翻译")
        val page = startNext(MutualTranslateActivity::class.java)
        assertFalse(page.view<View>(R.id.viewQx).isShown)
        val talk = page.view<TextView>(R.id.tvSayFromLang)
        assertEquals("说中文", talk.text.toString())

        touch(talk, MotionEvent.ACTION_DOWN)
        // Each step advances the looper by 20 ms and sleeps 20 ms of real time, so the recording
        // thread, reading at real-time pace, hears all 1.1 s of tones.
        repeat(85) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } // held 1.7 s
        touch(talk, MotionEvent.ACTION_UP)
        // Pressing the other talk button while the first recording is still being translated only
        // shows the busy toast.
        touch(page.view(R.id.tvSayToLang), MotionEvent.ACTION_DOWN)
        assertEquals("正在翻译，请稍后~", lastToast())
        val bubbles = page.view<RecyclerView>(R.id.rvTranMutual)
        waitFor("the bubble") { bubbles.childCount == 1 }
        val bubble = bubbles.getChildAt(0)
        val query = bubble.findViewById<TextView>(R.id.tvSpeakContent).text.toString()
        // Only the start of the recognized text is fixed, so the query read here is reused in
        // every later check.
        assertTrue(query, query.startsWith("语音2段"))
        assertEquals("[en] $query", bubble.findViewById<TextView>(R.id.tvTranContent).text.toString())
        val id = io { TransDatabase.instance.speechTransResultDao().queryAll()!!.single { it.query == query }.id }

        bubble.findViewById<View>(R.id.ivPlay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The bubble is fetched again because the list may rebind. ivPlay is selected while
        // playing, and after one second of looper time the 400 ms clip has ended.
        assertTrue(bubbles.getChildAt(0).findViewById<View>(R.id.ivPlay).isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(bubbles.getChildAt(0).findViewById<View>(R.id.ivPlay).isSelected)

        // ivMore opens the bubble's option panel clOption, which holds copy, share and delete.
        bubbles.getChildAt(0).findViewById<View>(R.id.ivMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = bubbles.getChildAt(0)
        assertTrue(options.findViewById<View>(R.id.clOption).isShown)
        options.findViewById<View>(R.id.llCopy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy holds the recognized text and the translation on two lines.
        assertEquals("$query\n[en] $query", clipboard.primaryClip!!.getItemAt(0).text.toString())
        options.findViewById<View>(R.id.llShare).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

        options.findViewById<View>(R.id.llDel).performClick()
        waitFor("the bubble to go") { bubbles.childCount == 0 }
        assertTrue(io { TransDatabase.instance.speechTransResultDao().queryAll()!!.none { it.id == id } })
    }

    /**
     * Two results stored in the same second share an id: the later replaces the earlier. The last
     * bubble played and deleted while it plays leaves the others playable.
     */
    @Test
    fun playingTheLastBubbleDeletingItAndPlayingAnother() {
        // 60 s clips keep the bubble playing while it is deleted.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val dao = TransDatabase.instance.speechTransResultDao()
        try {
            io {
                // The third insert reuses id 2. Two bubbles with 三 in the second show that the
                // later row replaced the earlier.
                dao.insert(SpeechTransResultBean(1, "0", "http://localhost:${standin.YoudaoServer.PORT}/tts?q=a", "一"))
                dao.insert(SpeechTransResultBean(2, "0", "http://localhost:${standin.YoudaoServer.PORT}/tts?q=b", "二"))
                dao.insert(SpeechTransResultBean(2, "0", "http://localhost:${standin.YoudaoServer.PORT}/tts?q=c", "三"))
            }
            val page = org.robolectric.Robolectric.buildActivity(MutualTranslateActivity::class.java).setup().get()
            val bubbles = page.view<RecyclerView>(R.id.rvTranMutual)
            fun <V : View> bubble(i: Int, id: Int): V = bubbles.getChildAt(i).findViewById(id)
            waitFor("the bubbles") { bubbles.childCount == 2 }
            assertEquals("三", bubble<TextView>(1, R.id.tvSpeakContent).text.toString())
            // The second bubble is played, its options opened and it is deleted while still
            // playing; the remaining bubble must then start playing.
            bubble<View>(1, R.id.ivPlay).performClick()
            bubble<View>(1, R.id.ivMore).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            bubble<View>(1, R.id.llDel).performClick()
            waitFor("the bubble to go") { bubbles.childCount == 1 }
            bubble<View>(0, R.id.ivPlay).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(bubble<View>(0, R.id.ivPlay).isSelected)
        } finally {
            // Empties the speech table so these rows cannot reach later tests.
            io { dao.deleteAll() }
        }
    }
}
