// Stand-in for the outside servers the app talks to: Pixabay's API, Unsplash's API, the realtime
// database's REST form and the effects bucket, plus /images/ for the photos. A local HTTP server on
// 127.0.0.1 over the data files in stubs/data/ (real filtering and paging); not those services.
package com.priletec.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves /pixabay/api/, /unsplash/photos, /unsplash/search/photos, /database/<path>.json,
 * /effects/<key> and /images/<file> from stubs/data/ (relative to the working directory), with
 * "{base}" in the data replaced by [base].
 */
class StubServer private constructor(private val server: HttpServer) {
    val base = "http://127.0.0.1:${server.address.port}"
    private val data = File("stubs/data").absoluteFile
    private val gson = Gson()

    /** The path and query of every request, in the order they arrived. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** One entry of photos.json; [image] is a file name under images/. */
    private class Photo(
        val id: Int, val tags: String, val description: String, val color: String, val width: Int,
        val height: Int, val likes: Int, val created_at: String, val user: String, val image: String
    )

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) = try {
        requests.add(ex.requestURI.toString())
        val path = ex.requestURI.path
        val q = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        when {
            path == "/pixabay/api/" -> pixabay(ex, q)
            path == "/unsplash/photos" -> unsplash(ex, q, null)
            path == "/unsplash/search/photos" -> unsplash(ex, q, q["query"].orEmpty())
            // A path with no data file gives 404, where the database's REST form answers 200 with
            // the body null for a missing node.
            path.startsWith("/database/") -> file(ex, path, JSON)
            path.startsWith("/effects/") || path.startsWith("/images/") -> file(ex, path, "image/png")
            else -> send(ex, 404, "Not found")
        }
    } finally {
        ex.close()
    }

    private fun pixabay(ex: HttpExchange, q: Map<String, String>) {
        if (q["key"].isNullOrEmpty()) return send(ex, 400, "[ERROR 400] \"key\" is missing.")
        val found = photos().filter { matches(q["q"], it.tags) }
        val page = q["page"]?.toIntOrNull() ?: 1
        // Any per_page is accepted, where Pixabay only accepts values from 3 to 200.
        val perPage = q["per_page"]?.toIntOrNull() ?: 20
        if (page < 1 || page > 1 && (page - 1) * perPage >= found.size)
            return send(ex, 400, "[ERROR 400] \"page\" is out of valid range.")
        val hits = found.drop((page - 1) * perPage).take(perPage).map {
            mapOf("id" to it.id, "tags" to it.tags, "webformatURL" to image(it), "previewURL" to image(it))
        }
        // totalHits always equals total here, where Pixabay caps totalHits at the number of images
        // the API will page through.
        json(ex, mapOf("total" to found.size, "totalHits" to found.size, "hits" to hits))
    }

    /** The photo feed when [query] is null, else the search over tags and description. */
    private fun unsplash(ex: HttpExchange, q: Map<String, String>, query: String?) {
        // Only the client_id query parameter is checked, and a missing one gives 403, where
        // Unsplash also takes an Authorization header and answers a bad key with 401.
        if (q["client_id"].isNullOrEmpty())
            return send(ex, 403, gson.toJson(mapOf("errors" to listOf("OAuth error: The access token is invalid"))), JSON)
        val found = photos().filter { query == null || matches(query, it.tags + " " + it.description) }
        // per_page has no upper limit here, where Unsplash caps it at 30.
        val perPage = q["per_page"]?.toIntOrNull() ?: 10
        val page = found.drop(((q["page"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * perPage).take(perPage).map {
            mapOf(
                "id" to it.id.toString(), "created_at" to it.created_at, "width" to it.width,
                "height" to it.height, "color" to it.color, "likes" to it.likes, "description" to it.description,
                "urls" to mapOf("small" to image(it), "regular" to image(it)),
                "links" to mapOf("html" to image(it)), "user" to mapOf("name" to it.user)
            )
        }
        if (query == null) json(ex, page)
        else json(ex, mapOf("total" to found.size, "total_pages" to (found.size + perPage - 1) / perPage, "results" to page))
    }

    /** True when every word of [query] (split on spaces or '+') is a word of [text], ignoring case. */
    private fun matches(query: String?, text: String): Boolean {
        val words = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).toSet()
        return query.orEmpty().lowercase().split(Regex("[ +]+")).all { it.isEmpty() || it in words }
    }

    private fun photos() = gson.fromJson(File(data, "photos.json").readText(), Array<Photo>::class.java).toList()

    private fun image(p: Photo) = "$base/images/${p.image}"

    /** Sends the data file at the request's [path]; JSON files get "{base}" replaced. */
    private fun file(ex: HttpExchange, path: String, type: String) {
        val f = File(data, path)
        if (".." in path.split("/") || !f.isFile) return send(ex, 404, "Not found")
        send(ex, 200, if (type == JSON) f.readText().replace("{base}", base).toByteArray() else f.readBytes(), type)
    }

    private fun json(ex: HttpExchange, body: Any) = send(ex, 200, gson.toJson(body), JSON)

    private fun send(ex: HttpExchange, code: Int, body: String, type: String = "text/plain; charset=utf-8") =
        send(ex, code, body.toByteArray(), type)

    private fun send(ex: HttpExchange, code: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.write(body)
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"

        /** Starts a server on a free port and points the four priletec.*.url properties at it. */
        fun start(): StubServer {
            val s = StubServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
            s.server.createContext("/", s::handle)
            s.server.start()
            for (p in listOf("pixabay", "unsplash", "effects", "database")) System.setProperty("priletec.$p.url", "${s.base}/$p/")
            return s
        }
    }
}
