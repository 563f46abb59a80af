/*
 * Runs the notification use cases and repository over the app's real HTTP client against a
 * MockWebServer on the loopback address. The credential loader points the environment at that
 * server, so every service the provider builds resolves there. Each test enqueues responses in the
 * order the calls will consume them. It then reads the recorded requests back in the same order
 * with takeRequest, checking each request's method, target, headers and body. It also checks that
 * the JSON maps to the domain model, including trimmed titles and resolved URLs.
 */
package com.cybozu.garoon.mobile.core.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.core.data.repository.NotificationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.NotificationTemporaryStatusRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.auth.AuthContextRepositoryImpl
import com.cybozu.garoon.mobile.core.data_slash.di.GaroonEnvironmentImpl
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadItems
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadApplicationsItems
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadCount
import com.cybozu.garoon.mobile.core.model.notification.Notifications
import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider
import com.cybozu.garoon.mobile.core.network.auth.AuthContextRemoteDataSource
import com.cybozu.garoon.mobile.core.network.auth.GaroonAuthService
import com.cybozu.garoon.mobile.core.network.notification.NotificationRemoteDataSource
import com.cybozu.garoon.mobile.core.network.notification.NotificationService
import com.cybozu.garoon.mobile.database.NotificationLocalDataSource
import com.cybozu.garoon.mobile.database.NotificationTemporaryStatusLocalDataSource
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount
import java.net.InetAddress
import java.net.URL
import javax.inject.Provider
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.CookieJar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notification lists and read/unread marking, from the use cases through the repository, the
 * remote data source and the app's HTTP client to a local server.
 */
@RunWith(RobolectricTestRunner::class)
class CoreNotificationTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server and port.
     */
    private val server = MockWebServer()
    private val loader = object : CredentialConfigurationLoader {
        // Calls server.url on each load, so the environment is the started server's actual
        // address.
        override fun loadConfig() = CredentialConfiguration(
            environment = server.url("/").toUrl(),
            category = CredentialCategory.Simple(AccountProvider.Cybozu(CybozuAccount("sato", "secret"))),
        )
    }
    /**
     * Built lazily on first use inside a test, i.e. after setUp has started the server.
     */
    private val services by lazy {
        // NO_COOKIES keeps nothing between requests, so a request depends only on the token sent
        // in its body.
        GaroonServiceProvider(loader, CookieJar.NO_COOKIES, ApplicationProvider.getApplicationContext<Context>())
    }
    private val repository by lazy {
        NotificationRepositoryImpl(
            NotificationRemoteDataSource(Provider { services.get(NotificationService::class.java) }, Dispatchers.IO),
            NotificationLocalDataSource(),
            GaroonEnvironmentImpl(loader),
        )
    }

    @Before
    fun setUp() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun tearDown() = server.close()

    private fun url(path: String): URL = server.url(path).toUrl()

    /**
     * A null body becomes JSON null; any other body is inserted unescaped, so it must hold no
     * quote or backslash. The payload has both url and mobileUrl, and item expects the mobile one.
     */
    private fun itemJson(module: String, item: String, title: String, body: String?) = """
        {"body":${body?.let { "\"$it\"" }},"createdAt":"2024-05-01T09:00:00Z","eventStartDateTime":"2024-05-02T01:30:00Z",
         "creator":{"id":"7","name":"Sato","avatarUrl":"/g/avatar/7.png"},"moduleId":"$module","spaceName":null,
         "operation":"add","title":"$title","file":{"label":"plan.pdf","url":"/g/file/$item"},
         "hasAttachment":true,"isUrgent":false,"facilityApprovalInvalid":null,
         "url":"/g/pc/$item","mobileUrl":"/g/mobile/$item",
         "notificationIdentifier":{"module":"$module","submodule":"$module.sub","item":"$item"}}
    """

    /**
     * The expected model: the creator is reduced to its name, and the avatar, file and mobile URLs
     * are resolved against the server's address.
     */
    private fun item(module: String, item: String, title: String, body: String) = NotificationItem(
        body = body,
        createdAt = Instant.parse("2024-05-01T09:00:00Z"),
        eventStartDateTime = Instant.parse("2024-05-02T01:30:00Z"),
        creator = "Sato",
        avatarUrl = url("/g/avatar/7.png"),
        moduleId = module,
        spaceName = null,
        operation = "add",
        title = title,
        file = NotificationItem.File("plan.pdf", url("/g/file/$item")),
        hasAttachment = true,
        isUrgent = false,
        facilityApprovalInvalid = null,
        url = url("/g/mobile/$item"),
        notificationIdentifier = NotificationIdentifier(module, "$module.sub", item),
    )

    @Test
    fun unreadAndReadPagesMapToTheListModel() = runBlocking<Unit> {
        // The scheduler item's title is "Weekly", an ideographic space, a space, a JSON newline
        // escape and " meeting ". The expected title "Weekly meeting" means whitespace runs
        // collapse to one space and the ends are trimmed. The null body is expected as "".
        server.enqueue(
            MockResponse(
                code = 200,
                body = """{"unreadCount":{"all":5,"toMe":2},"applications":[
                    {"code":"grn.schedule","name":"Scheduler","hasNext":true,"lastItemId":"41","lastTime":1714554000,
                     "items":[${itemJson("grn.schedule", "41", "Weekly\u3000 \\n meeting ", null)}]},
                    {"code":"grn.bulletin","name":"Bulletin","hasNext":false,"lastItemId":null,"lastTime":null,"items":[]}]}""",
            ),
        )
        val unread = FetchNotificationUnreadApplicationsItemsUseCase(repository)(
            isToMe = true,
            notificationApplicationCode = NotificationApplicationCode.All,
        )
        assertEquals(
            NotificationUnreadApplicationsItems(
                unreadCount = NotificationUnreadCount(all = 5, toMe = 2),
                applications = listOf(
                    Notifications(
                        hasNext = true,
                        items = listOf(item("grn.schedule", "41", "Weekly meeting", body = "")),
                        lastItemId = "41",
                        lastTime = 1714554000,
                        application = NotificationApplication.Application(
                            NotificationApplicationCode.Application("grn.schedule"),
                            "Scheduler",
                        ),
                    ),
                    Notifications(
                        hasNext = false,
                        items = emptyList(),
                        lastItemId = null,
                        lastTime = null,
                        application = NotificationApplication.Application(
                            NotificationApplicationCode.Application("grn.bulletin"),
                            "Bulletin",
                        ),
                    ),
                ),
            ),
            unread,
        )
        // Applications compare by code only, so their names are checked on their own.
        assertEquals(listOf("Scheduler", "Bulletin"), unread.applications.map { it.application.name })
        val unreadRequest = server.takeRequest()
        assertEquals("GET", unreadRequest.method)
        // Selecting all applications sends an empty applicationCode, and this use case asks for 10
        // items.
        assertEquals("/g/api/internal/notification/unread-items?isToMe=true&limit=10&applicationCode=", unreadRequest.target)
        assertEquals("XMLHttpRequest", unreadRequest.headers["X-Requested-With"])
        assertEquals("en", unreadRequest.headers["Accept-Language"])
        // The User-Agent must have the form "garoon_mobile/<version> (Android <version>)".
        assertTrue(unreadRequest.headers["User-Agent"]!!.matches(Regex("garoon_mobile/.+ \\(Android .+\\)")))

        server.enqueue(
            MockResponse(
                code = 200,
                body = """{"items":[${itemJson("grn.bulletin", "9", "Notice", "Read me")}],
                    "unreadCount":{"all":4,"toMe":1},"lastItemId":null,"lastTime":null}""",
            ),
        )
        // Calls the repository directly, to check the read-items query and mapping without a use
        // case.
        val read = repository.getReadItems(
            isToMe = false,
            limit = 20,
            lastTime = null,
            lastItemId = "",
            notificationApplicationCode = NotificationApplicationCode.Application("grn.bulletin"),
        )
        // unreadToMeCount is taken from the response's unreadCount.toMe, here 1.
        assertEquals(
            NotificationReadItems(
                items = listOf(item("grn.bulletin", "9", "Notice", body = "Read me")),
                unreadToMeCount = 1,
                lastTime = null,
                lastItemId = null,
            ),
            read,
        )
        // A null cursor is left out of the query.
        assertEquals(
            "/g/api/internal/notification/read-items?isToMe=false&limit=20&lastItemId=&applicationCode=grn.bulletin",
            server.takeRequest().target,
        )
    }

    @Test
    fun markingReadOrUnreadPostsTheFreshRequestTokenAndUpdatesTheSessionState() = runBlocking<Unit> {
        val temporaryStatus = NotificationTemporaryStatusRepositoryImpl(NotificationTemporaryStatusLocalDataSource())
        // Each mark fetches an auth context for its request token before posting, so every mark
        // consumes two enqueued responses, in that order.
        val markAsReadUnread = MarkNotificationAsReadUnreadUseCase(
            repository,
            AuthContextRepositoryImpl(
                AuthContextRemoteDataSource(Provider { services.get(GaroonAuthService::class.java) }, Dispatchers.IO),
            ),
            temporaryStatus,
        )
        fun authContext(token: String) = MockResponse(
            code = 200,
            body = """{"context":{"loginUser":{"id":7,"name":"Sato"},"requestToken":"$token"}}""",
        )
        // Sets the selected application that the marks are compared against.
        temporaryStatus.setTargetNotificationApplicationCode(NotificationApplicationCode.Application("grn.schedule"))

        // An item of another application than the selected one is marked against all applications,
        // and its count does not replace the selected application's count.
        val bulletinItem = NotificationIdentifier("grn.bulletin", "grn.bulletin.comment", "12")
        server.enqueue(authContext("token-1"))
        server.enqueue(MockResponse(code = 200, body = """{"all":8,"toMe":3}"""))
        markAsReadUnread(bulletinItem, isRead = true)
        val firstContext = server.takeRequest()
        assertEquals("POST /g/v1/auth/context", "${firstContext.method} ${firstContext.target}")
        val read = server.takeRequest()
        assertEquals("POST /g/api/internal/notification/read", "${read.method} ${read.target}")
        // The item belongs to a different application than the selected one, so applicationCode is
        // sent empty.
        assertEquals(
            """{"__REQUEST_TOKEN__":"token-1","module":"grn.bulletin","submodule":"grn.bulletin.comment","item":"12","applicationCode":""}""",
            read.body!!.utf8(),
        )
        // The local read status records the item as READ. unreadToMeCount stays 0 rather than
        // taking the returned toMe of 3.
        assertEquals(mapOf(bulletinItem to NotificationReadStatus.READ), temporaryStatus.temporaryNotificationReadStatus().value)
        assertEquals(0, temporaryStatus.unreadToMeCount().value)

        // An item of the selected application keeps its code, and the returned count is shown.
        val scheduleItem = NotificationIdentifier("grn.schedule", "grn.schedule.event", "34")
        server.enqueue(authContext("token-2"))
        server.enqueue(MockResponse(code = 200, body = """{"all":2,"toMe":1}"""))
        markAsReadUnread(scheduleItem, isRead = false)
        // A second auth-context request shows that the token is fetched for each mark, not reused:
        // this mark must post token-2.
        assertEquals("/g/v1/auth/context", server.takeRequest().target)
        val unread = server.takeRequest()
        assertEquals("POST /g/api/internal/notification/unread", "${unread.method} ${unread.target}")
        assertEquals(
            """{"__REQUEST_TOKEN__":"token-2","module":"grn.schedule","submodule":"grn.schedule.event","item":"34","applicationCode":"grn.schedule"}""",
            unread.body!!.utf8(),
        )
        // Marks accumulate per identifier; the earlier READ entry remains beside the new UNREAD
        // one.
        assertEquals(
            mapOf(bulletinItem to NotificationReadStatus.READ, scheduleItem to NotificationReadStatus.UNREAD),
            temporaryStatus.temporaryNotificationReadStatus().value,
        )
        // For the selected application, the returned toMe of 1 becomes the shown count.
        assertEquals(1, temporaryStatus.unreadToMeCount().value)
    }
}
