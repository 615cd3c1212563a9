// Stand-in for the app's backend (stubs/server): the HTTP server on 127.0.0.1 and its routes —
// the login page, the Keycloak-style token and logout endpoints, account, organisations and versions.
package stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer(seed: File = File("stubs/server/seed.json")) {
    /** The in-memory data; tests may change it (e.g. [Store.setPermissions], [Store.androidVersion]). */
    val store = Store(Json.parseToJsonElement(seed.readText()).jsonObject)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val url: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(port: Int = 0): StubServer {
        val pool = Executors.newCachedThreadPool()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            executor = pool
            start()
        }
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    class Reply(val status: Int, val body: String = "", val type: String = JSON, val location: String? = null,
                val bytes: ByteArray = body.toByteArray()) {
        constructor(value: Any) : this(200, value.toString())
    }

    /** One request as an area's routes see it; [account] is the caller of the bearer token (401 without one). */
    class Call(val method: String, val path: String, val query: Map<String, String>, val bytes: ByteArray,
               val headers: Map<String, List<String>>, val account: () -> Account) {
        val body: String get() = bytes.decodeToString()
    }

    /** Each area of the API answers its own paths and returns null for others. */
    fun interface Routes {
        fun route(call: Call): Reply?
    }

    /** Areas that others read: the one schedule of the personal and admin areas, the confirmations the summary counts. */
    private val schedule = ScheduleRoutes(store)
    private val confirmations = ConfirmationsRoutes(store)

    private val areas: List<Routes> = listOf(
        RegistrationRoutes(store),
        AccountRoutes(store),
        TimeClockRoutes(store),
        PersonalReportRoutes(store),
        ReportsRoutes(store),
        RequestsRoutes(store, schedule),
        AvailabilityRoutes(store),
        PushRoutes(store),
        schedule,
        IntervalsRoutes(store),
        SummaryRoutes(store, confirmations),
        AdminScheduleRoutes(store, schedule),
        confirmations,
    )

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val bytes = exchange.requestBody.readBytes()
            route(exchange, exchange.requestURI.rawPath.replace(Regex("/+"), "/").trimEnd('/'), bytes)
        } catch (e: ApiError) {
            Reply(e.status, e.body.toString())
        } catch (e: Exception) {
            Reply(500, buildJsonObject { put("error", "server_error"); put("error_description", e.toString()) }.toString())
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(exchange: HttpExchange, path: String, bytes: ByteArray): Reply {
        val method = exchange.requestMethod
        val body = bytes.decodeToString()
        val query = parseForm(exchange.requestURI.rawQuery)
        // Any realm name matches, and "GET auth" shows the form without checking client_id or
        // response_type; Keycloak answers an unknown realm or client with an error page instead.
        val openIdConnect = Regex("/realms/[^/]+/protocol/openid-connect/(auth|token|logout)").matchEntire(path)
        fun account() = store.accountOf(exchange.requestHeaders.getFirst("Authorization"))
        fun json(value: Any) = Reply(200, value.toString())
        return when {
            openIdConnect != null -> when ("$method ${openIdConnect.groupValues[1]}") {
                "GET auth" -> loginPage(exchange, query, null)
                "POST auth" -> submitLogin(exchange, query, parseForm(body))
                "POST token" -> json(token(parseForm(body)))
                "POST logout" -> {
                    val refreshToken = parseForm(body)["refresh_token"]
                        ?: throw ApiError(400, "invalid_request", "Missing parameter: refresh_token")
                    store.logout(refreshToken)
                    Reply(204)
                }
                else -> notAllowed()
            }
            path == "/version" -> if (method == "GET") json(buildJsonObject { put("version", store.serverVersion) }) else notAllowed()
            path == "/api/v1/personal/account-info" -> if (method == "GET") json(store.accountInfo(account())) else notAllowed()
            path == "/api/v1/account/organizations" -> if (method == "GET") json(store.organizations(account())) else notAllowed()
            path.startsWith("/api/v1/account/organizations/") && path.endsWith("/link") -> if (method == "GET") {
                store.link(account(), path.removePrefix("/api/v1/account/organizations/").removeSuffix("/link"))
                Reply(204)
            } else notAllowed()
            // The update check runs before anyone logs in, so it needs no token.
            path == "/api/v1/mobile/version" -> if (method == "GET") json(buildJsonObject {
                put("calvotorAppVersion", buildJsonObject { put("ios", store.iosVersion); put("android", store.androidVersion) })
            }) else notAllowed()
            path == "/api/v1/personal-account" -> if (method == "DELETE") {
                store.deleteAccount(account())
                Reply(204)
            } else notAllowed()
            else -> areas.firstNotNullOfOrNull {
                it.route(Call(method, path, query, bytes, exchange.requestHeaders, ::account))
            } ?: Reply(404, buildJsonObject { put("error", "not_found"); put("error_description", "No route $method $path") }.toString())
        }
    }

    fun notAllowed() = Reply(405, buildJsonObject { put("error", "method_not_allowed") }.toString())

    /**
     * Only the code, refresh token or username and password are read: client_id, redirect_uri and
     * any PKCE code_verifier are ignored, whereas Keycloak refuses a code whose client or
     * redirect_uri differs from the authorization request, or whose verifier does not match its
     * challenge.
     */
    private fun token(form: Map<String, String>) = when (form["grant_type"]) {
        "authorization_code" -> store.exchangeCode(form["code"])
        "refresh_token" -> store.refresh(form["refresh_token"])
        "password" -> store.passwordGrant(form["username"], form["password"])
        else -> throw ApiError(400, "unsupported_grant_type", "Unsupported grant_type")
    }

    /** The form's POST: good credentials redirect to redirect_uri with a one-time code; else the form again. */
    private fun submitLogin(exchange: HttpExchange, query: Map<String, String>, form: Map<String, String>): Reply {
        val account = try {
            store.checkCredentials(form["email"] ?: form["username"], form["password"])
        } catch (e: ApiError) {
            return loginPage(exchange, query, if (e.status == 401) "Invalid e-mail or password." else "Your account is disabled.",
                form["email"] ?: form["username"])
        }
        val redirect = query["redirect_uri"] ?: "calvotor://login"
        val location = redirect + (if ("?" in redirect) "&" else "?") + "code=" + store.issueCode(account) +
            (query["state"]?.let { "&state=$it" } ?: "")
        return Reply(302, type = "text/plain", location = location)
    }

    private fun loginPage(exchange: HttpExchange, query: Map<String, String>, error: String?, email: String? = null): Reply {
        val action = exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        val html = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
            <title>Calvotor – sign in</title></head>
            <body style="font-family:sans-serif;max-width:24em;margin:3em auto">
            <h1>Sign in</h1>
            ${error?.let { "<p id=\"error\" style=\"color:#b00020\">${escape(it)}</p>" } ?: ""}
            <form method="post" action="${escape(action)}">
            <p><label>E-mail<br><input type="email" name="email" value="${escape(email ?: "")}" autofocus></label></p>
            <p><label>Password<br><input type="password" name="password"></label></p>
            <p><button type="submit">Sign in</button></p>
            </form>
            <p style="color:#777">client: ${escape(query["client_id"] ?: "")}</p>
            </body></html>
        """.trimIndent()
        return Reply(200, html, "text/html; charset=utf-8")
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun parseForm(text: String?): Map<String, String> =
        text?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val key = it.substringBefore("=")
            val value = it.substringAfter("=", "")
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        } ?: emptyMap()

    companion object {
        const val JSON = "application/json; charset=utf-8"
    }
}
