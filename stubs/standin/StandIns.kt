// The stand-in servers' common part (not the app's code): each outside server the app calls is
// replaced by a small JDK HttpServer on this machine. The app finds each through a system property;
// where its default is the outside server's address, startAll points it at the stand-in (README,
// "Stand-ins").
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object StandIns {
    /** The CJK font (Debian's fonts-wqy-microhei, README) that the stand-ins write Chinese with, and its name in the collection. */
    const val CJK_FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc"
    const val CJK_FONT_NAME = "WenQuanYiMicroHei"

    private val running = mutableMapOf<Int, HttpServer>()

    /** Starts every stand-in server (once; later calls do nothing) and points each setting not already set at it. */
    @JvmStatic
    fun startAll() {
        mapOf("textin.image.url" to ImageProcessServer.PORT, "textin.ocr.url" to TextInOcrServer.PORT, "tianapi.url" to TianApiServer.PORT, "youdao.url" to YoudaoServer.PORT)
            .forEach { (setting, port) -> if (System.getProperty(setting) == null) System.setProperty(setting, "http://localhost:$port/") }
        ImageProcessServer.start()
        TextInOcrServer.start()
        TianApiServer.start()
        OcrKeyServer.start()
        TemplateServer.start()
        YoudaoServer.start()
        ConversionServer.start()
    }

    /** Serves [routes] (path prefix -> handler) on localhost:[port], once per port. */
    @Synchronized
    fun serve(port: Int, routes: Map<String, (HttpExchange) -> Unit>) {
        if (running.containsKey(port)) return
        // Another Robolectric sandbox (its own copy of this class) may already serve the port.
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        } catch (e: java.net.BindException) {
            return
        }
        routes.forEach { (path, handler) ->
            server.createContext(path) { exchange ->
                try {
                    handler(exchange)
                } catch (e: Exception) {
                    reply(exchange, 500, e.toString().toByteArray(), "text/plain")
                } finally {
                    exchange.close()
                }
            }
        }
        server.start()
        running[port] = server
    }

    fun reply(exchange: HttpExchange, code: Int, body: ByteArray, contentType: String = "application/json; charset=utf-8") {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
