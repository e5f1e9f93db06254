// Stand-in for the TextIn-style OCR service the docx module calls (not the app's code): text and
// table recognition hand the image to Debian's tesseract (chi_sim); dewarp answers the picture as it
// is (a flat photo needs no dewarping). Base URL: system property textin.ocr.url.
package standin

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Base64

object TextInOcrServer {
    const val PORT = 18084

    /** One recognised line: its text and box (left, top, right, bottom). */
    class OcrLine(val text: String, val box: IntArray)

    fun start() = StandIns.serve(PORT, mapOf(
        "/ai/service/v2/recognize" to { ex -> recognize(ex) },
        "/ai/service/v1/dewarp" to { ex ->
            val image = Base64.getEncoder().encodeToString(ex.requestBody.readBytes())
            StandIns.reply(ex, 200, JSONObject().put("code", 200).put("message", "success")
                .put("result", JSONObject().put("image", image)).toString().toByteArray())
        }
    ))

    private fun recognize(ex: HttpExchange) {
        val bytes = ex.requestBody.readBytes()
        val lines = ocr(bytes)
        val img = javax.imageio.ImageIO.read(bytes.inputStream())
        val jsonLines = JSONArray()
        lines.forEach { l ->
            val b = l.box
            jsonLines.put(JSONObject().put("angle", 0).put("text", l.text).put("score", 0.9).put("type", "text")
                .put("direction", 0).put("handwritten", 0)
                .put("position", JSONArray(listOf(b[0], b[1], b[2], b[1], b[2], b[3], b[0], b[3])))
                .put("char_candidates", JSONArray()).put("char_candidates_score", JSONArray())
                .put("char_centers", JSONArray()).put("char_positions", JSONArray()).put("char_scores", JSONArray()))
        }
        val tables = JSONArray()
        if (ex.requestURI.path.endsWith("/table") && lines.isNotEmpty()) {
            // One table over the recognised lines: a row per line, a column per blank-separated cell.
            val cols = lines.maxOf { it.text.split(Regex("\\s+")).size }
            tables.put(JSONObject().put("type", "table_without_line").put("table_rows", lines.size).put("table_cols", cols)
                .put("position", JSONArray(listOf(lines.minOf { it.box[0] }, lines.minOf { it.box[1] }, lines.maxOf { it.box[2] }, lines.maxOf { it.box[3] }))))
        }
        val result = JSONObject().put("angle", 0).put("width", img?.width ?: 0).put("height", img?.height ?: 0)
            .put("lines", jsonLines).put("tables", tables).put("excel", "")
        StandIns.reply(ex, 200, JSONObject().put("code", 200).put("message", "success").put("result", result).toString().toByteArray())
    }

    /** Runs tesseract (chi_sim) on the image and joins its words into lines. */
    fun ocr(image: ByteArray): List<OcrLine> {
        val file = File.createTempFile("ocr", ".img").apply { writeBytes(image) }
        try {
            val proc = ProcessBuilder("tesseract", file.path, "stdout", "-l", "chi_sim", "--psm", "6", "tsv").redirectErrorStream(false).start()
            val tsv = proc.inputStream.bufferedReader().readLines()
            proc.waitFor()
            // level page block par line word: words grouped by (block, par, line)
            val words = tsv.drop(1).map { it.split('\t') }.filter { it.size >= 12 && it[0] == "5" && it[11].isNotBlank() }
            return words.groupBy { Triple(it[2], it[3], it[4]) }.values.map { ws ->
                val text = ws.joinToString(" ") { it[11] }.replace(Regex("(?<=[\\u4e00-\\u9fff，。：；！？、]) (?=[\\u4e00-\\u9fff，。：；！？、])"), "")
                val l = ws.minOf { it[6].toInt() }; val t = ws.minOf { it[7].toInt() }
                val r = ws.maxOf { it[6].toInt() + it[8].toInt() }; val b = ws.maxOf { it[7].toInt() + it[9].toInt() }
                OcrLine(text, intArrayOf(l, t, r, b))
            }
        } finally {
            file.delete()
        }
    }
}
