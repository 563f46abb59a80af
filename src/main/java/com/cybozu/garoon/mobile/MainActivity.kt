/*
 * Hosts the app's Compose UI and sends deep links, review prompts, theme changes and permission
 * dialogs through one navigation controller. onCreate starts a lifecycle-bound flow that merges
 * the system dark mode with the user's theme setting. The result feeds both a Compose state for
 * the theme and the edge-to-edge bar styling. setContent builds the nav host, stores its
 * controller in a field and lets AppLaunchEffect react to view-model state. onNewIntent relies on
 * that stored controller, so an intent that arrives before the first composition is not navigated.
 * Lifecycle callbacks push alarm, connection and unread-count updates to MainViewModel and refresh
 * widgets on pause.
 */
package com.cybozu.garoon.mobile

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.cybozu.garoon.mobile.core.designsystem.component.AlarmPermissionDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.domain.usecase.NavigationEvent
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.RequestNotificationPermission
import com.cybozu.garoon.mobile.core.ui.isSystemInDarkTheme
import com.cybozu.garoon.mobile.core.ui.isSystemInDarkThemeFlow
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.navigateToConnectionSetting
import com.cybozu.garoon.mobile.feature.browser.InitialPage
import com.cybozu.garoon.mobile.feature.browser.InitialPagePolicy
import com.cybozu.garoon.mobile.feature.browser.SimpleBrowserRoute
import com.cybozu.garoon.mobile.feature.browser.getNotificationIdentifier
import com.cybozu.garoon.mobile.feature.browser.navigateToSimpleBrowser
import com.cybozu.garoon.mobile.feature.browser.toInitialPage
import com.cybozu.garoon.mobile.feature.home.HomeRoute
import com.cybozu.garoon.mobile.feature.onboarding.navigateToOnboarding
import com.cybozu.garoon.mobile.feature.remote_announcement.navigateToRemoteAnnouncements
import com.cybozu.garoon.mobile.feature.require_update.navigateToRequireUpdate
import com.cybozu.garoon.mobile.feature.update_news.navigateToUpdateNews
import com.cybozu.garoon.mobile.ui.GaroonApp
import com.cybozu.garoon.mobile.ui.MainViewModel
import com.cybozu.garoon.mobile.ui.TopDestination
import com.cybozu.garoon.mobile.ui.navigateToTab
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Single activity that owns the view model, the Play review manager and the browser-opening
 * policy, and ties them to navigation.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var reviewManager: ReviewManager

    /**
     * Null until setContent first composes; afterwards it holds the controller created by
     * rememberNavController, for use by onNewIntent and openBrowser.
     */
    private var navController: NavHostController? = null

    @Inject
    lateinit var initialPagePolicy: InitialPagePolicy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen API requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Strips the Navigation library's extras from the launch intent, so later deep-link
        // handling sees only the intent's URI.
        intent.removeNavigationExtras()
        // ダークモードのハンドリング
        val isDarkTheme = mutableStateOf(resources.configuration.isSystemInDarkTheme())
        // repeatOnLifecycle(STARTED) cancels the collection on stop and restarts it on each start,
        // so theme changes made while stopped are picked up on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // onEach sits before distinctUntilChanged, so the Compose state receives every
                // combined value, while enableEdgeToEdge is re-applied only when the dark flag
                // actually changes.
                this@MainActivity.isSystemInDarkThemeFlow()
                    .combine(viewModel.themeConfiguration) { darkTheme, config ->
                        when (config) {
                            // An explicit Dark or Light setting overrides the system; any other
                            // setting follows it. For example, system dark with config Light gives
                            // false.
                            ThemeConfiguration.Dark -> true
                            ThemeConfiguration.Light -> false
                            else -> darkTheme
                        }
                    }
                    .onEach { darkTheme ->
                        isDarkTheme.value = darkTheme
                    }
                    .distinctUntilChanged()
                    .collect { darkTheme ->
                        enableEdgeToEdge(
                            statusBarStyle = SystemBarStyle.auto(
                                lightScrim = Color.TRANSPARENT,
                                darkScrim = Color.TRANSPARENT,
                                detectDarkMode = { darkTheme }
                            ),
                        )
                    }
            }
        }

        setContent {
            GaroonMobileTheme(
                darkMode = isDarkTheme.value
            ) {
                val navController = rememberNavController()
                val isNotificationEnabled by viewModel.notificationEnabled.collectAsStateWithLifecycle()
                val unreadCount by viewModel.notificationTotalCount.collectAsStateWithLifecycle()
                // Successful authentication refreshes the auth state and registers review timing;
                // each finish callback consumes its event, which lets AppLaunchEffect move on to
                // the next one.
                GaroonApp(
                    notificationEnabled = isNotificationEnabled,
                    unreadTotalCount = unreadCount,
                    onAuthenticateSuccess = {
                        viewModel.refreshAuthState()
                        viewModel.registryReviewRequestTiming()
                    },
                    onOnboardingFinish = {
                        viewModel.consumeNavigationEvent(NavigationEvent.Onboarding)
                    },
                    onUpdateNewsFinish = {
                        viewModel.consumeNavigationEvent(NavigationEvent.UpdateNews)
                    },
                    onRemoteAnnouncementFinish = {
                        viewModel.consumeNavigationEvent(NavigationEvent.RemoteAnnouncements)
                    },
                    navController = navController,
                )
                // Runs on every recomposition of this block, but rememberNavController returns the
                // same instance, so the field stays stable.
                this.navController = navController

                val shouldShowReviewRequest by viewModel.shouldShowReviewRequest.collectAsStateWithLifecycle()
                val navigationEvent by viewModel.navigationEvent.collectAsStateWithLifecycle()
                val isAuthenticated by viewModel.isAuthenticated.collectAsStateWithLifecycle()
                // Starts at false until the flow emits, so the alarm dialog stays hidden at first.
                val shouldConfirmAlarmPermission by viewModel.shouldConfirmAlarmPermission.collectAsStateWithLifecycle(
                    initialValue = false,
                )
                // True only when the top back stack entry's route string equals HomeRoute's
                // qualified name; it is re-evaluated whenever the back stack changes.
                val isHome =
                    navController.currentBackStackEntryAsState().value?.destination?.route == HomeRoute::class.qualifiedName
                AppLaunchEffect(
                    shouldShowReviewRequest = shouldShowReviewRequest,
                    navigationEvent = navigationEvent,
                    isAuthenticated = isAuthenticated,
                    shouldConfirmAlarmPermission = shouldConfirmAlarmPermission,
                    isHome = isHome,
                    navController = navController,
                    showReviewRequest = { showReviewRequest() },
                    onAlarmPermissionDialogClose = viewModel::confirmedAlarmPermission,
                )
            }
        }
    }

    /**
     * Reuses the running activity for new deep links and routes them according to the current
     * authentication state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // `uri`でのハンドリングを行う前に`Intent.set*Extra`を削除
        intent.removeNavigationExtras()

        val isAuthenticated = viewModel.isAuthenticated.value
        // Before sign-in the link goes straight to handleDeepLink, with no simple-browser routing;
        // nothing happens if the controller does not exist yet.
        if (!isAuthenticated) {
            navController?.also { nav ->
                nav.handleDeepLink(intent)
            }
            return
        }

        // When signed in, navigateByDeepLink receives openBrowser as its callback for the intent.
        navController?.also { nav ->
            nav.navigateByDeepLink(intent) { openBrowser(it) }
        }
    }

    /**
     * Turns an intent into a URL for the in-app simple browser, shown on the Home tab.
     */
    private fun openBrowser(intent: Intent) {
        val initialPage = intent.toInitialPage()
        // Returns early when the policy rejects the page.
        if (!initialPagePolicy.shouldOpenInSimpleBrowser(initialPage)) return
        // An AppLink already carries a URL, a DeepLink value is resolved by the view model, and
        // Home yields null; any null result ends the method.
        val url = when (initialPage) {
            is InitialPage.AppLink -> initialPage.url
            is InitialPage.DeepLink -> viewModel.absoluteUrl(initialPage.value)
            is InitialPage.Home -> null
        } ?: return

        // False when the controller is null or when no destination in the current hierarchy has
        // the Home tab route.
        val hasHomeTab = navController?.currentDestination?.hierarchy?.any { destination ->
            destination.hasRoute(TopDestination.Home::class)
        } == true
        if (!hasHomeTab) {
            // Switches to the Home tab first, so the browser opens on top of Home.
            navController?.navigateToTab(TopDestination.Home)
        }
        navController?.openSimpleBrowser(url = url, notificationIdentifier = intent.getNotificationIdentifier())
    }

    /**
     * getBackStackEntry throws when the route is absent; runCatching maps that failure to false.
     */
    private fun NavController.currentBackStackHasSimpleBrowser(): Boolean = runCatching {
        getBackStackEntry(SimpleBrowserRoute::class)
        true
    }.getOrDefault(false)

    private fun NavController.openSimpleBrowser(
        url: URL,
        notificationIdentifier: NotificationIdentifier?,
    ) {
        // If a browser is already on the stack, the entries above it are popped and the view model
        // loads the new URL in it, instead of pushing a second browser. Otherwise the stack is
        // trimmed back to Home and a new browser is pushed.
        if (currentBackStackHasSimpleBrowser()) {
            popBackStack(SimpleBrowserRoute::class, inclusive = false)
            viewModel.openBrowser(url = url, notificationIdentifier = notificationIdentifier)
        } else {
            popBackStack(HomeRoute, inclusive = false)
            navigateToSimpleBrowser(
                url = url,
                notificationIdentifier = notificationIdentifier,
            )
        }
    }

    /**
     * アプリレビューのリクエストを表示
     */
    private suspend fun showReviewRequest() {
        // Any failure while requesting or launching the review flow is swallowed.
        runCatching {
            val info: ReviewInfo = reviewManager.requestReview()
            reviewManager.launchReview(
                activity = this,
                reviewInfo = info,
            )
        }
        // Review timing is registered whether or not the review launched.
        viewModel.registryReviewRequestTiming()
    }

    /**
     * Each return to the foreground re-syncs the alarm permission, resends connection info and
     * refreshes the unread count.
     */
    override fun onResume() {
        super.onResume()
        viewModel.syncAlarmPermission()
        viewModel.sendConnectionInfo()
        viewModel.updateNotificationUnreadCount()
    }

    override fun onPause() {
        super.onPause()
        // Uses the application context rather than the activity.
        viewModel.updateWidgets(applicationContext)
    }
}

/**
 * Runs launch-time side effects from view-model state. A true review flag shows the review
 * request. A RequireUpdate event navigates immediately, and every other event waits until Home is
 * on top. The notification permission request and the alarm dialog are composed only when the user
 * is authenticated and the event is Completed.
 */
@Composable
private fun AppLaunchEffect(
    shouldShowReviewRequest: Boolean,
    navigationEvent: NavigationEvent,
    isAuthenticated: Boolean,
    shouldConfirmAlarmPermission: Boolean,
    isHome: Boolean,
    navController: NavHostController,
    showReviewRequest: suspend () -> Unit,
    onAlarmPermissionDialogClose: () -> Unit
) {
    // Keyed on the flag, so the review is requested each time it becomes true, and not again while
    // it stays true.
    LaunchedEffect(shouldShowReviewRequest) {
        if (shouldShowReviewRequest) {
            showReviewRequest()
        }
    }

    // Navigation events other than RequireUpdate are handled only once the home screen is shown
    LaunchedEffect(navigationEvent, isHome) {
        when (navigationEvent) {
            // RequireUpdate ignores isHome. Because the effect is keyed on both values, an
            // Onboarding event that arrives away from Home restarts and navigates once isHome
            // turns true.
            NavigationEvent.RequireUpdate -> {
                navController.navigateToRequireUpdate()
            }
            else -> if (isHome) {
                when (navigationEvent) {
                    NavigationEvent.ConnectionSetting -> {
                        navController.navigateToConnectionSetting()
                    }
                    NavigationEvent.Onboarding -> {
                        navController.navigateToOnboarding()
                    }
                    NavigationEvent.UpdateNews -> {
                        navController.navigateToUpdateNews()
                    }
                    NavigationEvent.RemoteAnnouncements -> {
                        navController.navigateToRemoteAnnouncements()
                    }
                    NavigationEvent.RequireUpdate -> Unit // will never happen
                    NavigationEvent.NOOP, NavigationEvent.Completed -> Unit
                }
            }
        }
    }

    // Leaving this condition removes the permission request and dialog from composition.
    if (isAuthenticated && navigationEvent == NavigationEvent.Completed) {
        RequestNotificationPermission()
        if (shouldConfirmAlarmPermission) {
            AlarmPermissionDialog(onClose = onAlarmPermissionDialogClose)
        }
    }
}

/**
 * Applied to both the launch intent and new intents; removeExtra does nothing for keys that are
 * absent.
 */
private fun Intent.removeNavigationExtras() {
    // Removes the extras the Navigation library adds to translate a deep link into an in-app destination.
    removeExtra("android-support-nav:controller:deepLinkIds")
    removeExtra("android-support-nav:controller:deepLinkArgs")
    removeExtra("android-support-nav:controller:deepLinkExtras")
}
