// Stand-in for the key / token / OCR service the docx photo scan calls (not the app's code): the key
// answer carries the day's OCR count, the OCR host and the issued client/key pair, encrypted the way
// the app's LZPAESUtil reads it (AES/CBC, key md5(package name), IV its first 16 characters); the
// token endpoint accepts only issued pairs, the OCR endpoint only issued tokens, and recognises with
// tesseract (chi_sim). Base URL: system property ocrkey.url.
package standin

import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object OcrKeyServer {
    const val PORT = 18086

    /** OCR calls a key answer allows per day. */
    const val DAILY_NUM = 20

    private val issued = mutableMapOf<String, String>()
    private val tokens = mutableSetOf<String>()

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun query(raw: String?) = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    fun start() = StandIns.serve(PORT, mapOf(
        "/api/ocr/key" to { ex ->
            val pkg = query(ex.requestURI.rawQuery)["pkg"].orEmpty()
            val client = "client_" + md5("client:$pkg").take(12)
            val key = md5("key:$pkg")
            synchronized(issued) { issued[client] = key }
            val secret = md5(pkg)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret.toByteArray(), "AES"), IvParameterSpec(secret.take(16).toByteArray()))
            val value = Base64.getEncoder().encodeToString(cipher.doFinal(JSONArray(listOf("$client/$key")).toString().toByteArray()))
            val data = JSONObject().put("num", DAILY_NUM).put("val", value).put("host", "http://localhost:$PORT/")
            StandIns.reply(ex, 200, JSONObject().put("request_id", UUID.randomUUID().toString()).put("code", 0)
                .put("data", data).put("msg", "ok").toString().toByteArray())
        },
        "/oauth/2.0/token" to { ex ->
            val q = query(ex.requestURI.rawQuery)
            val ok = synchronized(issued) { issued[q["client_id"]] == q["client_secret"] && q["client_secret"] != null }
            if (ok) {
                val token = UUID.randomUUID().toString()
                synchronized(tokens) { tokens += token }
                StandIns.reply(ex, 200, JSONObject().put("access_token", token).put("expires_in", 2592000).toString().toByteArray())
            } else {
                StandIns.reply(ex, 401, JSONObject().put("error", "invalid_client").put("error_description", "unknown client id").toString().toByteArray())
            }
        },
        "/rest/2.0/ocr/v1/general_basic" to { ex ->
            val token = query(ex.requestURI.rawQuery)["access_token"].orEmpty()
            val image = query(String(ex.requestBody.readBytes()))["image"].orEmpty()
            val logId = System.nanoTime()
            val body = when {
                synchronized(tokens) { token !in tokens } ->
                    JSONObject().put("log_id", logId).put("error_code", 110).put("error_msg", "Access token invalid or no longer valid")
                image.isEmpty() -> JSONObject().put("log_id", logId).put("error_code", 216200).put("error_msg", "empty image")
                else -> {
                    val lines = TextInOcrServer.ocr(Base64.getMimeDecoder().decode(image))
                    JSONObject().put("log_id", logId).put("words_result_num", lines.size)
                        .put("words_result", JSONArray(lines.map { JSONObject().put("words", it.text) }))
                }
            }
            StandIns.reply(ex, 200, body.toString().toByteArray())
        }
    ))
}
