// Stand-in for the Youdao-style translate API (/api, /ocrtransapi, /speechtransapi): checks the v3
// signature fields, reads picture text with Debian's tesseract (chi_sim, one block of text, as
// TextInOcrServer) and, since no served package translates, answers with a plain translation
// computed from the input (the source text marked with the target language), drawn over the picture
// in the CJK font StandIns.CJK_FONT. speakUrl/tSpeakUrl point at /tts here, a WAV tone as long as
// the text.
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt

object YoudaoServer {
    const val PORT = 18082

    /** The app secret requests are signed with: YdKeys' value unless youdao.secret names another. */
    private val secret get() = System.getProperty("youdao.secret", "YOUR_APP_SECRET")
    private val gson = Gson()

    fun start() {
        System.setProperty("java.awt.headless", "true")
        StandIns.serve(PORT, mapOf("/api" to ::text, "/ocrtransapi" to ::ocr, "/speechtransapi" to ::speech, "/tts" to ::tts))
    }

    /** The plain translation: the text marked with its target language ("" stays ""). */
    fun translate(text: String, to: String) = if (text.isBlank()) "" else "[$to] $text"

    private fun text(ex: HttpExchange) {
        val p = form(ex)
        signError(p)?.let { return json(ex, mapOf("errorCode" to it)) }
        val q = p.getValue("q")
        val from = if (p["from"] == "auto") (if (q.any { it in '\u4e00'..'\u9fff' }) "zh-CHS" else "en") else p.getValue("from")
        val to = p.getValue("to")
        val t = translate(q, to)
        json(ex, mapOf(
            "errorCode" to "0", "query" to q, "translation" to listOf(t), "l" to "${from}2$to",
            "speakUrl" to speakUrl(ex, q, from), "tSpeakUrl" to speakUrl(ex, t, to)
        ))
    }

    private fun ocr(ex: HttpExchange) {
        val p = form(ex)
        signError(p)?.let { return json(ex, mapOf("errorCode" to it)) }
        val image = ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(p.getValue("q"))))
            ?: return json(ex, mapOf("errorCode" to "1001"))
        val to = p.getValue("to")
        val input = File.createTempFile("ocr", ".png")
        val rows = try {
            ImageIO.write(image, "png", input)
            val proc = ProcessBuilder("tesseract", input.path, "stdout", "-l", "chi_sim", "--psm", "6", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            proc.inputStream.bufferedReader().readLines().also { proc.waitFor() }
        } finally {
            input.delete()
        }
        // word rows (level 5): level page block par line word left top width height conf text
        val lines = rows.drop(1).map { it.split('\t') }
            .filter { it.size >= 12 && it[0] == "5" && it[11].isNotBlank() }
            .groupBy { Triple(it[2], it[3], it[4]) }.values
        val regions = lines.map { words ->
            val left = words.minOf { it[6].toInt() }
            val top = words.minOf { it[7].toInt() }
            val right = words.maxOf { it[6].toInt() + it[8].toInt() }
            val bottom = words.maxOf { it[7].toInt() + it[9].toInt() }
            val text = words.map { it[11] }.reduce { a, b -> if (cjk(a.last()) && cjk(b.first())) a + b else "$a $b" }
            mapOf(
                "boundingBox" to "$left,$top,${right - left},${bottom - top}", "linesCount" to "1",
                "lineheight" to "${bottom - top}", "context" to text, "linespace" to "0", "tranContent" to translate(text, to)
            )
        }
        json(ex, mapOf(
            "errorCode" to "0", "orientation" to "1", "textAngle" to "0", "lanFrom" to p.getValue("from"), "lanTo" to to,
            "resRegions" to regions, "render_image" to render(image, regions)
        ))
    }

    private val cjkFont by lazy { Font.createFonts(File(StandIns.CJK_FONT))[0] }

    /** The picture with each text line covered by its translation, as a Base64 JPEG. */
    private fun render(image: BufferedImage, regions: List<Map<String, String>>): String {
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        val g = out.createGraphics()
        g.drawImage(image, 0, 0, null)
        regions.forEach { r ->
            val (x, y, w, h) = r.getValue("boundingBox").split(',').map { it.toInt() }
            g.color = Color.WHITE
            g.fillRect(x, y, w, h)
            g.color = Color(0x6F35DC)
            g.font = cjkFont.deriveFont((h * 0.8).toInt().coerceAtLeast(8).toFloat())
            g.drawString(r.getValue("tranContent"), x, y + (h * 0.85).toInt())
        }
        g.dispose()
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(out, "jpg", it) }.toByteArray())
    }

    private fun speech(ex: HttpExchange) {
        val p = form(ex)
        signError(p)?.let { return json(ex, mapOf("errorCode" to it)) }
        val wav = ByteBuffer.wrap(Base64.getMimeDecoder().decode(p.getValue("q"))).order(ByteOrder.LITTLE_ENDIAN)
        val samples = pcm16Mono(wav, p["rate"]?.toIntOrNull() ?: 16000)
            ?: return json(ex, mapOf("errorCode" to "3001"))
        val query = describeSpeech(samples, p["rate"]?.toIntOrNull() ?: 16000)
        val from = p.getValue("from")
        val to = p.getValue("to")
        val t = translate(query, to)
        json(ex, mapOf(
            "errorCode" to "0", "query" to query, "translation" to listOf(t),
            "speakUrl" to speakUrl(ex, query, from), "tSpeakUrl" to speakUrl(ex, t, to)
        ))
    }

    /** The samples of a 16-bit mono PCM WAV at [rate], or null for any other file. */
    private fun pcm16Mono(wav: ByteBuffer, rate: Int): ShortArray? {
        if (wav.remaining() < 44 || tag(wav, 0) != "RIFF" || tag(wav, 8) != "WAVE") return null
        var pos = 12
        var fmtOk = false
        while (pos + 8 <= wav.limit()) {
            val id = tag(wav, pos)
            val size = wav.getInt(pos + 4)
            if (id == "fmt ") {
                fmtOk = wav.getShort(pos + 8).toInt() == 1 && wav.getShort(pos + 10).toInt() == 1 &&
                    wav.getInt(pos + 12) == rate && wav.getShort(pos + 22).toInt() == 16
            } else if (id == "data") {
                if (!fmtOk) return null
                val n = minOf(size, wav.limit() - pos - 8) / 2
                return ShortArray(n) { wav.getShort(pos + 8 + it * 2) }
            }
            pos += 8 + size + (size and 1)
        }
        return null
    }

    /**
     * What stands in for recognition: the voiced stretches (20 ms frames louder than the floor) and
     * their length, e.g. "语音2段，共1.5秒"; silence gives "".
     */
    private fun describeSpeech(samples: ShortArray, rate: Int): String {
        val frame = rate / 50
        val voiced = (0 until samples.size / frame).map { f ->
            sqrt((0 until frame).sumOf { val s = samples[f * frame + it].toDouble(); s * s } / frame) > 500
        }
        val segments = voiced.indices.count { voiced[it] && (it == 0 || !voiced[it - 1]) }
        if (segments == 0) return ""
        return "语音${segments}段，共%.1f秒".format(voiced.count { it } * 0.02)
    }

    /** A 440 Hz tone, 0.15 s per character of the text (0.3 to 10 s), as 16 kHz mono WAV. */
    private fun tts(ex: HttpExchange) {
        val text = query(ex)["text"] ?: ""
        val n = (16000 * (text.length * 0.15).coerceIn(0.3, 10.0)).toInt()
        val body = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        body.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(n * 2)
        for (i in 0 until n) body.putShort((8000 * sin(2 * Math.PI * 440 * i / 16000)).toInt().toShort())
        StandIns.reply(ex, 200, body.array(), "audio/wav")
    }

    /** Youdao's codes: 101 a field missing, 202 signature wrong, 206 time stamp too far off. */
    private fun signError(p: Map<String, String>): String? {
        if (listOf("q", "from", "to", "appKey", "salt", "curtime", "signType", "sign").any { p[it].isNullOrEmpty() }) return "101"
        val curtime = p.getValue("curtime").toLongOrNull() ?: return "206"
        if (abs(System.currentTimeMillis() / 1000 - curtime) > 300) return "206"
        val q = p.getValue("q")
        val input = if (q.length <= 20) q else q.take(10) + q.length + q.takeLast(10)
        val sign = MessageDigest.getInstance("SHA-256")
            .digest((p["appKey"] + input + p["salt"] + p["curtime"] + secret).toByteArray())
            .joinToString("") { "%02x".format(it) }
        return if (p["signType"] == "v3" && sign == p["sign"]) null else "202"
    }

    private fun speakUrl(ex: HttpExchange, text: String, lang: String) =
        "http://${ex.requestHeaders.getFirst("Host")}/tts?lang=$lang&text=" + URLEncoder.encode(text, "UTF-8")

    private fun cjk(c: Char) = c in '\u4e00'..'\u9fff'

    private fun tag(b: ByteBuffer, at: Int) = String(ByteArray(4) { b.get(at + it) }, Charsets.US_ASCII)

    private fun form(ex: HttpExchange) = decode(String(ex.requestBody.readBytes(), Charsets.UTF_8))

    private fun query(ex: HttpExchange) = decode(ex.requestURI.rawQuery ?: "")

    private fun decode(s: String): Map<String, String> = s.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun json(ex: HttpExchange, body: Any) = StandIns.reply(ex, 200, gson.toJson(body).toByteArray())
}
