// Replacement for the groupware server, for tests and the start runner (not app code): an HTTPS
// server on 127.0.0.1 (okhttp mockwebserver3) with a certificate for a test host under the domains
// the app accepts. It answers the REST paths the app's Retrofit services call, in the JSON their
// response classes read, from the in-memory StubState; the sign-in paths are in SignInService.
package stubs.server

import com.squareup.moshi.Moshi
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLContext
import javax.xml.parsers.DocumentBuilderFactory

/**
 * What the replacement's start switches on. The test host must be listed in the hosts file that
 * -Djdk.net.hosts.file names (stubs/hosts). SAML's redirect and secret default to the values the
 * app's SAML code holds.
 */
data class StubConfig(
    val host: String = "stub.cybozu-dev.com",
    val username: String = "alice",
    val password: String = "alice-pass",
    val basicAuth: Pair<String, String>? = null,
    val clientCertificate: Boolean = false,
    val saml: Boolean = false,
    val twoFactorCode: String? = null,
    val passwordExpired: Boolean = false,
    val requireSession: Boolean = true,
    val zone: ZoneId = ZoneId.systemDefault(),
    val today: LocalDate = LocalDate.now(zone),
    val samlRedirectUri: String = "com.example.mobile.app-0000000://login.service.example/saml",
    val samlSecretCode: String = "YOUR_GAROON_SECRET_CODE",
)

class GroupwareServer private constructor(val config: StubConfig) : Closeable {
    val state = StubState(config.zone, config.today).seed()
    val heldCertificate: HeldCertificate = HeldCertificate.Builder().commonName(config.host)
        .addSubjectAlternativeName(config.host).addSubjectAlternativeName(config.host.replaceFirst(".", ".s.")).signedBy(rootCertificate).build()
    private val clientRoot = HeldCertificate.Builder().certificateAuthority(0).commonName("client root").build()
    private val clientCertificate = HeldCertificate.Builder().commonName(config.username).signedBy(clientRoot).build()
    private val server = MockWebServer()
    private val signIn = SignInService(this)
    private val uploadTokens = mutableSetOf<String>()
    private val routes = mutableListOf<Triple<String, Regex, (Call, List<String>) -> MockResponse>>()

    /** Every request received, in order. */
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    val port: Int get() = server.port
    /** What the user types in the connection screen's full-domain mode. */
    val host: String get() = "${config.host}:$port"
    val url: String get() = "https://$host"

    fun requests(method: String, pathPrefix: String) = requests.filter { it.method == method && it.url.encodedPath.startsWith(pathPrefix) }

    /** Ends every session: the next call gets the session-expired answer. */
    fun expireSessions() = synchronized(state) { signIn.sessions.clear() }

    /** The client certificate (with its chain) as a PKCS#12 file, for the app's certificate import. */
    fun clientCertificatePfx(password: String): ByteArray {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        store.setKeyEntry("client", clientCertificate.keyPair.private, password.toCharArray(), arrayOf(clientCertificate.certificate, clientRoot.certificate))
        return ByteArrayOutputStream().also { store.store(it, password.toCharArray()) }.toByteArray()
    }

    /** What the SAML login page at loginUrl redirects to: the app's redirect URI with a one-time token. */
    fun samlRedirect(loginUrl: String): String = synchronized(state) { signIn.samlRedirect(loginUrl.toHttpUrl()) }

    override fun close() = server.close()

    private fun start() {
        server.useHttps(
            HandshakeCertificates.Builder().heldCertificate(heldCertificate, rootCertificate.certificate)
                .addTrustedCertificate(clientRoot.certificate).build().sslSocketFactory(),
        )
        if (config.clientCertificate) server.requestClientAuth()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return synchronized(state) {
                    try {
                        signIn.guard(request) ?: signIn.handle(request) ?: groupware(request)
                    } catch (e: Exception) {
                        restError(400, "STUB_BAD_REQUEST", e.toString())
                    }
                }
            }
        }
        server.start(InetAddress.getByAddress(config.host, byteArrayOf(127, 0, 0, 1)), 0)
    }

    companion object {
        /**
         * One root for the whole JVM (kept in a system property, so class loaders such as
         * Robolectric's sandboxes share it), so the trust set once holds for every server started.
         */
        val rootCertificate: HeldCertificate by lazy {
            System.getProperty("stubs.root")?.let { HeldCertificate.decode(it) }
                ?: HeldCertificate.Builder().certificateAuthority(1).commonName("stub root").build()
                    .also { System.setProperty("stubs.root", it.certificatePem() + it.privateKeyPkcs8Pem()) }
        }

        /** Starts a replacement on 127.0.0.1 and a free port, and makes this JVM trust it (trustInJvm). */
        fun start(config: StubConfig = StubConfig()): GroupwareServer = GroupwareServer(config).apply { trustInJvm(); routes(); start() }

        /**
         * Makes this JVM trust the replacement's certificates: a PKCS#12 trust store with the root,
         * named by javax.net.ssl.trustStore (read by OkHttp's default clients), and the default
         * SSLContext. Name resolution is the hosts file's job (-Djdk.net.hosts.file).
         */
        @Synchronized
        fun trustInJvm() {
            if (System.getProperty("stubs.trusted") != null) return
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stub-root", rootCertificate.certificate) }
            val file = File.createTempFile("stub-truststore", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "changeit".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            SSLContext.setDefault(HandshakeCertificates.Builder().addTrustedCertificate(rootCertificate.certificate).build().sslContext())
            System.setProperty("stubs.trusted", file.path)
        }
    }

    // ---- plumbing ----

    internal class Call(val request: RecordedRequest, val me: User) {
        val body: Map<String, Any?> by lazy {
            @Suppress("UNCHECKED_CAST")
            (request.body?.utf8()?.takeIf { it.isNotBlank() }?.let { anyAdapter.fromJson(it) } as? Map<String, Any?>).orEmpty()
        }
        fun q(name: String) = request.url.queryParameter(name)
        fun int(name: String, default: Int = 0) = q(name)?.toIntOrNull() ?: default
        fun str(vararg keys: String) = keys.firstNotNullOfOrNull { body[it] }?.let { if (it is Double) it.toLong().toString() else it.toString() }
        @Suppress("UNCHECKED_CAST")
        fun maps(vararg keys: String) = (keys.firstNotNullOfOrNull { body[it] } as? List<Map<String, Any?>>).orEmpty()
    }

    private fun route(method: String, pattern: String, handler: (Call, List<String>) -> MockResponse) {
        routes += Triple(method, Regex(pattern.replace("{}", "([^/]+)")), handler)
    }

    private fun groupware(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        val session = signIn.session(request)
        if (config.requireSession && session == null && (path.startsWith("/g/") || path.startsWith("/k/"))) {
            return MockResponse.Builder().code(401).body("").build()
        }
        val me = state.user(session?.userId) ?: state.users.first { it.code == config.username }
        val call = Call(request, me)
        val token = call.body["__REQUEST_TOKEN__"]
        if (token != null && session != null && token != session.token) return restError(400, "STUB_INVALID_REQUEST_TOKEN", "The request token is not valid.")
        for ((method, regex, handler) in routes) {
            val match = regex.matchEntire(path) ?: continue
            if (method == request.method || (method == "GET" && request.method == "HEAD")) return handler(call, match.groupValues.drop(1))
        }
        // Any other GET under /g/ or /k/ outside the API prefixes gets a placeholder HTML page
        // titled with the path. A real server would serve its own page there, or an error.
        val page = (path.startsWith("/g/") && !path.startsWith("/g/api/")) || (path.startsWith("/k/") && !path.startsWith("/k/v1/"))
        return if (request.method == "GET" && page) {
            MockResponse.Builder().setHeader("Content-Type", "text/html; charset=utf-8").body("<html><head><title>$path</title></head><body><h1>${request.url}</h1></body></html>").build()
        } else {
            restError(404, "STUB_NOT_FOUND", "No such endpoint: ${request.method} $path")
        }
    }

    // ---- JSON helpers ----

    private fun iso(i: Instant) = i.toString()
    private fun dt(i: Instant?, zone: ZoneId? = null) = i?.let { if (zone == null) mapOf("dateTime" to iso(it)) else mapOf("dateTime" to iso(it), "timeZone" to zone.id) }
    private fun inst(s: Any?) = OffsetDateTime.parse(s.toString()).toInstant()
    private fun avatar(u: User) = "/g/stub/avatar/${u.id}.png"
    private fun fileUrl(f: StoredFile) = "/g/stub/file/${f.id}/${f.name}"
    private fun filesJson(files: List<StoredFile>) = files.map { mapOf("name" to it.name, "url" to fileUrl(it), "contentType" to it.contentType, "size" to it.bytes.size.toString()) }
    private fun orgName(u: User) = state.organization(u.orgId)?.name
    /** A negative limit (the app's -1) asks for every item. */
    private fun <T> page(list: List<T>, offset: Int, limit: Int) =
        if (limit < 0) list.drop(offset) to false else list.drop(offset).take(limit) to (list.size > offset + limit)

    private fun userJson(u: User, me: User) = mapOf(
        "avatarUrl" to avatar(u), "code" to u.code, "id" to u.id, "isInvalidUser" to u.invalid, "isLoginUser" to (u.id == me.id),
        "name" to u.name, "primaryGroupName" to orgName(u), "profileUrl" to "/g/grn/user_view.csp?uid=${u.id}",
    )
    private fun personJson(u: User, me: User) = mapOf(
        "id" to u.id, "name" to u.name, "isLoginUser" to (u.id == me.id), "isInvalidUser" to u.invalid,
        "isNotUsingApp" to u.notUsingApp, "avatarUrl" to avatar(u), "primaryGroupName" to orgName(u),
    )
    private fun memberName(m: Member) = when (m.type) {
        "USER" -> state.user(m.id)?.name
        "ORGANIZATION", "GROUP" -> state.organization(m.id)?.name
        "ALL" -> "Everyone"
        else -> state.roles.firstOrNull { it.id == m.id }?.name
    } ?: m.id
    private fun memberCode(m: Member) = if (m.type == "USER") state.user(m.id)?.code ?: m.id else m.id

    private fun ok(value: Any?) = MockResponse.Builder().setHeader("Content-Type", "application/json; charset=utf-8").body(anyAdapter.toJson(value)).build()
    private fun restError(code: Int, errorCode: String, message: String) =
        MockResponse.Builder().code(code).setHeader("Content-Type", "application/json; charset=utf-8")
            .body(anyAdapter.toJson(mapOf("error" to mapOf("errorCode" to errorCode, "message" to message)))).build()
    private fun notFound(what: String) = restError(404, "STUB_NOT_FOUND", "$what does not exist.")

    // ---- schedule ----

    private fun visible(e: Event, me: User) = e.visibility == "PUBLIC" || e.creatorId == me.id || Member("USER", me.id) in e.attendees || Member("USER", me.id) in e.watchers

    private fun involves(e: Event, type: String, id: String, includedIn: String?): Boolean = when (type) {
        "organization", "ORGANIZATION" -> Member("ORGANIZATION", id) in e.attendees
        "facility", "FACILITY" -> id in e.facilityIds || e.candidates.any { it.facilityId == id }
        else -> (includedIn != "watchers" && Member("USER", id) in e.attendees) || (includedIn in listOf("watchers", "all") && Member("USER", id) in e.watchers)
    }

    private fun menuColor(menu: String?) = state.eventMenus.firstOrNull { it.first == menu }?.let { mapOf("colorNumber" to it.second, "colorCode" to it.third) }

    private fun eventJson(e: Event, start: Instant, end: Instant?) = mapOf(
        "id" to e.id, "subject" to e.subject, "notes" to e.notes, "eventType" to e.eventType, "isAllDay" to e.isAllDay,
        "start" to dt(start, e.zone), "end" to dt(end, e.zone), "eventMenu" to e.menu, "eventMenuColor" to menuColor(e.menu),
        "visibilityType" to e.visibility,
        "facilities" to e.facilityIds.mapNotNull { state.facility(it) }.map { mapOf("id" to it.id, "code" to it.code, "name" to it.name) },
        "temporaryEventCandidates" to e.candidates.map { c ->
            mapOf("id" to c.id, "start" to dt(c.start, e.zone), "end" to dt(c.end, e.zone), "facility" to state.facility(c.facilityId)?.let { mapOf("id" to it.id, "code" to it.code, "name" to it.name) })
        },
        "attendees" to e.attendees.map { m ->
            mapOf("id" to m.id, "code" to memberCode(m), "name" to memberName(m), "type" to m.type, "attendanceResponse" to e.responses[m.id]?.let { mapOf("status" to it.first) })
        },
        "watchers" to e.watchers.map { mapOf("id" to it.id, "type" to it.type) },
    )

    private fun eventsIn(from: Instant, to: Instant, me: User, filter: (Event) -> Boolean) =
        state.events.filter { visible(it, me) && filter(it) }
            .flatMap { e -> e.occurrences(from, to).map { (s, en) -> Triple(e, s, en) } }.sortedBy { it.second }

    private fun occurrenceOn(e: Event, date: String?): Pair<Instant, Instant?> {
        val day = date?.let { LocalDate.parse(it) } ?: return e.start to e.end
        return e.occurrences(day.atStartOfDay(e.zone).toInstant(), day.plusDays(1).atStartOfDay(e.zone).toInstant()).firstOrNull() ?: (e.start to e.end)
    }

    private fun frequentUsers(me: User) = state.events.filter { it.creatorId == me.id || Member("USER", me.id) in it.attendees }
        .flatMap { it.attendees }.filter { it.type == "USER" && it.id != me.id }.mapNotNull { state.user(it.id) }.distinct()

    private fun targetJson(m: Member, me: User): Map<String, Any?>? = when (m.type) {
        "USER" -> state.user(m.id)?.let { mapOf("user" to userJson(it, me)) }
        "ORGANIZATION" -> state.organization(m.id)?.let { mapOf("organization" to mapOf("id" to it.id, "name" to it.name)) }
        else -> state.facility(m.id)?.let { mapOf("facility" to facilityJson(it)) }
    }

    private fun facilityJson(f: Facility) = mapOf(
        "availableForRepeating" to true, "code" to f.code, "facilityGroup" to f.groupId, "id" to f.id,
        "name" to f.name, "needFacilityUsingPurpose" to f.needsPurpose, "notes" to "",
    )

    private fun detailMember(m: Member, e: Event) = mapOf("id" to m.id, "name" to memberName(m), "type" to m.type, "isConflict" to false)

    private fun repeatJson(e: Event, r: Repeat) = mapOf(
        "type" to r.type, "period" to mapOf("start" to r.start.toString(), "end" to r.end.toString()),
        "time" to mapOf("start" to hhmm(e.start, e.zone), "end" to e.end?.let { hhmm(it, e.zone) }), "timeZone" to e.zone.id,
        "isAllDay" to e.isAllDay, "isStartOnly" to (e.end == null), "dayOfWeek" to r.dayOfWeek, "dayOfMonth" to r.dayOfMonth,
        "isExpired" to (r.end < state.today),
        "exclusiveDateTimes" to r.exclusive.map { d -> mapOf("start" to iso(d.atStartOfDay(e.zone).toInstant()), "end" to iso(d.plusDays(1).atStartOfDay(e.zone).toInstant())) },
    )
    private fun hhmm(i: Instant, zone: ZoneId) = i.atZone(zone).toLocalTime().toString().take(5)

    private fun detailJson(e: Event, date: String?, me: User): Map<String, Any?> {
        val (start, end) = occurrenceOn(e, date)
        val users = e.attendees.filter { it.type == "USER" }
        val status = { id: String -> e.responses[id]?.first ?: "PENDING" }
        val mine = Member("USER", me.id) in e.attendees
        return mapOf(
            "subject" to e.subject, "notes" to e.notes, "eventType" to e.eventType, "eventMenu" to e.menu, "eventMenuColor" to menuColor(e.menu),
            "creator" to state.user(e.creatorId)?.let { mapOf("id" to it.id, "name" to it.name, "type" to "USER") },
            "updater" to state.user(e.creatorId)?.let { mapOf("id" to it.id, "name" to it.name, "type" to "USER") },
            "createdAt" to iso(e.createdAt), "updatedAt" to iso(e.updatedAt),
            "start" to dt(start), "end" to dt(end), "originalStartTimeZone" to e.zone.id, "originalEndTimeZone" to e.zone.id, "isAllDay" to e.isAllDay,
            "temporaryEventCandidates" to e.candidates.map { c ->
                mapOf("id" to c.id, "start" to dt(c.start), "end" to dt(c.end), "facility" to state.facility(c.facilityId)?.let { mapOf("id" to it.id, "code" to it.code, "name" to it.name) })
            },
            "useAttendanceCheck" to e.useAttendanceCheck,
            "attendees" to mapOf("topAttendees" to e.attendees.take(5).map { detailMember(it, e) }, "count" to e.attendees.size),
            "attendanceInfo" to if (!e.useAttendanceCheck) null else mapOf(
                "topAccepted" to users.filter { status(it.id) == "ACCEPTED" }.take(5).map { detailMember(it, e) },
                "totalAccepted" to users.count { status(it.id) == "ACCEPTED" }, "totalDeclined" to users.count { status(it.id) == "DECLINED" },
                "totalPending" to users.count { status(it.id) == "PENDING" },
            ),
            "myResponseStatus" to if (e.useAttendanceCheck && mine) status(me.id) else null, "isConflict" to false,
            "watchers" to if (e.watchers.isEmpty()) null else mapOf("topWatchers" to e.watchers.take(5).map { detailMember(it, e) }, "count" to e.watchers.size),
            "facilities" to if (e.facilityIds.isEmpty()) null else mapOf(
                "topFacilities" to e.facilityIds.mapNotNull { state.facility(it) }.map { mapOf("name" to it.name) }, "count" to e.facilityIds.size,
            ),
            "facilityUsingPurpose" to e.facilityPurpose, "displayMode" to e.visibility, "isShared" to e.watchers.isNotEmpty(),
            "repeatInfo" to e.repeat?.let { repeatJson(e, it) }, "attachments" to filesJson(e.files),
            "isStarred" to (me.id in e.starredBy), "isLiked" to (me.id in e.likes), "likeCount" to e.likes.size.toString(),
            "canPostComment" to true,
            "accessRights" to if (mine || e.creatorId == me.id || e.visibility == "PUBLIC") listOf("read", "add", "modify", "delete") else listOf("read", "add"),
            "isAttendee" to mine,
            "kintone" to e.kintone.map { mapOf("itemId" to it.itemId, "itemName" to it.name, "appId" to it.appId, "recordId" to it.recordId, "fields" to it.fields) },
            "changedFields" to emptyList<String>(),
        )
    }

    private fun commentJson(c: Comment, me: User, permalink: String, mentionsAsObject: Boolean): Map<String, Any?> {
        val creator = state.user(c.creatorId) ?: User(c.creatorId, c.creatorId, c.creatorId, null)
        val mentions = c.mentions.map { mapOf("id" to it.id, "type" to it.type, "code" to memberCode(it), "name" to memberName(it), "isDeleted" to false) }
        return mapOf(
            "id" to c.id, "number" to c.number.toString(), "body" to c.body, "rawBody" to mapOf("content" to c.body, "format" to "text"),
            "createdAt" to iso(c.createdAt), "creator" to personJson(creator, me), "isUnread" to (me.id !in c.readBy && c.creatorId != me.id),
            "mentions" to if (mentionsAsObject) mapOf("items" to mentions, "hasNext" to false) else mentions,
            "isLiked" to (me.id in c.likes), "likeCount" to if (mentionsAsObject) c.likes.size else c.likes.size.toString(),
            "attachments" to filesJson(c.files), "deletable" to (c.creatorId == me.id), "permalink" to "$url$permalink#comment-${c.id}",
        )
    }

    private fun commentPage(comments: List<Comment>, call: Call, render: (Comment) -> Map<String, Any?>): MockResponse {
        val sorted = comments.sortedByDescending { it.createdAt }
        val from = call.q("cursor")?.takeIf { it.isNotEmpty() }?.let { c -> sorted.indexOfFirst { it.id == c } + 1 } ?: 0
        val (items, hasNext) = page(sorted, from, call.int("limit", 20))
        return ok(mapOf("hasNext" to hasNext, "cursor" to items.lastOrNull()?.id, "comments" to items.map(render)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun newComment(call: Call, existing: List<Comment>): Comment {
        val mentions = call.maps("mentions", "mentionTargets", "mention").map { Member(it["type"].toString(), it["id"].toString()) }
        val ids = (call.body["attachmentIds"] as? List<Any?>).orEmpty().map { it.toString() }
        val files = takeUploads(call.str("fileUploadToken", "files"), ids)
        val id = ((existing.maxOfOrNull { it.id.toIntOrNull() ?: 0 } ?: 0) + 1).toString()
        return Comment(id, call.me.id, call.str("data").orEmpty(), Instant.now(), mentions, files, number = id.toInt(), readBy = mutableSetOf(call.me.id))
    }

    private fun takeUploads(token: String?, ids: List<String>) =
        ids.mapNotNull { state.uploads.remove("$token/$it") }.onEach { state.files[it.id] = it }

    private fun register(call: Call): MockResponse {
        val b = call.body
        val type = call.str("eventType") ?: call.q("GrnMobileEventType") ?: "REGULAR"
        @Suppress("UNCHECKED_CAST") val repeat = b["repeatInfo"] as? Map<String, Any?>
        @Suppress("UNCHECKED_CAST") val startMap = b["start"] as? Map<String, Any?>
        @Suppress("UNCHECKED_CAST") val endMap = b["end"] as? Map<String, Any?>
        val zone = ZoneId.of((startMap?.get("timeZone") ?: repeat?.get("timeZone") ?: config.zone.id).toString())
        val members = { list: List<Map<String, Any?>> -> list.map { Member(it["type"].toString().let { t -> if (t == "GROUP") "ORGANIZATION" else t }, it["id"].toString()) }.toMutableList() }
        val candidates = call.maps("temporaryEventCandidates").mapIndexed { i, c ->
            @Suppress("UNCHECKED_CAST") Candidate(i + 1, inst((c["start"] as Map<String, Any?>)["dateTime"]), inst((c["end"] as Map<String, Any?>)["dateTime"]), null)
        }
        var start = startMap?.get("dateTime")?.let { inst(it) } ?: candidates.firstOrNull()?.start ?: Instant.now()
        var end = endMap?.get("dateTime")?.let { inst(it) } ?: candidates.firstOrNull()?.end
        val rule = repeat?.let { r ->
            @Suppress("UNCHECKED_CAST") val period = r["period"] as Map<String, Any?>
            @Suppress("UNCHECKED_CAST") val time = r["time"] as? Map<String, Any?>
            val first = LocalDate.parse(period["start"].toString())
            val t0 = time?.get("start")?.let { LocalTime.parse(it.toString()) } ?: LocalTime.MIDNIGHT
            start = first.atTime(t0).atZone(zone).toInstant()
            end = time?.get("end")?.let { first.atTime(LocalTime.parse(it.toString())).atZone(zone).toInstant() } ?: if (time == null) first.plusDays(1).atStartOfDay(zone).toInstant() else null
            @Suppress("UNCHECKED_CAST")
            Repeat(r["type"].toString(), first, LocalDate.parse(period["end"].toString()), r["dayOfWeek"]?.toString(), r["dayOfMonth"]?.toString(),
                (r["exclusiveDates"] as? List<Any?>).orEmpty().map { LocalDate.parse(it.toString()) }.toMutableSet())
        }
        val e = Event(
            state.newId(), type, call.str("subject").orEmpty(), call.str("notes").orEmpty(), start = start, end = end,
            isAllDay = b["isAllDay"] == true || (repeat?.get("isAllDay") == true), zone = zone, menu = call.str("eventMenu")?.ifEmpty { null },
            visibility = call.str("visibilityType", "visibility") ?: "PUBLIC", attendees = members(call.maps("attendees")),
            watchers = members(call.maps("watchers", "sharedWith")), facilityIds = call.maps("facilities").map { it["id"].toString() }.toMutableList(),
            facilityPurpose = call.str("facilityUsingPurpose"), useAttendanceCheck = b["useAttendanceCheck"] == true,
            candidates = candidates.toMutableList(), repeat = rule, creatorId = call.me.id, createdAt = Instant.now(),
            reservationItems = call.maps("facilityReservationItems").map { it["id"].toString() to (it["value"] ?: it["values"]).toString() },
        )
        val horizon = rule?.let { e.occurrences(it.start.atStartOfDay(zone).toInstant(), it.end.plusDays(1).atStartOfDay(zone).toInstant()) } ?: listOf(e.start to e.end)
        val conflicts = horizon.mapNotNull { (s, en) ->
            val taken = e.facilityIds.filter { fid ->
                state.events.any { o -> fid in o.facilityIds && o.occurrences(s, en ?: s.plusSeconds(1)).isNotEmpty() }
            }
            if (taken.isEmpty() || e.isAllDay) null else mapOf("date" to s.atZone(zone).toLocalDate().toString(), "facilities" to taken.mapNotNull { state.facility(it)?.name })
        }
        if (conflicts.isNotEmpty()) return ok(mapOf("facilityConflict" to mapOf("allConflict" to (conflicts.size == horizon.size), "conflicts" to conflicts)))
        @Suppress("UNCHECKED_CAST")
        e.files += takeUploads(call.str("fileUploadToken"), (b["attachmentIds"] as? List<Any?>).orEmpty().map { it.toString() })
        state.events += e
        return ok(mapOf("id" to e.id))
    }

    // ---- notifications ----

    private fun notificationKey(n: Notification) = "${n.module}:${n.item}"
    private fun notificationJson(n: Notification) = mapOf(
        "body" to n.body, "createdAt" to iso(n.createdAt), "eventStartDateTime" to n.eventStart?.let { iso(it) },
        "creator" to (state.user(n.creatorId)?.let { mapOf("id" to it.id, "name" to it.name, "avatarUrl" to avatar(it)) } ?: mapOf("id" to n.creatorId, "name" to n.creatorId, "avatarUrl" to "")),
        "moduleId" to n.module, "operation" to n.operation, "title" to n.title, "hasAttachment" to false, "isUrgent" to false,
        "url" to n.url, "mobileUrl" to n.url, "notificationIdentifier" to mapOf("module" to n.module, "submodule" to n.submodule, "item" to n.item),
    )
    private fun notifications(call: Call, read: Boolean, code: String?) = state.notifications
        .filter { it.read == read && (code.isNullOrEmpty() || it.module == code) && (call.q("isToMe") != "true" || it.toMe) }
        .sortedWith(compareByDescending<Notification> { it.createdAt }.thenByDescending { notificationKey(it) })
    private fun afterCursor(list: List<Notification>, call: Call): List<Notification> {
        val time = call.q("lastTime")?.toLongOrNull() ?: return list
        val key = call.q("lastItemId").orEmpty()
        return list.dropWhile { it.createdAt.epochSecond > time || (it.createdAt.epochSecond == time && notificationKey(it) >= key) }
    }
    private fun notificationPage(list: List<Notification>, limit: Int): Map<String, Any?> {
        val (items, hasNext) = page(list, 0, limit)
        val last = items.lastOrNull()?.takeIf { hasNext }
        return mapOf("hasNext" to hasNext, "items" to items.map { notificationJson(it) }, "lastItemId" to last?.let { notificationKey(it) }, "lastTime" to last?.createdAt?.epochSecond?.toInt())
    }
    private fun unreadCount(code: String?) = state.notifications.filter { !it.read && (code.isNullOrEmpty() || it.module == code) }
        .let { mapOf("all" to it.size, "toMe" to it.count { n -> n.toMe }) }

    // ---- the routes ----

    @Suppress("UNCHECKED_CAST", "LongMethod")
    private fun routes() {
        val s = state
        val api = "/g/api/internal"
        route("POST", "/g/v1/auth/context") { c, _ ->
            ok(mapOf("context" to mapOf("loginUser" to mapOf("id" to c.me.id.toInt(), "name" to c.me.name), "requestToken" to (signIn.session(c.request)?.token ?: ""))))
        }
        route("GET", "$api/base/applications") { _, _ -> ok(mapOf("applications" to s.applications.map { mapOf("code" to it.first, "name" to it.second) })) }
        route("GET", "/g/stub/avatar/{}") { _, _ -> MockResponse.Builder().setHeader("Content-Type", "image/png").body(okio.Buffer().write(PNG)).build() }
        route("GET", "/g/stub/file/{}/{}") { c, (id) ->
            val f = s.files[id] ?: return@route notFound("The file")
            MockResponse.Builder().setHeader("Content-Type", f.contentType).body(okio.Buffer().apply { if (c.request.method == "GET") write(f.bytes) }).build()
        }

        // users, organizations, roles, search
        val usersPage = { c: Call, list: List<User>, render: (User) -> Map<String, Any?> ->
            page(list, c.int("offset"), c.int("limit", 50)).let { (items, next) -> mapOf("hasNext" to next, "users" to items.map(render)) }
        }
        route("GET", "$api/base/users/search") { c, _ ->
            val k = c.q("keyword").orEmpty().lowercase()
            ok(usersPage(c, s.users.filter { k in it.name.lowercase() || k in it.code.lowercase() }) { userJson(it, c.me) })
        }
        route("GET", "$api/base/users/profile") { c, _ ->
            val u = s.user(c.q("userId")) ?: return@route notFound("The user")
            // Every user gets this stub's single zone and its current offset. The real server
            // keeps a time-zone setting for each user.
            val offset = s.zone.rules.getOffset(Instant.now())
            ok(mapOf("displayName" to u.name, "primaryOrganization" to orgName(u).orEmpty(), "userImageUrl" to avatar(u),
                "timezone" to mapOf("value" to s.zone.id, "offset" to offset.totalSeconds / 60, "isDST" to s.zone.rules.isDaylightSavings(Instant.now()))))
        }
        val small = { u: User -> mapOf("avatarUrl" to avatar(u), "id" to u.id.toInt(), "name" to u.name, "primaryGroupName" to orgName(u)) }
        route("GET", "$api/base/groups/{}/users") { c, (id) ->
            val org = s.organization(id) ?: return@route notFound("The organization")
            ok(usersPage(c, s.users.filter { it.orgId == id }, small) + mapOf("name" to org.name, "canAccess" to true))
        }
        route("GET", "$api/base/my-groups/{}/users") { c, (id) ->
            ok(usersPage(c, s.myGroups.firstOrNull { it.id == id }?.memberIds.orEmpty().mapNotNull { s.user(it) }) { userJson(it, c.me) })
        }
        route("GET", "$api/base/roles/{}/users") { c, (id) ->
            val role = s.roles.firstOrNull { it.id == id } ?: return@route notFound("The role")
            ok(usersPage(c, role.memberIds.mapNotNull { s.user(it) }, small) + mapOf("name" to role.name))
        }
        route("GET", "$api/base/users/frequently-used") { c, _ -> ok(usersPage(c, frequentUsers(c.me)) { userJson(it, c.me) }) }
        route("GET", "$api/base/users/unassigned") { c, _ ->
            ok(usersPage(c, s.users.filter { it.orgId == null }) { mapOf("avatarUrl" to avatar(it), "id" to it.id, "name" to it.name) })
        }
        route("GET", "$api/base/roles") { c, _ ->
            val (items, next) = page(s.roles, c.int("offset"), c.int("limit", 50))
            ok(mapOf("hasNext" to next, "roles" to items.map { mapOf("id" to it.id, "name" to it.name) }))
        }
        val nodes = { parent: String? -> s.organizations.filter { it.parentId == parent }.map { o -> mapOf("id" to o.id, "name" to o.name, "hasChildren" to s.organizations.any { it.parentId == o.id }) } }
        route("GET", "$api/base/organizations/tree") { _, _ -> ok(mapOf("nodes" to nodes(null))) }
        route("POST", "$api/base/organizations/tree/toggle-node") { c, _ -> ok(mapOf("nodes" to nodes(c.str("nodeId")))) }
        route("GET", "$api/base/my-select-groups") { c, _ ->
            val groups = listOf(mapOf("label" to "Frequently used", "value" to "f")) + s.myGroups.map { mapOf("label" to it.name, "value" to "m${it.id}") } +
                s.organizations.map { mapOf("label" to it.name, "value" to "g${it.id}") }
            ok(mapOf("groups" to groups, "defaultGroup" to groups.firstOrNull { it["value"] == "g${c.me.orgId}" }))
        }
        route("GET", "$api/base/search-members") { c, _ ->
            val k = c.q("keyword").orEmpty().lowercase()
            val hit = { name: String, code: String -> k in name.lowercase() || k in code.lowercase() }
            val members = s.users.filter { hit(it.name, it.code) }.map { mapOf("type" to "USER", "id" to it.id, "code" to it.code, "name" to it.name, "avatarUrl" to avatar(it), "primaryGroupName" to orgName(it), "isInvalidUser" to it.invalid) } +
                s.organizations.filter { hit(it.name, it.id) }.map { mapOf("type" to "GROUP", "id" to it.id, "code" to it.id, "name" to it.name) } +
                s.roles.filter { hit(it.name, it.id) }.map { mapOf("type" to "STATIC_ROLE", "id" to it.id, "code" to it.id, "name" to it.name) }
            ok(mapOf("members" to members.take(c.int("limit", 20))))
        }

        // facilities
        val facilitiesPage = { c: Call, list: List<Facility> ->
            page(list, c.int("offset"), c.int("limit", 50)).let { (items, next) -> ok(mapOf("facilities" to items.map { facilityJson(it) }, "hasNext" to next)) }
        }
        route("GET", "$api/schedule/facilities") { c, _ -> facilitiesPage(c, s.facilities.filter { f -> c.q("name")?.let { it.lowercase() in f.name.lowercase() } ?: true }) }
        route("GET", "$api/schedule/facilityGroups/{}/facilities") { c, (id) -> facilitiesPage(c, s.facilities.filter { it.groupId == id }) }
        route("GET", "$api/schedule/accessible-facilities") { c, _ ->
            val gid = c.q("gid").orEmpty()
            val used = s.events.filter { Member("USER", c.me.id) in it.attendees }.flatMap { it.facilityIds }.toSet()
            facilitiesPage(c, s.facilities.filter { f -> gid.isEmpty() || (gid == "r" && f.id in used) || f.groupId == gid })
        }
        route("GET", "$api/schedule/facilityGroups") { c, _ ->
            val (items, next) = page(s.facilityGroups, c.int("offset"), c.int("limit", 50))
            ok(mapOf("hasNext" to next, "facilityGroups" to items.map { g ->
                mapOf("childFacilityGroups" to s.facilityGroups.filter { it.parentId == g.id }.map { mapOf("id" to it.id) }, "code" to "fg${g.id}", "id" to g.id,
                    "name" to g.name, "notes" to "", "parentFacilityGroup" to g.parentId)
            }))
        }
        route("GET", "$api/schedule/my-select-facility-groups") { _, _ ->
            ok(mapOf("facilityGroups" to listOf(mapOf("label" to "Frequently used", "value" to "frequent"), mapOf("label" to "All facilities", "value" to "all")) +
                s.facilityGroups.map { mapOf("label" to it.name, "value" to "g${it.id}") }))
        }
        route("POST", "$api/schedule/unavailable-facilities") { c, _ ->
            val from = inst(c.str("start")); val to = inst(c.str("end"))
            val ids = (c.body["facilityIds"] as? List<Any?>).orEmpty().map { it.toString() }
            ok(mapOf("unavailableFacilityIds" to ids.filter { id -> s.events.any { id in it.facilityIds && it.occurrences(from, to).isNotEmpty() } }))
        }

        // schedule
        route("GET", "$api/schedule/settings/register-appointment") { _, _ ->
            ok(mapOf("unitTime" to 15, "visibility" to mapOf("allowPrivate" to true, "default" to "PUBLIC"),
                "eventMenus" to s.eventMenus.map { mapOf("eventMenu" to it.first, "eventMenuColor" to mapOf("colorNumber" to it.second, "colorCode" to it.third)) },
                "rsvp" to mapOf("allow" to true, "defaultEnabled" to false), "allowOrgRoleAsSharedWith" to true, "autoAddDefaultSharedWith" to false,
                "defaultSharedWith" to emptyList<Any>(), "allowFileAttachments" to true, "showOrganizationAppointments" to true,
                "facilityReservationItems" to listOf(mapOf("type" to "SINGLE_LINE_TEXT", "id" to "1", "name" to "Number of people"),
                    mapOf("type" to "DROP_DOWN", "id" to "2", "name" to "Layout", "options" to listOf("Theatre", "Classroom"), "defaultValue" to "Theatre")),
                "repeatPeriodMonths" to 12))
        }
        route("GET", "$api/schedule/calendar/events") { c, _ ->
            val from = LocalDate.parse(c.q("startDate")); val to = LocalDate.parse(c.q("endDate"))
            ok(mapOf("isAppliedWorkday" to false, "calendarEvents" to s.calendar.filter { it.date in from..to }.groupBy { it.date }.map { (d, list) ->
                mapOf("date" to d.toString(), "events" to mapOf("main" to list.mapIndexed { i, e -> mapOf("content" to e.content, "id" to "$d-$i", "type" to e.type) }, "shared" to emptyList<Any>()))
            }))
        }
        route("GET", "$api/schedule/events") { c, _ ->
            val target = c.q("target").orEmpty().ifEmpty { c.me.id }
            val list = eventsIn(inst(c.q("rangeStart")), inst(c.q("rangeEnd")), c.me) { involves(it, c.q("targetType") ?: "user", target, c.q("includedIn")) }
            val limit = c.int("limit", 100)
            ok(mapOf("events" to list.take(limit).map { (e, st, en) -> eventJson(e, st, en) }, "hasNext" to (list.size > limit)))
        }
        route("GET", "$api/schedule/my-events") { c, _ ->
            val from = inst(c.q("rangeStart")); val to = inst(c.q("rangeEnd"))
            val mine = Member("USER", c.me.id)
            ok(mapOf("events" to eventsIn(from, to, c.me) { mine in it.attendees }.map { (e, st, en) -> eventJson(e, st, en) },
                "sharedEvents" to eventsIn(from, to, c.me) { mine in it.watchers && mine !in it.attendees }.map { (e, st, en) -> eventJson(e, st, en) },
                "isSharedEventsRestricted" to false))
        }
        route("POST", "$api/schedule/group-events") { c, _ ->
            val group = (c.body["groupQuery"] ?: c.body["group"]) as? Map<String, Any?>
            val event = (c.body["eventQuery"] ?: c.body["event"]) as? Map<String, Any?>
            val all: List<Member> = when {
                group != null -> group["id"].toString().let { id ->
                    when {
                        id == "frequent" -> listOf(c.me) + frequentUsers(c.me)
                        id.startsWith("m") -> s.myGroups.firstOrNull { it.id == id.drop(1) }?.memberIds.orEmpty().mapNotNull { s.user(it) }
                        else -> s.users.filter { it.orgId == id.drop(1) }
                    }.map { Member("USER", it.id) }
                }
                event != null -> s.event(event["id"].toString().toDouble().toInt())?.let { e -> e.attendees + e.facilityIds.map { Member("FACILITY", it) } }.orEmpty()
                else -> c.maps("targetQuery", "targets").map { Member(it["type"].toString(), it["id"].toString()) }
            }
            val q = group ?: event
            val (targets, next) = page(all, (q?.get("offset") as? Double)?.toInt() ?: 0, (q?.get("limit") as? Double)?.toInt() ?: all.size.coerceAtLeast(1))
            val max = (c.body["maxEventsPerTarget"] as? Double)?.toInt() ?: Int.MAX_VALUE
            val from = inst(c.str("rangeStart")); val to = inst(c.str("rangeEnd"))
            ok(mapOf("hasNext" to next, "results" to targets.mapNotNull { m ->
                val events = eventsIn(from, to, c.me) { involves(it, m.type, m.id, null) }
                targetJson(m, c.me)?.plus(mapOf("events" to events.take(max).map { (e, st, en) -> eventJson(e, st, en) }, "eventsHasNext" to (events.size > max)))
            }))
        }
        route("POST", "$api/schedule/events") { c, _ -> register(c) }
        val withEvent = { c: Call, id: String, block: (Event) -> MockResponse ->
            s.event(id.toInt())?.takeIf { visible(it, c.me) }?.let(block) ?: notFound("The appointment")
        }
        route("GET", "$api/schedule/events/{}") { c, (id) -> withEvent(c, id) { ok(detailJson(it, c.q("date"), c.me)) } }
        route("GET", "$api/schedule/events/{}/response") { c, (id) ->
            withEvent(c, id) { e -> (e.responses[c.me.id] ?: ("PENDING" to "")).let { ok(mapOf("status" to it.first, "message" to it.second, "isConflict" to false)) } }
        }
        route("PUT", "$api/schedule/events/{}/response") { c, (id) ->
            withEvent(c, id) { e -> e.responses[c.me.id] = (c.str("status", "responseStatus") ?: "PENDING") to (c.str("message", "comment") ?: ""); ok(emptyMap<String, Any>()) }
        }
        route("GET", "$api/schedule/events/{}/attendees") { c, (id) ->
            withEvent(c, id) { e ->
                val wanted = mapOf("attendant" to "ACCEPTED", "unconfirmed" to "PENDING", "absent" to "DECLINED")[c.q("attendanceStatus")]
                val list = e.attendees.filter { wanted == null || (it.type == "USER" && (e.responses[it.id]?.first ?: "PENDING") == wanted) }
                val (items, next) = page(list, c.int("offset"), c.int("limit", 20))
                ok(mapOf("total" to list.size, "hasNext" to next, "attendees" to items.map { m ->
                    val u = s.user(m.id).takeIf { m.type == "USER" }
                    mapOf("type" to m.type, "id" to m.id, "name" to memberName(m), "primaryGroupName" to u?.let { orgName(it) }, "avatarUrl" to u?.let { avatar(it) },
                        "isInvalidUser" to u?.invalid, "isNotUsingApp" to u?.notUsingApp, "isConflict" to false, "attendanceMessage" to e.responses[m.id]?.second)
                }))
            }
        }
        route("GET", "$api/schedule/events/{}/facilities") { c, (id) ->
            withEvent(c, id) { e ->
                val (items, next) = page(e.facilityIds.mapNotNull { s.facility(it) }, c.int("offset"), c.int("limit", 20))
                ok(mapOf("total" to e.facilityIds.size, "hasNext" to next, "facilities" to items.map { mapOf("name" to it.name) }))
            }
        }
        route("GET", "$api/schedule/events/{}/shared-with") { c, (id) ->
            withEvent(c, id) { e ->
                val (items, next) = page(e.watchers, c.int("offset"), c.int("limit", 20))
                ok(mapOf("total" to e.watchers.size, "hasNext" to next, "sharedWith" to items.map { m ->
                    val u = s.user(m.id).takeIf { m.type == "USER" }
                    mapOf("type" to m.type, "id" to m.id, "name" to memberName(m), "primaryGroupName" to u?.let { orgName(it) }, "avatarUrl" to u?.let { avatar(it) },
                        "isInvalidUser" to u?.invalid, "isNotUsingApp" to u?.notUsingApp)
                }))
            }
        }
        route("PATCH", "$api/schedule/events/{}/temporaryEventCandidates/{}/determine") { c, (id, cid) ->
            withEvent(c, id) { e ->
                val chosen = e.candidates.firstOrNull { it.id == cid.toInt() } ?: return@withEvent notFound("The candidate")
                e.eventType = "REGULAR"; e.start = chosen.start; e.end = chosen.end; e.candidates.clear(); e.updatedAt = Instant.now()
                chosen.facilityId?.let { e.facilityIds += it }
                ok(mapOf("start" to dt(chosen.start)))
            }
        }
        route("POST", "$api/schedule/events/{}/attend") { c, (id) ->
            withEvent(c, id) { e -> Member("USER", c.me.id).let { if (it !in e.attendees) e.attendees += it }; ok(mapOf("eventId" to e.id)) }
        }
        route("POST", "$api/schedule/events/{}/leave") { c, (id) ->
            withEvent(c, id) { e ->
                e.attendees.remove(Member("USER", c.me.id)); e.responses.remove(c.me.id)
                ok(mapOf("eventId" to e.id, "isPublic" to (e.visibility == "PUBLIC"), "hasReadPermission" to visible(e, c.me)))
            }
        }
        route("POST", "$api/schedule/events/{}/read") { c, (id) -> withEvent(c, id) { e -> e.readBy += c.me.id; ok(emptyMap<String, Any>()) } }
        route("GET", "$api/schedule/events/{}/comments") { c, (id) ->
            withEvent(c, id) { e -> commentPage(e.comments, c) { commentJson(it, c.me, "/g/schedule/view.csp?event=${e.id}", mentionsAsObject = true) } }
        }
        route("POST", "$api/schedule/events/{}/comments") { c, (id) ->
            withEvent(c, id) { e -> e.comments += newComment(c, e.comments); ok(mapOf("eventId" to e.id)) }
        }
        route("DELETE", "$api/schedule/events/{}/comments/{}") { c, (id, cid) ->
            withEvent(c, id) { e ->
                val comment = e.comments.firstOrNull { it.id == cid } ?: return@withEvent notFound("The comment")
                if (comment.creatorId != c.me.id) restError(403, "STUB_FORBIDDEN", "Only the writer can delete a comment.") else { e.comments -= comment; ok(emptyMap<String, Any>()) }
            }
        }
        route("GET", "$api/schedule/events/{}/comments/{}/mentions") { c, (id, cid) ->
            withEvent(c, id) { e ->
                val comment = e.comments.firstOrNull { it.id == cid } ?: return@withEvent notFound("The comment")
                ok(mapOf("mentions" to comment.mentions.map { mapOf("id" to it.id, "type" to it.type, "code" to memberCode(it), "name" to memberName(it), "isDeleted" to false) }))
            }
        }

        // favours and stars
        route("POST", "$api/favour") { c, _ ->
            val likes = when (c.str("type")) {
                "schedule_body" -> s.event(c.str("eventId")!!.toInt())?.likes
                "schedule_comment" -> s.event(c.str("eventId")!!.toInt())?.comments?.firstOrNull { it.id == c.str("commentId") }?.likes
                "bulletin_body" -> s.topic(c.str("topicId")!!)?.likes
                else -> s.topic(c.str("topicId")!!)?.comments?.firstOrNull { it.id == c.str("commentId") }?.likes
            } ?: return@route notFound("The item")
            if (!likes.add(c.me.id)) likes.remove(c.me.id)
            ok(mapOf("isLiked" to (c.me.id in likes), "likeCount" to likes.size.toString()))
        }
        route("GET", "$api/favour/items") { c, _ ->
            val event = c.q("eventId")?.toIntOrNull()?.let { s.event(it) }
            val topic = c.q("topicId")?.let { s.topic(it) }
            val cid = c.q("commentId")
            val likes = (if (event != null) (cid?.let { event.comments.firstOrNull { it.id == cid }?.likes } ?: event.likes)
            else topic?.let { t -> cid?.let { t.comments.firstOrNull { it.id == cid }?.likes } ?: t.likes }).orEmpty()
            val (items, next) = page(likes.mapNotNull { s.user(it) }, 0, c.int("limit", 20))
            ok(mapOf("hasNext" to next, "items" to items.map { u -> mapOf("user" to personJson(u, c.me)) }))
        }
        route("POST", "$api/star") { c, _ ->
            val e = s.event(c.str("itemId")!!.toInt()) ?: return@route notFound("The appointment")
            if (c.str("action") == "set") e.starredBy += c.me.id else e.starredBy -= c.me.id
            ok(mapOf("isStarred" to (c.me.id in e.starredBy)))
        }

        // bulletin
        route("GET", "$api/bulletin/categories") { c, _ ->
            val (items, next) = page(s.categories.filter { it.parentId == c.q("parentId") }, c.int("offset"), c.int("limit", 50))
            ok(mapOf("hasNext" to next, "categories" to items.map { k -> mapOf("id" to k.id, "name" to k.name, "description" to k.description, "hasChildren" to s.categories.any { it.parentId == k.id }) }))
        }
        route("GET", "$api/bulletin/categories/{}/topics") { c, (id) ->
            val (items, next) = page(s.topics.filter { it.categoryId == id }.sortedByDescending { it.createdAt }, c.int("offset"), c.int("limit", 20))
            ok(mapOf("hasNext" to next, "topics" to items.map { t ->
                mapOf("hasFile" to t.files.isNotEmpty(), "id" to t.id, "creator" to mapOf("name" to (s.user(t.creatorId)?.name ?: ""), "userId" to t.creatorId),
                    "subject" to t.subject, "unread" to if (c.me.id in t.readBy) 0 else if (t.updatedAt > t.createdAt) 1 else -1, "notificationTime" to iso(t.updatedAt))
            }))
        }
        val withTopic = { id: String, block: (Topic) -> MockResponse -> s.topic(id)?.let(block) ?: restError(404, "GRN_BLLT_16003", "The topic has been deleted.") }
        val surveyJson = { t: Topic, me: User -> t.survey?.options?.map { o -> mapOf("id" to o.id, "label" to o.label, "responseCount" to o.respondents.size, "isSelected" to (me.id in o.respondents)) } }
        route("GET", "$api/bulletin/topics/{}") { c, (id) ->
            withTopic(id) { t ->
                val unread = c.me.id !in t.readBy
                if (c.q("isRead") == "true") t.readBy += c.me.id
                val creator = s.user(t.creatorId)?.name ?: ""
                val path = generateSequence(s.categories.firstOrNull { it.id == t.categoryId }) { k -> s.categories.firstOrNull { it.id == k.parentId } }.map { it.name }.toList().reversed()
                ok(mapOf("id" to t.id, "categoryId" to t.categoryId, "subject" to t.subject,
                    "bodyMentions" to t.mentions.map { mapOf("id" to it.id, "name" to memberName(it)) },
                    "body" to t.body, "rawBody" to mapOf("content" to t.body, "format" to if (t.html) "html" else "text"), "attachments" to filesJson(t.files),
                    "creator" to creator, "createdAt" to iso(t.createdAt), "updater" to creator, "updatedAt" to iso(t.updatedAt), "categoryPath" to path,
                    "publicPeriod" to t.publicEnd?.let { mapOf("start" to iso(t.createdAt), "end" to iso(it)) }, "isUnread" to unread,
                    "isExpired" to (t.publicEnd?.let { it < Instant.now() } ?: false), "canPostComment" to true,
                    "survey" to t.survey?.let { v -> mapOf("id" to v.id, "title" to v.title, "type" to if (v.multiple) "multiple" else "single",
                        "status" to if (v.open) "active" else "closed", "respondentVisibility" to if (v.public) "public" else "private", "options" to surveyJson(t, c.me)) },
                    "favourName" to "Like", "isLiked" to (c.me.id in t.likes), "likeCount" to t.likes.size.toString()))
            }
        }
        route("POST", "$api/bulletin/topics/{}/read") { c, (id) -> withTopic(id) { t -> t.readBy += c.me.id; ok(emptyMap<String, Any>()) } }
        route("PUT", "$api/bulletin/topics/{}/survey/responses") { c, (id) ->
            withTopic(id) { t ->
                val survey = t.survey ?: return@withTopic notFound("The survey")
                val chosen = (c.body["answerIds"] as? List<Any?>).orEmpty().map { (it as Double).toLong() }.let { if (survey.multiple) it else it.take(1) }
                survey.options.forEach { if (it.id in chosen) it.respondents += c.me.id else it.respondents -= c.me.id }
                ok(mapOf("options" to surveyJson(t, c.me)))
            }
        }
        route("GET", "$api/bulletin/topics/{}/survey/{}/respondents") { c, (id, option) ->
            withTopic(id) { t ->
                val users = t.survey?.options?.firstOrNull { it.id.toString() == option }?.respondents.orEmpty().mapNotNull { s.user(it) }
                val (items, next) = page(users, c.int("offset"), c.int("limit", 20))
                ok(mapOf("hasNext" to next, "respondents" to items.map { mapOf("name" to it.name, "avatarUrl" to avatar(it), "isInvalidUser" to it.invalid, "isDeleted" to false, "isNotUsingApp" to it.notUsingApp, "primaryGroupName" to orgName(it)) }))
            }
        }
        route("GET", "$api/bulletin/topics/{}/comments") { c, (id) ->
            withTopic(id) { t -> commentPage(t.comments, c) { commentJson(it, c.me, "/g/bulletin/view.csp?aid=${t.id}", mentionsAsObject = false) } }
        }
        route("POST", "$api/bulletin/topics/{}/comments") { c, (id) -> withTopic(id) { t -> t.comments += newComment(c, t.comments); ok(emptyMap<String, Any>()) } }
        route("DELETE", "$api/bulletin/topics/{}/comments/{}") { c, (id, cid) ->
            withTopic(id) { t ->
                val comment = t.comments.firstOrNull { it.id == cid } ?: return@withTopic notFound("The comment")
                if (comment.creatorId != c.me.id) restError(403, "STUB_FORBIDDEN", "Only the writer can delete a comment.") else { t.comments -= comment; ok(emptyMap<String, Any>()) }
            }
        }

        // notifications
        route("GET", "$api/notification/digest") { _, _ -> ok(mapOf("notifications" to mapOf("totalCount" to unreadCount(null)["all"]))) }
        route("GET", "$api/notification/applications") { _, _ -> ok(mapOf("applications" to s.notificationApplications.map { mapOf("code" to it.first, "name" to it.second) })) }
        route("GET", "$api/notification/unread-items") { c, _ ->
            val code = c.q("applicationCode")
            ok(mapOf("unreadCount" to unreadCount(code), "applications" to s.notificationApplications.filter { code.isNullOrEmpty() || it.first == code }.map { (module, name) ->
                mapOf("code" to module, "name" to name) + notificationPage(notifications(c, false, module), c.int("limit", 10))
            }))
        }
        route("GET", "$api/notification/unread-items/more") { c, _ -> ok(notificationPage(afterCursor(notifications(c, false, c.q("applicationCode")), c), c.int("limit", 10))) }
        route("GET", "$api/notification/read-items") { c, _ ->
            val code = c.q("applicationCode")
            ok(notificationPage(afterCursor(notifications(c, true, code), c), c.int("limit", 20)) + mapOf("unreadCount" to unreadCount(code)))
        }
        for (read in listOf(true, false)) {
            route("POST", "$api/notification/${if (read) "read" else "unread"}") { c, _ ->
                val n = s.notifications.firstOrNull { it.module == c.str("module") && it.item == c.str("item") } ?: return@route notFound("The notification")
                n.read = read
                ok(unreadCount(c.str("applicationCode")))
            }
        }

        // mail, uploads, kintone
        route("GET", "$api/mail/push-notification") { _, _ -> ok(mapOf("enabled" to s.mailPushEnabled)) }
        route("PUT", "$api/mail/push-notification") { c, _ -> s.mailPushEnabled = c.body["enabled"] == true; ok(mapOf("enabled" to s.mailPushEnabled)) }
        route("GET", "$api/base/upload/token") { _, _ -> ok(mapOf("token" to UUID.randomUUID().toString().also { uploadTokens += it })) }
        route("POST", "/g/grn/command_add_tmp_file.csp") { c, _ ->
            val h = c.request.headers
            val ticket = h["X-File-Upload-Ticket"]?.takeIf { it in uploadTokens } ?: return@route restError(400, "STUB_INVALID_UPLOAD_TICKET", "Unknown upload ticket.")
            val reader = MultipartReader(c.request.body!!.toByteArray().toResponseBody(h["Content-Type"]!!.toMediaType()))
            val bytes = reader.nextPart()!!.use { it.body.readByteArray() }
            val name = Regex("%u([0-9A-F]{4})").replace(h["X-File-Name"].orEmpty()) { it.groupValues[1].toInt(16).toChar().toString() }
            val id = h["X-File-Id"]!!
            s.uploads["$ticket/$id"] = StoredFile(id, name, h["X-File-Type"] ?: "application/octet-stream", bytes)
            ok(mapOf("success" to true))
        }
        route("GET", "/k/v1/form.json") { c, _ ->
            val form = s.kintoneForms[c.q("app")] ?: return@route kintoneError("GAIA_AP01", "The app (ID: ${c.q("app")}) was not found.")
            // Form properties here carry only code and label. The kintone REST API also returns
            // each field's type and further attributes, so code that reads those gets nothing from
            // this stub.
            ok(mapOf("properties" to form.map { mapOf("code" to it.first, "label" to it.second) }))
        }
        route("GET", "/k/v1/record.json") { c, _ ->
            val record = s.kintoneRecords["${c.q("app")}/${c.q("id")}"] ?: return@route kintoneError("GAIA_RE01", "The record (ID: ${c.q("id")}) was not found.")
            ok(mapOf("record" to record.mapValues { (_, v) -> mapOf("type" to v.first, "value" to v.second) }))
        }
    }

    private fun kintoneError(code: String, message: String) =
        MockResponse.Builder().code(404).setHeader("Content-Type", "application/json").body(anyAdapter.toJson(mapOf("code" to code, "id" to UUID.randomUUID().toString(), "message" to message))).build()
}

internal val anyAdapter = Moshi.Builder().build().adapter(Any::class.java)

/** A 1x1 PNG, served as every avatar. */
private val PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")

/** The remote-config values the app reads, from stubs/remote-config-defaults.xml (classpath first), for FirebaseRemoteConfig.setDefaultsAsync. */
object RemoteConfigDefaults {
    fun load(): Map<String, Any> {
        val stream = RemoteConfigDefaults::class.java.getResourceAsStream("/remote-config-defaults.xml")
            ?: File(System.getProperty("stubs.dir", "stubs"), "remote-config-defaults.xml").inputStream()
        val entries = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.getElementsByTagName("entry")
        return (0 until entries.length).associate { i ->
            val entry = entries.item(i) as org.w3c.dom.Element
            entry.getElementsByTagName("key").item(0).textContent.trim() to entry.getElementsByTagName("value").item(0).textContent.trim()
        }
    }
}
