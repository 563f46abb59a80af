// Stand-in for the cloud login (sign-in) service, for tests and the start runner (not app code):
// the login, token, logout, SAML status and mobile-token, and device-key paths, plus the
// protections its start can switch on (basic auth, a required client certificate) and sessions.
package stubs.server

import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.Credentials
import okhttp3.HttpUrl
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

internal class SignInService(private val server: GroupwareServer) {
    class Session(val id: String, val userId: String, val token: String)

    private val config = server.config
    val sessions = mutableMapOf<String, Session>()
    private val loginTokens = mutableSetOf<String>()
    /** One-time SAML token to the code challenge it was issued for. */
    private val samlTokens = mutableMapOf<String, String>()
    private var password = config.password
    private var passwordExpired = config.passwordExpired

    /** Basic auth and client-certificate checks, which a protected host puts before every path. */
    fun guard(request: RecordedRequest): MockResponse? {
        config.basicAuth?.let { (user, pass) ->
            if (request.headers["Authorization"] != Credentials.basic(user, pass)) {
                return MockResponse.Builder().code(401).setHeader("WWW-Authenticate", "Basic realm=\"${config.host}\"").body("401 Authorization Required").build()
            }
        }
        if (config.clientCertificate && request.handshake?.peerCertificates.isNullOrEmpty()) {
            return MockResponse.Builder().code(400).setHeader("Content-Type", "text/html").body("<html><body><h1>400 Bad Request</h1><p>496 No Cert</p></body></html>").build()
        }
        return null
    }

    fun session(request: RecordedRequest): Session? = request.headers.values("Cookie").flatMap { it.split(";") }
        .map { it.trim() }.firstOrNull { it.startsWith("STUB_SESSION=") }?.let { sessions[it.substringAfter("=")] }

    fun handle(request: RecordedRequest): MockResponse? {
        val path = request.url.encodedPath.replace(Regex("^/+"), "/")
        val call by lazy { GroupwareServer.Call(request, server.state.users.first()) }
        return when (path) {
            "/" -> MockResponse.Builder().setHeader("Content-Type", "text/html").body("<html><body>${config.host}</body></html>").build()
            "/login" -> if (config.saml) MockResponse.Builder().code(302).setHeader("Location", samlRedirect(request.url)).build() else null
            "/api/external/saml/status.json" -> success(mapOf("enabled" to config.saml))
            "/api/auth/getToken.json" -> success(mapOf("token" to UUID.randomUUID().toString().also { loginTokens += it }))
            "/api/auth/login.json" -> login(request.headers["X-Cybozu-RequestToken"], call)
            "/api/auth/logout.json" -> session(request)?.takeIf { it.token == request.headers["X-Cybozu-RequestToken"] }?.let {
                sessions.remove(it.id)
                MockResponse.Builder().setHeader("Set-Cookie", "STUB_SESSION=; Path=/; Max-Age=0").body(anyAdapter.toJson(mapOf("success" to true, "result" to emptyMap<String, Any>()))).build()
            } ?: error("CB_AU01", "You are not logged in.")
            "/api/external/auth/authBySamlMobileToken.json" -> {
                val challenge = samlTokens.remove(call.str("token")) ?: return error("SLASH_SA13", "The one-time token has expired or was used.")
                val digest = MessageDigest.getInstance("SHA-256").digest("${call.str("codeVerifier")}:${config.samlSecretCode}".toByteArray())
                if (Base64.getUrlEncoder().withoutPadding().encodeToString(digest) != challenge) return error("SLASH_SA14", "PKCE verification failed.")
                signedIn(mapOf("code" to config.username))
            }
            "/api/m/key/add.json", "/api/m/key/delete.json" -> {
                if (session(request)?.token != call.str("__REQUEST_TOKEN__")) return error("CB_AU01", "You are not logged in.")
                val key = call.str("deviceKey").orEmpty()
                if (path.endsWith("add.json")) {
                    if (key in server.state.deviceKeys) return error("SLASH_US04", "The device key is already registered.")
                    server.state.deviceKeys += key
                } else {
                    server.state.deviceKeys -= key
                }
                success(emptyMap<String, Any>())
            }
            else -> null
        }
    }

    fun samlRedirect(loginUrl: HttpUrl): String {
        val token = UUID.randomUUID().toString()
        samlTokens[token] = loginUrl.queryParameter("codeChallenge").orEmpty()
        return "${config.samlRedirectUri}?token=$token"
    }

    private fun login(loginToken: String?, call: GroupwareServer.Call): MockResponse {
        if (loginToken == null || !loginTokens.remove(loginToken)) return error("CB_AU01", "The request token is not valid.")
        if (config.saml) return error("CB_SA01", "Only SAML authentication is allowed.")
        if (call.str("username") != config.username || call.str("password") != password) {
            return error("CB_VA01", "Invalid input.", mapOf("loginFailed" to mapOf("messages" to listOf("The login name or password is incorrect."))))
        }
        val newPassword = call.str("newPassword")
        if (passwordExpired && newPassword == null) return error("CB_PE01", "The password has expired.")
        if (newPassword != null) {
            if (newPassword != call.str("retypePassword", "confirmNewPassword")) {
                return error("CB_VA01", "Invalid input.", mapOf("retypePassword" to mapOf("messages" to listOf("The passwords do not match."))))
            }
            if (newPassword == password) return error("CB_PA01", "The new password must differ from the current one.")
        }
        config.twoFactorCode?.let { code ->
            val given = call.str("tfaPassword", "oneTimePassword") ?: return error("CB_TW01", "Two-factor authentication is required.")
            if (given != code) return error("CB_TO01", "The verification code is incorrect.")
        }
        if (newPassword != null) {
            password = newPassword
            passwordExpired = false
        }
        return signedIn(emptyMap())
    }

    private fun signedIn(extra: Map<String, Any?>): MockResponse {
        val user = server.state.users.first { it.code == config.username }
        val session = Session(UUID.randomUUID().toString(), user.id, UUID.randomUUID().toString())
        sessions[session.id] = session
        return MockResponse.Builder().setHeader("Content-Type", "application/json").setHeader("Set-Cookie", "STUB_SESSION=${session.id}; Path=/; Secure; HttpOnly")
            .body(anyAdapter.toJson(mapOf("success" to true, "result" to extra + mapOf("requestToken" to session.token)))).build()
    }

    private fun success(result: Any) = MockResponse.Builder().setHeader("Content-Type", "application/json")
        .body(anyAdapter.toJson(mapOf("success" to true, "result" to result))).build()

    private fun error(code: String, message: String, errors: Map<String, Any>? = null) =
        MockResponse.Builder().code(400).setHeader("Content-Type", "application/json")
            .body(anyAdapter.toJson(mapOf("success" to false, "code" to code, "id" to UUID.randomUUID().toString(), "message" to message, "errors" to errors))).build()
}
