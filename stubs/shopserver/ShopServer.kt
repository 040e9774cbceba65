package shopserver

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A plain stand-in of the shop's REST server (what `ApiService`, `OfferApi` and `AnalyticsServer` call; the real one
 * can't be had here). A local HTTP server on a free port that answers each request "METHOD /path" with the file
 * [data]/METHOD/path.json (`GET /v2/universes` -> `data/GET/v2/universes.json`; the query is left aside), 404 where
 * no file is. Where an [answer] function is given, it answers instead: "METHOD /path?query" -> body, null -> 404.
 * An answer (a file's or the function's) may lead with its status ("422 {...}"); else it is 200.
 * Each request line (with its body, if any) is kept in [asked] (safe to read while requests come in) and, if [print],
 * printed.
 */
class ShopServer(
    private val data: File? = null,
    private val answer: ((String) -> String?)? = null,
    private val print: Boolean = true,
) : Closeable {
    val asked: MutableList<String> = CopyOnWriteArrayList()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val request = "${it.requestMethod} ${it.requestURI}"
                val sent = it.requestBody.readBytes().decodeToString()
                val line = if (sent.isNotEmpty()) "$request $sent" else request
                synchronized(asked) { asked += line }
                if (print) println("shop server: $line")
                val answered = if (answer != null) answer.invoke(request)
                    else File(data, it.requestMethod + it.requestURI.path + ".json").takeIf { f -> f.isFile }?.readText()
                val status = answered?.takeIf { a -> a.firstOrNull()?.isDigit() == true }?.substringBefore(' ')
                val body = (if (status != null) answered.substringAfter(' ') else answered)?.toByteArray()
                if (body != null) it.responseHeaders.add("Content-Type", "application/json")
                val length = body?.size?.takeIf { size -> size > 0 }?.toLong() ?: -1 // -1: no body
                it.sendResponseHeaders(if (body == null) 404 else status?.toInt() ?: 200, length)
                if (length > 0) it.responseBody.write(body)
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    companion object {
        // Each answer goes out at once: with Nagle's algorithm on, the body waits some 40 ms behind the headers.
        init { System.setProperty("sun.net.httpserver.nodelay", "true") }
    }
}
