// The stand-in servers' common part (not the app's code): each outside server the app calls is
// replaced by a small JDK HttpServer on this machine. The app finds each through a system property
// whose default is the stand-in's localhost address (README, "Stand-ins").
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object StandIns {
    private val running = mutableMapOf<Int, HttpServer>()

    /** Starts every stand-in server (once; later calls do nothing). */
    @JvmStatic
    fun startAll() {
        YoudaoServer.start()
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
