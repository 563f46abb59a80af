/*
 * Hosts the app's navigation. It shows an adaptive navigation suite with Home, Notification (only
 * when notifications are enabled) and Settings, and wraps a NavHost whose graph comes from
 * garoonAppGraph. garoonAppGraph builds one nested graph per tab and registers the login,
 * selector, registry and other flow screens at the root, outside any tab. Selector screens return
 * results through produceValue under shared string keys, and the calling screens read them back
 * through consumeValue with the same keys. The bar is shown only when the current destination lies
 * inside a tab graph, no full-screen content is open and the keyboard is hidden.
 */
package com.cybozu.garoon.mobile.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.WideNavigationRailDefaults
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfoV2
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldValue
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.material3.adaptive.navigationsuite.rememberNavigationSuiteScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import androidx.navigation.navigation

import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.tooltip.drawInFrontOf
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedLabelSmall
import com.cybozu.garoon.mobile.core.designsystem.theme.transition.FadeAndSlideTransition
import com.cybozu.garoon.mobile.core.domain.work.ALARM_DEEPLINK_URI
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_DEEPLINK_URI
import com.cybozu.garoon.mobile.core.ui.navigation.BULLETIN_DETAIL_DEEPLINK_URI_PATTERN
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import com.cybozu.garoon.mobile.edit_applications.editApplicationsNavigation
import com.cybozu.garoon.mobile.edit_applications.navigateToEditApplications
import com.cybozu.garoon.mobile.feature.authentication.loginGraph
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.navigateToConnectionSetting
import com.cybozu.garoon.mobile.feature.authentication.reauthentication.Reauthentication
import com.cybozu.garoon.mobile.feature.browser.navigateToSimpleBrowser
import com.cybozu.garoon.mobile.feature.browser.simpleBrowserNavigation
import com.cybozu.garoon.mobile.feature.bulletin.bulletinDetailNavigation
import com.cybozu.garoon.mobile.feature.bulletin.bulletinNavigation
import com.cybozu.garoon.mobile.feature.bulletin.bulletinSurveyRespondentsNavigation
import com.cybozu.garoon.mobile.feature.bulletin.navigateToBulletinCategory
import com.cybozu.garoon.mobile.feature.bulletin.navigateToBulletinDetail
import com.cybozu.garoon.mobile.feature.bulletin.navigateToBulletinSurveyRespondents
import com.cybozu.garoon.mobile.feature.facility_selector.facilityGroupSelectorNavigation
import com.cybozu.garoon.mobile.feature.facility_selector.facilitySelectorNavigation
import com.cybozu.garoon.mobile.feature.facility_selector.navigateToFacilityGroupSelector
import com.cybozu.garoon.mobile.feature.facility_selector.navigateToFacilitySelector
import com.cybozu.garoon.mobile.feature.favour_users.favourUsersNavigation
import com.cybozu.garoon.mobile.feature.favour_users.navigateToFavourUsers
import com.cybozu.garoon.mobile.feature.feature_feedback.FeatureFeedbackRequestHost
import com.cybozu.garoon.mobile.feature.home.HomeRoute
import com.cybozu.garoon.mobile.feature.home.homeNavigation
import com.cybozu.garoon.mobile.feature.home.navigateToHome
import com.cybozu.garoon.mobile.feature.html_viewer.htmlViewerNavigation
import com.cybozu.garoon.mobile.feature.html_viewer.navigateToHtmlViewer
import com.cybozu.garoon.mobile.feature.license.startOssLicensesMenuActivity
import com.cybozu.garoon.mobile.feature.license.agreement.licenseAgreementNavigation
import com.cybozu.garoon.mobile.feature.license.agreement.navigateToLicenseAgreement
import com.cybozu.garoon.mobile.feature.notification.NotificationRoute
import com.cybozu.garoon.mobile.feature.notification.notificationNavigation
import com.cybozu.garoon.mobile.feature.onboarding.onboardingNavigation
import com.cybozu.garoon.mobile.feature.preview.navigateToPreview
import com.cybozu.garoon.mobile.feature.preview.previewNavigation
import com.cybozu.garoon.mobile.feature.remote_announcement.remoteAnnouncementsNavigation
import com.cybozu.garoon.mobile.feature.require_update.requireUpdateNavigation
import com.cybozu.garoon.mobile.feature.schedule.navigateToScheduleConfirm
import com.cybozu.garoon.mobile.feature.schedule.scheduleConfirmNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.ScheduleEventDetailNavigateFrom
import com.cybozu.garoon.mobile.feature.schedule_detail.navigateToScheduleEventDetail
import com.cybozu.garoon.mobile.feature.schedule_detail.popBackStackToBeforeScheduleEventDetail
import com.cybozu.garoon.mobile.feature.schedule_detail.scheduleEventDetailNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.attend.navigateToScheduleEventAttend
import com.cybozu.garoon.mobile.feature.schedule_detail.attend.scheduleEventAttendNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users.navigateToScheduleEventAttendanceUsers
import com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users.scheduleEventAttendanceUsersNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.attendees.navigateToScheduleEventAttendees
import com.cybozu.garoon.mobile.feature.schedule_detail.attendees.scheduleEventAttendeesNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.facilities.navigateToScheduleEventFacilities
import com.cybozu.garoon.mobile.feature.schedule_detail.facilities.scheduleEventFacilitiesNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.leave.navigateToScheduleEventLeave
import com.cybozu.garoon.mobile.feature.schedule_detail.leave.scheduleEventLeaveNavigation
import com.cybozu.garoon.mobile.feature.schedule_detail.watchers.navigateToScheduleEventWatchers
import com.cybozu.garoon.mobile.feature.schedule_detail.watchers.scheduleEventWatchersNavigation
import com.cybozu.garoon.mobile.feature.schedule_monthly.monthlyScheduleNavigation
import com.cybozu.garoon.mobile.feature.schedule_monthly.navigateToMonthlySchedule
import com.cybozu.garoon.mobile.feature.schedule_native.navigateToScheduleNative
import com.cybozu.garoon.mobile.feature.schedule_native.scheduleNativeNavigation
import com.cybozu.garoon.mobile.feature.schedule_registry.facilityReservationItemsInputNavigation
import com.cybozu.garoon.mobile.feature.schedule_registry.navigateToFacilityReservationItemsInput
import com.cybozu.garoon.mobile.feature.schedule_registry.navigateToScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule_registry.scheduleRegistryNavigation
import com.cybozu.garoon.mobile.feature.schedule_registry.setPopUpToBeforeScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.navigateToRepeatConditionSelector
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.repeatConditionSelectorNavigation
import com.cybozu.garoon.mobile.feature.setting.SettingGraphRoute
import com.cybozu.garoon.mobile.feature.setting.settingGraph
import com.cybozu.garoon.mobile.feature.update_news.navigateToUpdateNewsFromMenu
import com.cybozu.garoon.mobile.feature.update_news.updateNewsNavigation
import com.cybozu.garoon.mobile.feature.user_selector.UserSelectorPurpose
import com.cybozu.garoon.mobile.feature.user_selector.navigateToOrganizationSelector
import com.cybozu.garoon.mobile.feature.user_selector.navigateToUserSelector
import com.cybozu.garoon.mobile.feature.user_selector.organizationSelectorNavigation
import com.cybozu.garoon.mobile.feature.user_selector.userSelectorNavigation
import com.cybozu.garoon.mobile.feature.widget_placement.navigateToWidgetPlacement
import com.cybozu.garoon.mobile.feature.widget_placement.widgetPlacementNavigation
import com.cybozu.garoon.mobile.strings.R

import java.net.URL

/**
 * The opt-in is needed for WindowInsets.isImeVisible, read below to hide the navigation suite
 * while the keyboard is up.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun GaroonApp(
    notificationEnabled: Boolean,
    unreadTotalCount: Int,
    onAuthenticateSuccess: () -> Unit,
    onOnboardingFinish: () -> Unit,
    onUpdateNewsFinish: () -> Unit,
    onRemoteAnnouncementFinish: () -> Unit,
    navController: NavHostController = rememberNavController()
) {
    // The bar selection and visibility both derive from this state, so they update on every
    // navigation, including back presses and deep links.
    val backStackEntryState by navController.currentBackStackEntryAsState()
    // This is null until the NavHost has set its graph; in that case the `== true` checks below
    // give false, so no item is selected and the bar stays hidden.
    val currentDestination = backStackEntryState?.destination
    // When notifications are disabled, only the bar item is dropped and the bar shows two items.
    // The Notification nested graph and its deep link are still registered in garoonAppGraph.
    val topDestinations =
        listOfNotNull(
            TopDestination.Home,
            TopDestination.Notification.takeIf { notificationEnabled },
            TopDestination.Settings
        )
    // The context is captured here because the open-source-license callback runs outside
    // composition and cannot read LocalContext itself.
    val currentContext = LocalContext.current
    // The suite starts hidden and is shown only once the LaunchedEffect below runs with a top
    // destination, so screens such as login never show the bar, even briefly.
    val state = rememberNavigationSuiteScaffoldState(initialValue = NavigationSuiteScaffoldValue.Hidden)
    // hierarchy includes the parent graphs, so any screen registered inside a tab's nested graph
    // counts. For example, schedule event detail (inside the Home graph) keeps the bar visible,
    // while schedule registry or the user selector (registered at the root) hide it.
    val isCurrentTopDestination = topDestinations.any { topDestination ->
        currentDestination?.hierarchy?.any { it.hasRoute(topDestination::class) } == true
    }
    // This is set through the onFullScreenOpen callback that home and schedule-confirm screens
    // receive, and it hides the bar while they show full-screen content.
    var fullScreenOpen by remember {
        mutableStateOf(false)
    }
    val isKeyboardVisible = WindowInsets.isImeVisible
    // The effect restarts whenever one of its three keys changes, so each change re-runs show or
    // hide on the scaffold state.
    LaunchedEffect(isCurrentTopDestination, fullScreenOpen, isKeyboardVisible) {
        // For example, on Home with the keyboard closed and nothing full-screen, the bar shows;
        // opening the keyboard flips isKeyboardVisible and the bar hides until the keyboard
        // closes.
        if (isCurrentTopDestination && !fullScreenOpen && !isKeyboardVisible) {
            state.show()
        } else {
            state.hide()
        }
    }
    // The layout type depends on the window size, for example a short bottom bar on phones or a
    // rail on wider windows. It is reused below to decide whether to draw the border line.
    val navigationSuiteType = NavigationSuiteScaffoldDefaults.navigationSuiteType(currentWindowAdaptiveInfoV2())

    // The content lambda holds the NavHost plus the reauthentication and feedback hosts, so those
    // two overlays exist on every screen, whether or not the bar is visible.
    NavigationSuiteScaffold(
        navigationSuiteItems = {
            topDestinations.forEach { topDestination ->
                val isSelected =
                    currentDestination?.hierarchy?.any { destination -> destination.hasRoute(topDestination::class) } ==
                        true
                // Tapping an item always goes through navigateToTab, even when it is already
                // selected, so tapping the current tab sends it back to its start screen.
                item(
                    selected = isSelected,
                    onClick = {
                        navController.navigateToTab(topDestination)
                    },
                    icon = {
                        BadgedBox(badge = {
                            if (topDestination is TopDestination.Notification && unreadTotalCount > 0) {
                                // The badge appears only for Notification with at least one unread
                                // item. For example, 5 shows "5" and 150 shows "99+".
                                Badge {
                                    // The count is announced through the label's content description instead.
                                    Text(
                                        modifier = Modifier.clearAndSetSemantics { },
                                        text = if (unreadTotalCount > 99) "99+" else "$unreadTotalCount",
                                        style = MaterialTheme.typography.limitedLabelSmall(
                                            MaterialTheme.typography.labelSmall.fontSize * 1.5,
                                            MaterialTheme.typography.labelSmall.lineHeight * 1.5,
                                        ),
                                    )
                                }
                            }
                        }) {
                            // The filled variant marks the selected tab. contentDescription is
                            // null because the label text already names the item.
                            Icon(
                                painter = painterResource(
                                    if (isSelected) {
                                        // The when is exhaustive over the three TopDestination
                                        // cases, so adding a new tab fails to compile until it
                                        // gets both icon variants and a label.
                                        when (topDestination) {
                                            is TopDestination.Home -> DesignSystemR.drawable.home_fill_24px
                                            is TopDestination.Notification -> DesignSystemR.drawable.notifications_fill_24px
                                            is TopDestination.Settings -> DesignSystemR.drawable.settings_fill_24px
                                        }
                                    } else {
                                        when (topDestination) {
                                            is TopDestination.Home -> DesignSystemR.drawable.home_24px
                                            is TopDestination.Notification -> DesignSystemR.drawable.notifications_24px
                                            is TopDestination.Settings -> DesignSystemR.drawable.settings_24px
                                        }
                                    }
                                ),
                                tint = if (isSelected) {
                                    MaterialTheme.colorScheme.onSecondaryContainer
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                contentDescription = null
                            )
                        }
                    },
                    label = {
                        val label = when (topDestination) {
                            // The label text comes from string resources, so the visible tab name
                            // is localized per tab.
                            TopDestination.Home -> stringResource(R.string.bottom_navigation_home_label)
                            TopDestination.Notification -> stringResource(R.string.bottom_navigation_notification_label)
                            TopDestination.Settings -> stringResource(R.string.bottom_navigation_settings_label)
                        }
                        val contentDescription = when {
                            // The three branches mirror the badge thresholds. A count of 150 uses
                            // the 99-plus description, 5 uses the counted one with 5 as its
                            // argument, and 0 uses the "none" text. The result is built for every
                            // item but applied only to Notification.
                            unreadTotalCount > 99 -> stringResource(R.string.common_notification_99plus_content_description)
                            unreadTotalCount > 0 -> stringResource(
                                R.string.common_notification_content_description,
                                unreadTotalCount,
                            )
                            else -> stringResource(R.string.common_notification_none_content_description)
                        }
                        Text(
                            text = label,
                            modifier = if (topDestination == TopDestination.Notification) {
                                // Keying remember on the description string rebuilds the semantics
                                // modifier only when the spoken text changes, not on every
                                // recomposition.
                                remember(contentDescription) {
                                    Modifier.semantics {
                                        // For Notification this replaces the spoken label with the
                                        // unread-count description, which stands in for the badge
                                        // text cleared above.
                                        this.contentDescription = contentDescription
                                    }
                                }
                            } else {
                                Modifier
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                )
            }
        },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        layoutType = navigationSuiteType,
        navigationSuiteColors = NavigationSuiteDefaults.colors(
            shortNavigationBarContainerColor = MaterialTheme.colorScheme.surface,
            wideNavigationRailColors = WideNavigationRailDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
            navigationBarContainerColor = MaterialTheme.colorScheme.surface,
            navigationRailContainerColor = MaterialTheme.colorScheme.surface,
        ),
        state = state,
    ) {
        // The color is read here in composition, because the draw lambda below runs outside
        // composition, where MaterialTheme is not readable.
        val borderColor = MaterialTheme.extendColors.neutral9
        // All three values read inside the draw block are remember keys, so the modifier is
        // rebuilt whenever the layout type, top-destination state or theme color changes.
        val extraModifier = remember(navigationSuiteType, isCurrentTopDestination, borderColor) {
            Modifier.drawInFrontOf {
                // Border between the content and the bottom navigation bar
                if ((navigationSuiteType == NavigationSuiteType.ShortNavigationBarCompact
                        || navigationSuiteType == NavigationSuiteType.ShortNavigationBarMedium)
                    && isCurrentTopDestination
                ) {
                    // The stroke is one density-independent pixel converted to pixels, so it keeps
                    // the same visual thickness at any screen density.
                    val strokeWidth = 1.dp.toPx()
                    // y is the bottom edge of the NavHost content, which is where the short bottom
                    // bar starts. The line is drawn only for the two short-bar layout types and
                    // only while the bar is shown for a top destination.
                    val y = size.height
                    drawLine(
                        color = borderColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidth,
                    )
                }
            }
        }
        // The start destination is the Home nested graph, whose own start is HomeRoute, so the app
        // opens on the home screen inside the Home tab.
        NavHost(
            navController = navController,
            startDestination = TopDestination.Home,
            modifier = extraModifier,
            enterTransition = { FadeAndSlideTransition.enter },
            exitTransition = { FadeAndSlideTransition.exit },
            popEnterTransition = { FadeAndSlideTransition.popEnter },
            popExitTransition = { FadeAndSlideTransition.popExit },
        ) {
            // onFullScreenOpen writes fullScreenOpen, which closes the loop with the
            // LaunchedEffect that shows or hides the bar.
            garoonAppGraph(
                navController = navController,
                onAuthenticateSuccess = onAuthenticateSuccess,
                onOnboardingFinish = onOnboardingFinish,
                onUpdateNewsFinish = onUpdateNewsFinish,
                onRemoteAnnouncementFinish = onRemoteAnnouncementFinish,
                onOpenSourceLicenseClick = {
                    currentContext.startOssLicensesMenuActivity()
                },
                onFullScreenOpen = {
                    fullScreenOpen = it
                }
            )
        }

        // Remembered with navController as its key, so Reauthentication receives the same lambda
        // across recompositions unless the controller changes.
        val onReauthenticate = remember(navController) {
            {
                // Popping back to Home without removing it (inclusive = false) keeps the Home tab
                // under the connection setting. For example, Home > schedule detail becomes Home >
                // connection setting.
                val routeToPopUp = TopDestination.Home
                val navOptions = NavOptions.Builder().setPopUpTo(routeToPopUp, false).build()
                navController.navigateToConnectionSetting(navOptions)
            }
        }
        // Reauthentication gets onReauthenticate as its abort callback, so aborting leads to the
        // connection setting screen over Home.
        Reauthentication(
            onReauthenticationAbort = onReauthenticate,
        )
        // This sits inside the scaffold content next to the NavHost, so it is composed on every
        // screen, not per destination.
        FeatureFeedbackRequestHost()
    }
}

/**
 * Registers every destination. Tab screens go in three nested graphs keyed by TopDestination, and
 * full-screen flows go at the root. Screens are wired to each other only through the lambdas
 * passed here. Result-returning screens call produceValue and then popBackStack, while callers
 * read the same key through consumeValue. Each key constant must therefore match on both sides, or
 * the result is lost.
 */
internal fun NavGraphBuilder.garoonAppGraph(
    navController: NavHostController,
    onAuthenticateSuccess: () -> Unit,
    onOnboardingFinish: () -> Unit,
    onUpdateNewsFinish: () -> Unit,
    onRemoteAnnouncementFinish: () -> Unit,
    onOpenSourceLicenseClick: () -> Unit,
    onFullScreenOpen: (Boolean) -> Unit,
) {
    // This is the same pop-to-Home-then-connection-setting logic as in GaroonApp, passed to
    // feature screens as their unauthenticated or reauthenticate callback.
    val onReauthenticate = {
        val routeToPopUp = TopDestination.Home
        val navOptions = NavOptions.Builder().setPopUpTo(routeToPopUp, false).build()
        navController.navigateToConnectionSetting(navOptions)
    }

    // Every screen registered in this block keeps the navigation suite visible, because its
    // hierarchy contains the Home graph.
    navigation<TopDestination.Home>(startDestination = HomeRoute) {
        // Bulletin survey options are unpacked into id and label here, so the respondents screen
        // receives only those two values.
        bulletinNavigation(
            navController = navController,
            onFavourUsers = navController::navigateToFavourUsers,
            onSurveyRespondents = { topicId, option ->
                navController.navigateToBulletinSurveyRespondents(
                    topicId = topicId,
                    optionId = option.id,
                    optionLabel = option.label,
                )
            },
            onFilePreview = navController::navigateToPreview,
            onSimpleBrowserOpen = navController::navigateToSimpleBrowser,
            onHtmlViewerOpen = navController::navigateToHtmlViewer,
            onUnauthenticated = onReauthenticate,
        )

        // isForceRefresh reads the SimpleBrowser pop-back marker, which the browser's onBackClick
        // produces just before popping. The two calls share the SimpleBrowser key constant.
        scheduleConfirmNavigation(
            navController = navController,
            onSimpleBrowserOpen = navController::navigateToSimpleBrowser,
            isForceRefresh = {
                navController.consumePopBackFrom(SimpleBrowser)
            },
            onFullScreenDialogOpen = onFullScreenOpen,
        )
        // The deep links are attached only to the Home graph's browser, so alarm and widget
        // intents open the browser inside the Home tab.
        simpleBrowserNavigation(
            deepLinks = listOf(
                navDeepLink {
                    // The URI pattern comes from the domain work module, so this pattern and the
                    // code that builds the alarm URI share one constant.
                    uriPattern = ALARM_DEEPLINK_URI
                    action = Intent.ACTION_VIEW
                },
                navDeepLink {
                    // The widget link shares the browser destination with the alarm link. Only the
                    // URI pattern differs.
                    uriPattern = WIDGET_DEEPLINK_URI
                    action = Intent.ACTION_VIEW
                },
                navDeepLink {
                    // This third link sets only an action and no URI pattern.
                    action = Intent.ACTION_VIEW
                },
            ),
            onBackClick = {
                navController.producePopBackFrom(SimpleBrowser)
                navController.popBackStack()
            },
            onPreviewNavigate = navController::navigateToPreview,
            onReauthenticate = onReauthenticate,
        )
        // The widget placement screen only needs a way back, so its single callback pops the
        // stack.
        widgetPlacementNavigation(onPopBackStack = { navController.popBackStack() })
        // A second previewNavigation registration exists in the Notification graph, so preview
        // opens inside whichever tab the caller belongs to.
        previewNavigation(
            onBackClick = { navController.popBackStack() },
        )
        // Both the mobile and PC view clicks open the same browser destination; the difference
        // between them lies in the URL each click supplies.
        homeNavigation(
            onFullScreenOpen = onFullScreenOpen,
            onWidgetPlacementClick = { navController.navigateToWidgetPlacement() },
            onUpdateNewsClick = { navController.navigateToUpdateNewsFromMenu() },
            onDebugInfoClick = { navController.navigateToDebugInfo() },
            onMobileViewClick = navController::navigateToSimpleBrowser,
            onBulletinClick = { navController.navigateToBulletinCategory() },
            onScheduleConfirmClick = { navController.navigateToScheduleConfirm() },
            onPCViewClick = navController::navigateToSimpleBrowser,
            onEditApplicationsClick = { navController.navigateToEditApplications() },
            onMonthlyScheduleClick = { navController.navigateToMonthlySchedule() },
            onScheduleNativeClick = { navController.navigateToScheduleNative() },
        )
        // The edit-applications screen gets only a back callback.
        editApplicationsNavigation(onBackClick = { navController.popBackStack() })
        // The URL from the monthly schedule is passed as a named argument, and the browser's other
        // parameters keep their defaults.
        monthlyScheduleNavigation(
            onBackClick = { navController.popBackStack() },
            onSimpleBrowserOpen = { url ->
                navController.navigateToSimpleBrowser(url = url)
            },
        )
        // Native schedule confirms attendees and facilities through the same selector screens as
        // registry. The title resource and purpose, ConfirmAttendees here, tell them apart.
        scheduleNativeNavigation(
            onBackClick = { navController.popBackStack() },
            onScheduleEventDetailClick = { eventId, startDateTime, viewedDate ->
                navController.navigateToScheduleEventDetail(
                    eventId = eventId,
                    start = startDateTime,
                    viewedDate = viewedDate,
                    navigateFrom = ScheduleEventDetailNavigateFrom.ScheduleNative,
                )
            },
            onScheduleAddClick = { registryData, attendees, facilities ->
                navController.navigateToScheduleRegistry(registryData, attendees, facilities)
            },
            onUserSelectorClick = { attendees ->
                navController.navigateToUserSelector(
                    attendees,
                    R.string.user_selector_from_confirm_title,
                    UserSelectorPurpose.ConfirmAttendees
                )
            },
            selectedAttendees = {
                navController.consumeValue<List<Attendee>>(
                    AttendeesFromUserSelector
                )
            },
            onFacilitySelectorClick = { facilities ->
                navController.navigateToFacilitySelector(
                    facilities,
                    R.string.facility_selector_from_confirm_title,
                    listOf(FacilityGroupAction.Read),
                    false,
                )
            },
            selectedFacilities = {
                navController.consumeValue(
                    FacilitiesFromFacilitySelector
                )
            },
        )
        // newEventId picks up the id that the attend and leave screens produce before popping, so
        // the detail screen can switch to a changed event id.
        scheduleEventDetailNavigation(
            onBackClick = {
                navController.popBackStack()
            },
            onUrlClick = navController::navigateToSimpleBrowser,
            onFilePreview = navController::navigateToPreview,
            onFavourUsers = navController::navigateToFavourUsers,
            onAttendOpen = { eventId, date, extra, subject, option ->
                navController.navigateToScheduleEventAttend(eventId, date, extra, subject, option)
            },
            onLeaveOpen = { eventId, date, extra, subject, option ->
                navController.navigateToScheduleEventLeave(eventId, date, extra, subject, option)
            },
            onFacilitiesOpen = { eventId ->
                navController.navigateToScheduleEventFacilities(eventId = eventId)
            },
            onAttendeesOpen = { eventId, startDateTime ->
                navController.navigateToScheduleEventAttendees(
                    eventId = eventId,
                    date = startDateTime
                )
            },
            onAttendanceUsersOpen = { eventId, startDateTime ->
                navController.navigateToScheduleEventAttendanceUsers(
                    eventId = eventId,
                    date = startDateTime
                )
            },
            onWatchersOpen = { eventId ->
                navController.navigateToScheduleEventWatchers(eventId = eventId)
            },
            onDayScheduleOpen = { eventId, startDateTime ->
                navController.navigateToScheduleNative(eventId, startDateTime)
            },
            newEventId = {
                navController.consumeValue<ScheduleEventId>(NewEventIdForScheduleEventDetail)
            },
        )
    }

    // NotificationRoute() uses its default arguments as the graph start. The deep link below can
    // open the list with other values.
    navigation<TopDestination.Notification>(startDestination = NotificationRoute()) {
        notificationNavigation(
            deepLinks = listOf(
                navDeepLink {
                    // The pattern is defined on NotificationRoute itself, so the route and its
                    // deep link are declared together.
                    uriPattern = NotificationRoute.DEEP_LINK_URI_PATTERN
                    action = Intent.ACTION_VIEW
                }
            ),
            onNotificationClick = navController::navigateToNotificationDetail,
            onFilePreview = navController::navigateToPreview,
            onUnauthenticated = onReauthenticate,
        )
        // This browser has no deep links, so external alarm and widget URIs match only the Home
        // graph's registration. It still produces the same pop-back marker on back.
        simpleBrowserNavigation(
            deepLinks = listOf(),
            onBackClick = {
                navController.producePopBackFrom(SimpleBrowser)
                navController.popBackStack()
            },
            onPreviewNavigate = navController::navigateToPreview,
            onReauthenticate = onReauthenticate,
        )
        previewNavigation(
            onBackClick = {
                navController.popBackStack()
            },
        )
        // The bulletin detail deep link is registered only here, so a bulletin link opens the
        // detail inside the Notification tab.
        bulletinDetailNavigation(
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = BULLETIN_DETAIL_DEEPLINK_URI_PATTERN
                    action = Intent.ACTION_VIEW
                }
            ),
            onPopBackStack = { navController.popBackStack() },
            onFavourUsers = navController::navigateToFavourUsers,
            onSurveyRespondents = { topicId, option ->
                navController.navigateToBulletinSurveyRespondents(
                    topicId = topicId,
                    optionId = option.id,
                    optionLabel = option.label,
                )
            },
            onFilePreview = navController::navigateToPreview,
            onSimpleBrowserOpen = navController::navigateToSimpleBrowser,
            onHtmlViewerOpen = navController::navigateToHtmlViewer,
            onUnauthenticated = onReauthenticate,
        )
    }

    // Settings screens keep the bar visible because they sit inside this graph.
    navigation<TopDestination.Settings>(startDestination = SettingGraphRoute) {
        settingGraph(
            navController,
            {
                // This repeats the onReauthenticate logic inline. It pops back to Home, keeps
                // Home, and then opens the connection setting.
                val routeToPopUp = TopDestination.Home
                val navOptions = NavOptions.Builder().setPopUpTo(routeToPopUp, false).build()
                navController.navigateToConnectionSetting(navOptions)
            },
            { navController.navigateToLicenseAgreement() },
            onOpenSourceLicenseClick,
        )
    }

    // loginGraph is registered at the root, so the navigation suite stays hidden during login.
    loginGraph(
        navController,
        {
            // The host callback runs before navigation, so any state it updates is in place when
            // Home is composed.
            onAuthenticateSuccess()
            // inclusive = true removes an existing HomeRoute entry and everything above it before
            // the new Home is pushed, so Home is not left twice on the stack.
            val navOptions = NavOptions.Builder().setPopUpTo(HomeRoute, true).build()
            navController.navigateToHome(navOptions)
        },
        { navController.navigateToLicenseAgreement() },
        onOpenSourceLicenseClick,
    )
    // License agreement is reachable from both login and settings, so it is registered once at the
    // root.
    licenseAgreementNavigation(navController)
    // The stack is popped first, and then the host is told that onboarding finished. The same
    // order is used for update news and remote announcements.
    onboardingNavigation {
        navController.popBackStack()
        onOnboardingFinish()
    }
    updateNewsNavigation {
        navController.popBackStack()
        onUpdateNewsFinish()
    }
    // The require-update screen gets no callbacks, so it offers no way back into the app from
    // here.
    requireUpdateNavigation()
    remoteAnnouncementsNavigation {
        navController.popBackStack()
        onRemoteAnnouncementFinish()
    }
    // Like the other root screens, debug info hides the navigation suite.
    debugInfoNavigation(navController)
    // A null selection means the user backed out without choosing, so nothing is produced and the
    // selector just pops. A stale value from an earlier run can therefore still be waiting under
    // the key.
    userSelectorNavigation(
        { selectedUsers, purpose ->
            if (selectedUsers != null) {
                // For example, with the SharedWith purpose the full list goes to
                // SharedWithFromUserSelector. With ConfirmAttendees or RegistryAttendees, only the
                // Attendee elements are kept, and the rest are dropped.
                if (purpose.isSharedWith) {
                    navController.produceValue(SharedWithFromUserSelector, selectedUsers)
                } else {
                    navController.produceValue(AttendeesFromUserSelector, selectedUsers.filterIsInstance<Attendee>())
                }
            }
            // The pop runs after the produce call, in both the null and the non-null case.
            navController.popBackStack()
        },
        { organizationOrRole, option ->
            navController.navigateToOrganizationSelector(organizationOrRole, option)
        },
        { navController.consumeValue(OrganizationOrRoleFromOrganizationSelector) },
    )
    // The organization selector is nested under the user selector, which reads this key through
    // its third callback after the pop.
    organizationSelectorNavigation { organizationOrRole ->
        if (organizationOrRole != null) {
            navController.produceValue(OrganizationOrRoleFromOrganizationSelector, organizationOrRole)
        }
        navController.popBackStack()
    }
    // Facility selection works like user selection. A null result produces nothing, and the nested
    // group selector feeds back through FacilityGroupTreeFromFacilityGroupSelector.
    facilitySelectorNavigation(
        { facilities ->
            if (facilities != null) {
                navController.produceValue(FacilitiesFromFacilitySelector, facilities)
            }
            navController.popBackStack()
        },
        { tree -> navController.navigateToFacilityGroupSelector(tree) },
        { navController.consumeValue(FacilityGroupTreeFromFacilityGroupSelector) },
    )
    // A null tree means the user cancelled, so only the pop happens.
    facilityGroupSelectorNavigation { tree ->
        if (tree != null) {
            navController.produceValue(FacilityGroupTreeFromFacilityGroupSelector, tree)
        }
        navController.popBackStack()
    }
    // Registry callbacks are positional and come in navigate-and-consume pairs: attendees,
    // shared-with, facilities, reservation items and repeat condition. Each pair uses one key
    // constant.
    scheduleRegistryNavigation(
        { navController.popBackStack() },
        { eventId ->
            navController.navigateToScheduleEventDetail(
                eventId,
                null,
                null,
                ScheduleEventDetailNavigateFrom.ScheduleRegistry,
                NavOptions.Builder().setPopUpToBeforeScheduleRegistry().build(),
            )
        },
        { attendees ->
            navController.navigateToUserSelector(
                attendees,
                R.string.user_selector_from_registry_title,
                UserSelectorPurpose.RegistryAttendees
            )
        },
        { navController.consumeValue(AttendeesFromUserSelector) },
        { sharedWith ->
            navController.navigateToUserSelector(
                sharedWith,
                R.string.follower_selector_title,
                UserSelectorPurpose.SharedWith
            )
        },
        { navController.consumeValue(SharedWithFromUserSelector) },
        { facilities, option, start, end ->
            navController.navigateToFacilitySelector(
                facilities,
                R.string.facility_selector_from_registry_title,
                listOf(FacilityGroupAction.Read, FacilityGroupAction.Add),
                option,
                start,
                end,
            )
        },
        { navController.consumeValue(FacilitiesFromFacilitySelector) },
        { inputs -> navController.navigateToFacilityReservationItemsInput(inputs) },
        { navController.consumeValue(FacilityReservationItemInputsFromInput) },
        { selectedRepeatCondition, startDate ->
            navController.navigateToRepeatConditionSelector(selectedRepeatCondition, startDate)
        },
        { navController.consumeValue(SelectedRepeatConditionFromRepeatConditionSelector) },
    )
    // The first callback pops without a result. The second produces the changed event id for
    // schedule event detail and then pops back to it.
    scheduleEventAttendNavigation(
        { navController.popBackStack() },
        { attendedEventId ->
            navController.produceValue(NewEventIdForScheduleEventDetail, attendedEventId)
            navController.popBackStack()
        },
    )
    // Leave follows the same pattern as attend. Its third callback instead pops past schedule
    // event detail as well, through popBackStackToBeforeScheduleEventDetail.
    scheduleEventLeaveNavigation(
        { navController.popBackStack() },
        { leftEventId ->
            navController.produceValue(NewEventIdForScheduleEventDetail, leftEventId)
            navController.popBackStack()
        },
        { navController.popBackStackToBeforeScheduleEventDetail() },
    )
    // The four attendee and facility list screens opened from schedule event detail only pop back.
    scheduleEventFacilitiesNavigation { navController.popBackStack() }
    scheduleEventAttendeesNavigation { navController.popBackStack() }
    scheduleEventAttendanceUsersNavigation { navController.popBackStack() }
    scheduleEventWatchersNavigation { navController.popBackStack() }
    // Reservation item inputs return under FacilityReservationItemInputsFromInput, which registry
    // consumes through its matching callback.
    facilityReservationItemsInputNavigation { inputs ->
        if (inputs != null) {
            navController.produceValue(FacilityReservationItemInputsFromInput, inputs)
        }
        navController.popBackStack()
    }
    // The repeat condition follows the same rule as the other selectors: a null result produces
    // nothing, and the screen always pops.
    repeatConditionSelectorNavigation { condition ->
        if (condition != null) {
            navController.produceValue(SelectedRepeatConditionFromRepeatConditionSelector, condition)
        }
        navController.popBackStack()
    }
    // These two read-only lists take just a back callback.
    favourUsersNavigation { navController.popBackStack() }
    bulletinSurveyRespondentsNavigation { navController.popBackStack() }
    // The first callback passes the URL straight to the browser, so links opened from the HTML
    // viewer also land on a browser destination.
    htmlViewerNavigation(
        { navController.navigateToSimpleBrowser(it) },
        { navController.popBackStack() },
    )
}

/**
 * Pops to the leaf start destination of the whole graph (and removes it too when Home is
 * chosen, so Home is not stacked twice) with saveState and restoreState both
 * false, so a tab's inner back stack is discarded on every switch. Each tab, including the one
 * already selected, opens again at its start screen.
 */
internal fun NavController.navigateToTab(topDestination: TopDestination) {
    // For example, with the stack HomeRoute > schedule detail, tapping Settings pops down to
    // HomeRoute and keeps it, then pushes the Settings graph. Tapping Home pops everything,
    // including HomeRoute, and pushes a fresh Home graph.
    navigate(topDestination) {
        // findStartDestination follows nested graphs down to a leaf. Here the root starts at the
        // Home graph, whose start is HomeRoute, so the id is HomeRoute's.
        popUpTo(graph.findStartDestination().id) {
            // Removing the start entry only when going to Home keeps exactly one Home entry under
            // the other tabs.
            inclusive = topDestination is TopDestination.Home
            // With saveState off, the popped tab's screens are not kept for later restore.
            saveState = false
        }
        // With restoreState off, nothing saved is brought back, so the tab opens at its start
        // screen.
        restoreState = false
    }
}

// Bulletin notifications open the bulletin detail screen; everything else opens in the browser.
internal fun NavController.navigateToNotificationDetail(
    url: URL,
    notificationIdentifier: NotificationIdentifier,
    isRead: Boolean,
) {
    // The topic id is built from the identifier's item field, so that field must hold the bulletin
    // topic id for bulletin notifications.
    if (notificationIdentifier.isBulletin) {
        // The third argument comes from a plain substring test on the full URL string. For
        // example, a URL containing "&toComment=true" passes true. isRead picks between the read
        // and unread variants of the navigate-from value.
        navigateToBulletinDetail(
            BulletinTopicId(notificationIdentifier.item),
            notificationIdentifier,
            url.toString().contains("toComment=true"),
            if (isRead) BulletinDetailNavigateFrom.NotificationRead else BulletinDetailNavigateFrom.NotificationUnread,
        )
    } else {
        // Non-bulletin notifications pass both the URL and the identifier to the browser
        // destination.
        navigateToSimpleBrowser(url, notificationIdentifier)
    }
}

/**
 * These keys connect each produceValue call in garoonAppGraph with its consumeValue call. A typo
 * on either side breaks the hand-off without a compile error.
 */
internal const val FacilityReservationItemInputsFromInput = "FacilityReservationItemInputsFromInput"
internal const val SelectedRepeatConditionFromRepeatConditionSelector =
    "SelectedRepeatConditionFromRepeatConditionSelector"
/**
 * The user selector writes this key for every non-SharedWith purpose, and both native schedule and
 * registry read it.
 */
internal const val AttendeesFromUserSelector = "AttendeesFromUserSelector"

/**
 * Used only between the organization selector, which writes it, and the user selector, which reads
 * it.
 */
internal const val OrganizationOrRoleFromOrganizationSelector =
    "OrganizationOrRoleFromOrganizationSelector"
/**
 * Used only between the facility group selector, which writes it, and the facility selector, which
 * reads it.
 */
internal const val FacilityGroupTreeFromFacilityGroupSelector =
    "FacilityGroupTreeFromFacilityGroupSelector"
/**
 * The facility selector writes this key, and both native schedule and registry read it.
 */
internal const val FacilitiesFromFacilitySelector = "FacilitiesFromFacilitySelector"
/**
 * Only SharedWith-purpose selections are written here, and registry reads this key.
 */
internal const val SharedWithFromUserSelector = "SharedWithFromUserSelector"

/**
 * Both attend and leave write this key, and schedule event detail reads it through its newEventId
 * callback.
 */
internal const val NewEventIdForScheduleEventDetail =
    "NewEventIdForScheduleEventDetail"

/**
 * Private to this file: the two browser back handlers produce this marker, and schedule confirm's
 * isForceRefresh consumes it.
 */
private const val SimpleBrowser = "SimpleBrowser"
