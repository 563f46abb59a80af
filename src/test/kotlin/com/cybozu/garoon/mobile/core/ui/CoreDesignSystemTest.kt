/*
 * Renders GaroonMobileTheme, GaroonTopAppBar and CommentInput under a Robolectric compose rule,
 * then checks the sizes, colours and content colours they produce. Three serializable route
 * classes and a start route feed throughRoute. It builds a two-destination navigation graph,
 * navigates with a given type map and decodes the back stack entry, so each custom NavType must
 * round-trip its value. The tests change mutableStateOf flags outside composition, then read the
 * captured values inside runOnIdle so the checks see the recomposed result.
 */
package com.cybozu.garoon.mobile.core.ui

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.domain.noBreak
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.ui.comment.CommentInput
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.ExtendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.darkExtendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.lightExtendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.md_theme_dark_background
import com.cybozu.garoon.mobile.core.designsystem.theme.md_theme_dark_primary
import com.cybozu.garoon.mobile.core.designsystem.theme.md_theme_light_background
import com.cybozu.garoon.mobile.core.designsystem.theme.md_theme_light_primary
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.navigation.attendeesNavType
import com.cybozu.garoon.mobile.core.ui.navigation.facilitiesNavType
import com.cybozu.garoon.mobile.core.ui.navigation.instantNavType
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.core.ui.navigation.notificationApplicationCodeNavType
import com.cybozu.garoon.mobile.core.ui.navigation.notificationIdentifierNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleMembersNavType
import java.net.URL
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Three list arguments, each given its own NavType in the test's type map.
 */
@Serializable
data class CoreListsRoute(
    val attendees: List<Attendee>,
    val facilities: List<Facility>,
    val members: List<ScheduleMember>,
)

/**
 * One identifier is set and the other is null, so both the encoded and the null path are crossed.
 */
@Serializable
data class CoreIdentifierRoute(val identifier: NotificationIdentifier?, val other: NotificationIdentifier?)

/**
 * Three nullable arguments without defaults, plus the code with a default.
 */
@Serializable
data class CoreScalarsRoute(
    // As in the notification list's route: a query argument, so All's empty text can travel.
    val code: NotificationApplicationCode = NotificationApplicationCode.All,
    val eventId: ScheduleEventId?,
    val date: LocalDate?,
    val instant: Instant?,
)

/**
 * The start destination of every graph that throughRoute builds; the route under test is reached
 * by navigating away from it.
 */
@Serializable
data object CoreStartRoute

/**
 * GaroonMobileTheme's choice of colours, the comment box's attachments, and the navigation types carrying screen arguments through
 * a type-safe route and back.
 */
@RunWith(RobolectricTestRunner::class)
class CoreDesignSystemTest {
    private val compose = createComposeRule()

    // The rule's ComponentActivity is not in the app's manifest (no test manifest yet), so it is
    // registered with the package manager before the rule starts it.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(
        object : ExternalResource() {
            // Runs before each test, ahead of the compose rule's own setup.
            // addActivityIfNotPresent leaves an existing registration alone.
            override fun before() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        },
    ).around(compose)

    /** In the comment box, an attached image's thumbnail and a file's chip take their 120 by 40 dp, so the chip's name shows. */
    @Test
    fun commentAttachmentsTakeTheirSize() {
        // Builds an AttachedFile that uses the name for both name fields, size 1, the given MIME
        // type and a content URI derived from the name.
        val file = { name: String, type: String -> AttachedFile(name, name, 1L, type, Uri.parse("content://files/$name")) }
        // One image and one PDF, so both the thumbnail and the chip appear.
        compose.setContent {
            GaroonMobileTheme {
                CommentInput(
                    text = "", isSending = false, selectedMentions = emptyList(),
                    attachedFiles = listOf(file("photo.png", "image/png"), file("notes.pdf", "application/pdf")),
                    commentFocusRequester = FocusRequester(), onTextChange = {}, onPostClick = {}, onAttachClick = {},
                    onRemoveAttachment = {}, onMentionClick = {}, onMentionDelete = {}, replyTargetNumber = null, onReplyTargetDelete = null,
                )
            }
        }
        // The thumbnail is found by the file name as its content description. The chip is found by
        // the noBreak form of the name, and must be at least 20 dp wide.
        compose.onNodeWithContentDescription("photo.png").assertWidthIsEqualTo(120.dp).assertHeightIsEqualTo(40.dp)
        compose.onNodeWithText("notes.pdf".noBreak()).assertWidthIsAtLeast(20.dp)
    }

    @Test
    fun themeFollowsItsDarkModeArgument() {
        // Changing this state recomposes the theme with the new mode.
        var darkMode by mutableStateOf(false)
        // The composition overwrites this on every pass, so it always holds the latest scheme,
        // extended colours and dark flag.
        var seen: Triple<ColorScheme, ExtendColors, Boolean>? = null
        compose.setContent {
            GaroonMobileTheme(darkMode = darkMode) {
                seen = Triple(MaterialTheme.colorScheme, MaterialTheme.extendColors, isDarkTheme())
            }
        }
        // runOnIdle waits until recomposition after a darkMode change has settled, then reads the
        // captured triple.
        fun observed(): List<Any> = compose.runOnIdle {
            val (colors, extended, dark) = seen!!
            listOf<Any>(colors.primary, colors.background, extended, dark)
        }
        // Light mode must give the light primary, light background, lightExtendColors and false.
        // Dark mode must give the dark set and true.
        assertEquals(listOf<Any>(md_theme_light_primary, md_theme_light_background, lightExtendColors, false), observed())
        darkMode = true
        assertEquals(listOf<Any>(md_theme_dark_primary, md_theme_dark_background, darkExtendColors, true), observed())
    }

    /** On the brand colour (home's bar) the title and icons read in both themes; a surface bar keeps the theme's colours. */
    @Test
    fun topAppBarContentReadsOnItsContainer() {
        var darkMode by mutableStateOf(false)
        // Captured on each composition, so they always belong to the current mode.
        lateinit var scheme: ColorScheme
        var brand = Color.Unspecified
        // Index 0 holds the title's content colour and index 1 holds the actions' content colour.
        val onBrand = arrayOfNulls<Color>(2)
        val onSurface = arrayOfNulls<Color>(2)
        compose.setContent {
            GaroonMobileTheme(darkMode = darkMode) {
                scheme = MaterialTheme.colorScheme
                brand = MaterialTheme.extendColors.garoonLogo
                Column {
                    // The first bar sits on the brand colour garoonLogo. The second keeps the
                    // default container.
                    GaroonTopAppBar(
                        title = { onBrand[0] = LocalContentColor.current },
                        actions = { onBrand[1] = LocalContentColor.current },
                        containerColor = MaterialTheme.extendColors.garoonLogo,
                    )
                    GaroonTopAppBar(title = { onSurface[0] = LocalContentColor.current }, actions = { onSurface[1] = LocalContentColor.current })
                }
            }
        }
        // This is the WCAG contrast ratio of two relative luminances. For example, white (1.0) on
        // black (0.0) gives 1.05 / 0.05 = 21. The 4.5 threshold below is the WCAG AA minimum for
        // normal text.
        fun contrast(a: Color, b: Color) = (maxOf(a.luminance(), b.luminance()) + 0.05f) / (minOf(a.luminance(), b.luminance()) + 0.05f)
        for (dark in listOf(false, true)) {
            // Each mode is set first, and then runOnIdle reads values from the recomposed tree.
            darkMode = dark
            compose.runOnIdle {
                onBrand.forEach { assertTrue("dark=$dark: $it on $brand", contrast(it!!, brand) >= 4.5f) }
                // On the default bar the title takes onSurface and the actions take
                // onSurfaceVariant.
                assertEquals(listOf(scheme.onSurface, scheme.onSurfaceVariant), onSurface.toList())
            }
        }
    }

    /**
     * T is reified so composable<T> and toRoute<T> can name the route type. A new controller and
     * graph are built on every call.
     */
    private inline fun <reified T : Any> throughRoute(route: T, typeMap: Map<KType, NavType<*>>): T {
        val navController = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            // Composable destinations need ComposeNavigator registered before the graph is set.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = CoreStartRoute) {
                composable<CoreStartRoute> {}
                composable<T>(typeMap = typeMap) {}
            }
        }
        lateinit var decoded: T
        // Navigation runs on the UI thread. toRoute rebuilds T from the entry's arguments, so the
        // value has gone through each NavType's encoding and parsing.
        compose.runOnUiThread {
            navController.navigate(route)
            decoded = navController.currentBackStackEntry!!.toRoute<T>()
        }
        return decoded
    }

    @Test
    fun jsonListTypesCarryEveryMemberKind() {
        // The values contain &, /, ?, =, %, #, quotes and a comma, which all need escaping in a
        // route. They also cover each kind of attendee and member.
        val route = CoreListsRoute(
            attendees = listOf(
                Attendee.User(UserId("7"), "Sato & Co", "Sales/East", URL("https://example.com/a?b=1"), AttendanceStatus.ACCEPTED),
                Attendee.Organization(OrganizationId("3"), "Sales #1"),
            ),
            facilities = listOf(
                Facility(FacilityId("5"), "Room 100%", "R-1", "2F, \"north\"", FacilityGroupId("2"), true, null),
            ),
            members = listOf(Attendee.User(UserId("8"), "Ito"), ScheduleMember.Role(RoleId("4"), "Managers")),
        )
        // The map's keys must be the exact KTypes of the route's properties, such as
        // List<Attendee>.
        val decoded = throughRoute(
            route,
            mapOf(
                typeOf<List<Attendee>>() to attendeesNavType,
                typeOf<List<Facility>>() to facilitiesNavType,
                typeOf<List<ScheduleMember>>() to scheduleMembersNavType,
            ),
        )
        // Members compare by id only, so every field is checked through the printed form.
        assertEquals(route.toString(), decoded.toString())
    }

    @Test
    fun notificationIdentifierTravelsAsJsonAndNullStaysNull() {
        // The last part contains /, ? and &, so the JSON text must survive being placed in a
        // route.
        val route = CoreIdentifierRoute(NotificationIdentifier("grn.bulletin", "grn.bulletin.survey_remind", "a/b?c=1&d"), null)
        assertEquals(
            route,
            throughRoute(route, mapOf(typeOf<NotificationIdentifier?>() to notificationIdentifierNavType)),
        )
    }

    @Test
    fun scalarTypesTravelAsTextAndNullStaysNull() {
        // Nullable properties need the nullable KType as the key.
        val typeMap = mapOf(
            typeOf<NotificationApplicationCode>() to notificationApplicationCodeNavType,
            typeOf<ScheduleEventId?>() to scheduleEventIdNavType,
            typeOf<LocalDate?>() to localDateNavType,
            typeOf<Instant?>() to instantNavType,
        )
        // A leap day, and an instant ending in 123 ms, so the date check and sub-second precision
        // are both tested.
        val filled = CoreScalarsRoute(
            NotificationApplicationCode.Application("grn.schedule"),
            ScheduleEventId(42),
            LocalDate(2024, 2, 29),
            Instant.fromEpochMilliseconds(1_714_554_000_123),
        )
        assertEquals(filled, throughRoute(filled, typeMap))
        // The All code with three nulls tests the other branch of each NavType.
        val empty = CoreScalarsRoute(NotificationApplicationCode.All, null, null, null)
        assertEquals(empty, throughRoute(empty, typeMap))
    }
}
