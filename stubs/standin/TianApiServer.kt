// Stand-in for the TianAPI-style image recognition the docx module calls (not the app's code): no
// served package recognises objects, so it names the picture's main colours, each with its share
// of the pixels as the score. Base URL: system property tianapi.url.
package standin

import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.util.Base64
import javax.imageio.ImageIO

object TianApiServer {
    const val PORT = 18085

    private val names = listOf(
        "黑色" to intArrayOf(0, 0, 0), "白色" to intArrayOf(255, 255, 255), "灰色" to intArrayOf(128, 128, 128),
        "红色" to intArrayOf(220, 30, 30), "绿色" to intArrayOf(30, 160, 60), "蓝色" to intArrayOf(30, 80, 220),
        "黄色" to intArrayOf(240, 220, 40), "橙色" to intArrayOf(250, 140, 20), "紫色" to intArrayOf(140, 50, 180)
    )

    fun start() = StandIns.serve(PORT, mapOf("/imgscan/index" to { ex ->
        val form = String(ex.requestBody.readBytes()).split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val img = runCatching { ImageIO.read(Base64.getMimeDecoder().decode(form["img"].orEmpty()).inputStream()) }.getOrNull()
        val body = if (img == null) {
            JSONObject().put("code", 250).put("msg", "图片读取失败").put("result", JSONObject().put("list", JSONArray()))
        } else {
            val counts = IntArray(names.size)
            for (y in 0 until img.height step 4) for (x in 0 until img.width step 4) {
                val p = img.getRGB(x, y)
                val rgb = intArrayOf(p shr 16 and 255, p shr 8 and 255, p and 255)
                counts[names.indices.minBy { i -> names[i].second.indices.sumOf { (names[i].second[it] - rgb[it]).let { d -> d * d } } }]++
            }
            val total = counts.sum().toDouble()
            val list = JSONArray()
            names.indices.sortedByDescending { counts[it] }.take(3).filter { counts[it] > 0 }.forEach {
                list.put(JSONObject().put("baike_info", JSONObject.NULL).put("score", counts[it] / total).put("tag", names[it].first))
            }
            JSONObject().put("code", 200).put("msg", "success").put("result", JSONObject().put("list", list))
        }
        StandIns.reply(ex, 200, body.toString().toByteArray())
    }))
}
