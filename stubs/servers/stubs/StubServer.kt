// Base of the replacement servers in stubs/: a JDK HttpServer on 127.0.0.1 that routes requests
// by method and path pattern. Tests and the start command start the servers; nothing here is
// part of the app.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import kotlinx.serialization.json.JsonElement

abstract class StubServer(port: Int = 0) {

    class Request(val exchange: HttpExchange, val groups: List<String>, val body: ByteArray) {
        val header: (String) -> String? = { exchange.requestHeaders.getFirst(it) }

        /** The text fields and files of a multipart/form-data body, by part name. */
        val parts: Map<String, ByteArray> by lazy { Multipart.parse(header("Content-Type").orEmpty(), body) }

        fun text(part: String): String? = parts[part]?.toString(Charsets.UTF_8)

        fun basicAuth(): Pair<String, String>? = header("Authorization")
            ?.removePrefix("Basic ")
            ?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
            ?.split(":", limit = 2)?.takeIf { it.size == 2 }?.let { it[0] to it[1] }
    }

    class Response(val status: Int, val body: ByteArray, val type: String = "application/json")

    private val routes = mutableListOf<Triple<String, Regex, (Request) -> Response>>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    protected fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Triple(method, Regex(path), handler)
    }

    protected fun json(element: JsonElement, status: Int = 200) = Response(status, element.toString().toByteArray())

    protected fun status(status: Int) = Response(status, ByteArray(0), "text/plain")

    fun start() {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.rawPath
            val body = exchange.requestBody.readBytes()
            val response = synchronized(this) {
                routes.firstNotNullOfOrNull { (method, regex, handler) ->
                    regex.matchEntire(path)?.takeIf { method == exchange.requestMethod }
                        ?.let { handler(Request(exchange, it.groupValues.drop(1), body)) }
                } ?: status(404)
            }
            exchange.responseHeaders.add("Content-Type", response.type)
            // An empty body is sent with length -1, which the JDK HttpExchange takes as no
            // response body at all. Any other body is sent with its exact byte count.
            exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            exchange.responseBody.use { it.write(response.body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
