/*
 * Builds the home screen: a route that is driven by a view model, and a stateless screen that
 * renders from a UI state plus callbacks. HomeRoute collects the UI, auth and update-news flows
 * and refreshes the view model on every resume. When the user has a credential it renders
 * HomeScreen; otherwise it shows a blank surface. Each tap is wrapped so that a view model logging
 * call runs before the navigation callback. HomeScreen picks one of four bodies in a fixed order:
 * loading, certificate error, generic error, or a pull-to-refresh list holding the survey, the
 * application grid and the weekly schedule.
 */
package com.cybozu.garoon.mobile.feature.home

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedLabelSmall
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.model.fake.getFakeHomeAvailableApplications
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyAction
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyState
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.core.ui.getIconResourceId
import com.cybozu.garoon.mobile.core.ui.getName
import com.cybozu.garoon.mobile.core.ui.openDefaultBrowser
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.strings.R as StringsR
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * The Home composable function.
 * Shows [HomeScreen] while credentials are available, otherwise an empty screen. It also handles navigation
 * actions such as opening applications and navigating to other screens like the bulletin, schedule confirmation
 * and monthly schedule when the respective actions are triggered.
 *
 * @param onFullScreenOpen A callback receiving whether a client certificate is required, called when the error changes.
 * @param onWidgetPlacementClick A callback for handling widget placement open.
 * @param onUpdateNewsClick A callback for handling update news open.
 * @param onDebugInfoClick A callback for handling debug info open.
 * @param onMobileViewClick A callback for handling MobileView navigation.
 * @param onBulletinClick A callback for handling bulletin navigation.
 * @param onScheduleConfirmClick A callback for handling schedule confirmation navigation.
 * @param onPCViewClick A callback for handling PCView navigation.
 * @param onEditApplicationsClick A callback for handling EditApplications navigation.
 * @param onMonthlyScheduleClick A callback for handling monthly schedule navigation.
 * @param onScheduleNativeClick A callback for handling schedule native navigation.
 */
@Composable
fun HomeRoute(
    onFullScreenOpen: (Boolean) -> Unit,
    onWidgetPlacementClick: () -> Unit,
    onUpdateNewsClick: () -> Unit,
    onDebugInfoClick: () -> Unit,
    onMobileViewClick: (URL) -> Unit,
    onBulletinClick: () -> Unit,
    onScheduleConfirmClick: () -> Unit,
    onPCViewClick: (URL) -> Unit,
    onEditApplicationsClick: () -> Unit,
    onMonthlyScheduleClick: () -> Unit,
    onScheduleNativeClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // Refreshes every time the screen resumes, so the data is reloaded on first show and again
    // whenever the user returns from another screen or app, not just once per composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
    }

    // The context is resolved to an activity only so that the back handler below can close it.
    val context = LocalContext.current
    val activity = context.getActivity()

    // Overrides back navigation on home: instead of popping a destination, it finishes this
    // activity and those below it in the same affinity. If getActivity yields null, the back press
    // is still consumed and nothing happens.
    BackHandler {
        activity?.finishAffinity()
    }
    // Each flow is collected with the lifecycle, so collection pauses while the screen is below
    // STARTED and resumes together with the refresh above.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val authState by viewModel.authState.collectAsStateWithLifecycle()
    // An explicit initial value of false keeps the update-news menu hidden until the flow first
    // emits.
    val shouldShowUpdateNewsMenu by viewModel.shouldShowUpdateNewsMenu.collectAsStateWithLifecycle(false)

    // Keyed on the error value, so the host is told again only when the error changes. It receives
    // true only for ClientCertificateRequired, and false for null or any other error, which lets
    // the host leave full-screen mode once the certificate error clears.
    LaunchedEffect(uiState.error) {
        onFullScreenOpen(uiState.error is HomeUiError.ClientCertificateRequired)
    }

    // Only the HasCredential state gets real content; every other auth state falls through to the
    // blank EmptyScreen.
    when (authState) {
        // home
        is AuthState.HasCredential -> HomeScreen(
            modifier = modifier,
            uiState = uiState,
            isCN = viewModel.isCN,
            showUpdateNewsMenu = shouldShowUpdateNewsMenu,
            onWidgetPlacementClick = {
                viewModel.loggingOnWidgetPlacementOpen()
                onWidgetPlacementClick()
            },
            onUpdateNewsClick = {
                viewModel.loggingOnUpdateNewsOpen()
                onUpdateNewsClick()
            },
            onDebugInfoClick = onDebugInfoClick,
            onApplicationClick = { homeAvailableApplication ->
                viewModel.loggingOnApplicationOpen(homeAvailableApplication.homeApplication)
                when (val application = homeAvailableApplication.homeApplication) {
                    is HomeApplication.MobileView -> {
                        // MobileView and PCView carry a path that the view model turns into an
                        // absolute URL before navigating. The other application kinds navigate
                        // with no arguments.
                        onMobileViewClick(viewModel.createURL(application.path))
                    }

                    is HomeApplication.Bulletin -> {
                        onBulletinClick()
                    }

                    is HomeApplication.ScheduleConfirm -> {
                        onScheduleConfirmClick()
                    }

                    is HomeApplication.PCView -> {
                        onPCViewClick(viewModel.createURL(application.path))
                    }

                    is HomeApplication.EditApplications -> {
                        onEditApplicationsClick()
                    }

                    is HomeApplication.ScheduleNative -> {
                        onScheduleNativeClick()
                    }
                }
            },
            onScheduleEventClick = { scheduleEvent, day ->
                viewModel.loggingOnScheduleEventOpen()
                val url = viewModel.getScheduleEventURL(scheduleEvent, day)
                onMobileViewClick(url)
            },
            onPullToRefresh = {
                viewModel.pullToRefresh()
            },
            onRetryClick = {
                viewModel.refresh()
            },
            onMonthlyScheduleClick = {
                viewModel.loggingOnMonthlyScheduleOpen()
                onMonthlyScheduleClick()
            },
            onSurveyCompleted = {
                viewModel.completeSurvey(it)
            },
        )
        // empty
        else -> EmptyScreen(modifier = modifier)
    }
}

/**
 * A plain background-coloured surface that fills the screen, so nothing from the home layout shows
 * while credentials are absent.
 */
@Composable
private fun EmptyScreen(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) { /* Do Nothing */ }
}

/**
 * @param uiState The UI state for the home screen.
 * @param onApplicationClick A callback for handling application click.
 * @param onWidgetPlacementClick A callback for handling widget placement open.
 * @param onUpdateNewsClick A callback for handling update news open.
 * @param onDebugInfoClick A callback for handling debug info open.
 * @param onScheduleEventClick A callback for handling schedule event click.
 * @param onMonthlyScheduleClick A callback for handling monthly schedule navigation.
 */
@Composable
internal fun HomeScreen(
    uiState: HomeUiState,
    isCN: Boolean,
    showUpdateNewsMenu: Boolean,
    onWidgetPlacementClick: () -> Unit,
    onUpdateNewsClick: () -> Unit,
    onDebugInfoClick: () -> Unit,
    onApplicationClick: (HomeAvailableApplication) -> Unit,
    onScheduleEventClick: (ScheduleEvent, LocalDate) -> Unit,
    onPullToRefresh: () -> Unit,
    onRetryClick: () -> Unit,
    onMonthlyScheduleClick: () -> Unit,
    onSurveyCompleted: (MicroSurveyAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is used by the top-bar actions to open the feedback and help links, and to build
    // error messages.
    val context = LocalContext.current
    // The feedback link is read from a format string with the two fixed arguments shown and is
    // parsed into a Uri only when the menu item is tapped.
    val feedbackUrl = stringResource(StringsR.string.common_open_feedback_link_url, "", "5.5")

    // The help link is chosen between two string resources by isCN. For example, isCN = false
    // selects the jp link.
    val helpUrl = if (isCN) {
        stringResource(StringsR.string.common_help_cn_link_url)
    } else {
        stringResource(StringsR.string.common_help_jp_link_url)
    }

    // This scope belongs to the composition. The scroll-to-top animation is a suspend call, so it
    // is launched from here rather than from the click lambda.
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // derivedStateOf makes the FAB recompose only when this boolean flips, not on every scrolled
    // pixel. At index 0 with offset 0 it is false; at index 0 with offset 5, or at index 1, it is
    // true.
    val showScrollTopButton by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemScrollOffset > 0 || lazyListState.firstVisibleItemIndex > 0
        }
    }

    // The host is remembered so that the same instance, and any snackbar it is showing, survive
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The message is resolved here because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine below.
    val sharedEventRestrictedMessage = stringResource(StringsR.string.common_shared_event_restricted_snackbar_label)
    // Keyed on the flag, so the snackbar is shown once each time the flag turns true. If the flag
    // changes while the long snackbar is up, the effect is cancelled along with its showSnackbar
    // call.
    LaunchedEffect(uiState.isSharedEventsRestricted) {
        if (uiState.isSharedEventsRestricted) {
            snackbarHostState.showSnackbar(
                message = sharedEventRestrictedMessage,
                duration = SnackbarDuration.Long,
                withDismissAction = true,
            )
        }
    }

    // The container colour of the Scaffold matches the pull-to-refresh indicator container below,
    // so the indicator blends with the background.
    Scaffold(
        modifier = modifier,
        topBar = {
            HomeTopAppBar(
                showUpdateNewsMenu = showUpdateNewsMenu,
                showFeedbackMenu = uiState.shouldShowFeedbackMenu,
                onWidgetPlacementClick = onWidgetPlacementClick,
                onFeedbackClick = { context.openDefaultBrowser(Uri.parse(feedbackUrl)) },
                onUpdateNewsClick = onUpdateNewsClick,
                onOpenHelpClick = { context.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl))) },
                onDebugInfoClick = onDebugInfoClick,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (showScrollTopButton) {
                // The scroll-to-top button appears only while showScrollTopButton is true. It is a
                // 40dp rounded, shadowed square instead of a standard FloatingActionButton.
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLowest,
                    shadowElevation = 3.dp,
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clickable {
                                // Scrolls back to the first item, the survey, which drives the
                                // derived state back to false and hides this button.
                                scope.launch { lazyListState.animateScrollToItem(index = 0) }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_upward_24px),
                            contentDescription = stringResource(StringsR.string.home_scroll_top_button_content_description),
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            }
        },
        containerColor = MaterialTheme.extendColors.floatingBackground,
    ) { innerPadding ->
        when {
            // The order of these branches matters: loading hides any error, and the certificate
            // check must come before the generic non-null check, or that error would get the retry
            // layout instead of its own content.
            uiState.isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .wrapContentSize(),
                )
            }

            // This error gets dedicated content with no retry button. isCN is passed through so
            // that the content can pick region-specific material.
            uiState.error is HomeUiError.ClientCertificateRequired -> {
                ClientCertificateRequiredContent(
                    modifier = Modifier
                        .padding(innerPadding),
                    isCN = isCN,
                )
            }

            // Any other error shows its message and a retry button in a vertically scrollable
            // column, so both stay reachable on short screens or with large fonts.
            uiState.error != null -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // uiState.error is smart-cast to non-null here by the branch condition above,
                    // so errorMessage is called without a null check.
                    val errorMessage = uiState.error.errorMessage(context)
                    GaroonErrorContent(
                        errorMessage = errorMessage,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Retry goes through onRetryClick, which HomeRoute wires to the same refresh
                    // that runs on resume.
                    Button(
                        onClick = onRetryClick,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 32.dp)
                            .fillMaxWidth(),
                    ) {
                        Text(
                            text = stringResource(StringsR.string.home_error_content_retry_button_label),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
            else -> {
                // One state object is shared by the box and its custom indicator, so the indicator
                // tracks the drag distance and the refresh animation.
                val pullToRefreshState = rememberPullToRefreshState()
                // isPullToRefreshing drives only this top indicator. A refresh the user did not
                // start is shown by the centred spinner at the bottom of this box.
                PullToRefreshBox(
                    isRefreshing = uiState.isPullToRefreshing,
                    onRefresh = onPullToRefresh,
                    modifier = Modifier.padding(innerPadding),
                    indicator = {
                        PullToRefreshDefaults.Indicator(
                            modifier = Modifier.align(Alignment.TopCenter),
                            isRefreshing = uiState.isPullToRefreshing,
                            containerColor = MaterialTheme.extendColors.floatingBackground,
                            state = pullToRefreshState,
                        )
                    },
                    state = pullToRefreshState,
                ) {
                    // The list uses the hoisted lazyListState, so the FAB can both observe the
                    // scroll position and animate it.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        state = lazyListState,
                    ) {
                        // The survey is always the first item, whatever its state. Its content
                        // comes entirely from microSurveyState.
                        item {
                            MicroSurvey(
                                uiState = uiState.microSurveyState,
                                onSurveyCompleted = onSurveyCompleted,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
                            )
                        }

                        // Copied into a local val so that the type check smart-casts it. The
                        // application grid is emitted only for Success, and any other state leaves
                        // no item in its place.
                        val appsUiState = uiState.applicationsUiState
                        if (appsUiState is HomeApplicationsUiState.Success) {
                            item {
                                ApplicationsItems(
                                    applications = appsUiState.applications,
                                    onApplicationClick = onApplicationClick,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                                )
                            }
                        }

                        // Copied locally for the same smart-cast reason. Displayable adds a header
                        // plus one item per day, Loading adds a single skeleton, and any other
                        // state adds nothing.
                        val scheduleUiState = uiState.scheduleUiState
                        when (scheduleUiState) {
                            is HomeScheduleUiState.Displayable -> {
                                // The header row puts the weekly title on the left and a
                                // monthly-schedule text link on the right.
                                item {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Image(
                                            painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.app_schedule_20px),
                                            contentDescription = null,
                                        )
                                        Text(
                                            text = stringResource(StringsR.string.home_weekly_schedule_title),
                                            style = MaterialTheme.typography.titleMedium,
                                            fontWeight = FontWeight.Medium,
                                            modifier = Modifier
                                                .padding(start = 8.dp),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        )
                                        // The weighted spacer takes all the remaining width, which
                                        // pushes the monthly link against the end padding.
                                        Spacer(modifier = Modifier.weight(1f))
                                        Text(
                                            text = stringResource(StringsR.string.home_monthly_schedule_navigate_button_label),
                                            style = MaterialTheme.typography.bodyLarge,
                                            color = MaterialTheme.colorScheme.primary,
                                            modifier = Modifier.clickable(
                                                onClick = onMonthlyScheduleClick,
                                            ),
                                        )
                                    }
                                }

                                // One item is emitted per map entry, in the map's iteration order,
                                // and the items have no keys. The entry's date is captured in the
                                // click lambda, so a tapped event is reported together with the
                                // day it was listed under.
                                scheduleUiState.events.forEach { (date, dailyEvents) ->
                                    item {
                                        DailyScheduleEvents(
                                            date = date,
                                            dailyEvents = dailyEvents,
                                            timeZone = scheduleUiState.timeZone,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp, vertical = 12.dp),
                                            onScheduleEventClick = { event ->
                                                onScheduleEventClick(event, date)
                                            },
                                        )
                                    }
                                }
                            }
                            // Schedule is loading
                            is HomeScheduleUiState.Loading -> {
                                // A single placeholder item stands in for the whole schedule
                                // section while it loads.
                                item { DailyScheduleSkeleton() }
                            }
                            else -> {
                                // Do Nothing
                            }
                        }

                        // Bottom padding
                        item { Spacer(Modifier.height(8.dp)) }
                    }

                    // An automatic refresh shows a spinner centred over the list content rather
                    // than the pull indicator. Because it is drawn after the LazyColumn inside the
                    // box, it sits on top of the content.
                    if (uiState.isAutoRefreshing) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ApplicationsItems(
    applications: List<HomeAvailableApplication>,
    onApplicationClick: (HomeAvailableApplication) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column count comes from the configuration width in dp, and the comparisons are strict.
    // For example, 411 gives 3 columns, exactly 600 still gives 3, 700 gives 6, exactly 840 gives
    // 6, and 900 gives 9.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val columns = when {
        screenWidth > 840 -> 9
        screenWidth > 600 -> 6
        else -> 3
    }
    // Rows are laid out with 8dp between them and 8dp between tiles, matching spacing in both
    // directions.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked splits the applications into rows of at most columns tiles each. An empty list
        // produces no rows.
        applications.chunked(columns).forEach { rowItems ->
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every tile gets weight 1f, so all tiles in a row share the width equally. The
                // click modifier is applied here, ahead of the tile's own background.
                rowItems.forEach { application ->
                    ApplicationItem(
                        application = application,
                        modifier = Modifier.weight(1f)
                            .clickable { onApplicationClick(application) },
                    )
                }
                // Pads a short last row with weighted spacers so its tiles keep the same width as
                // the full rows. For example, 7 apps in 3 columns give rows of 3, 3 and 1, and the
                // last row gets 2 spacers instead of one tile stretched across the whole width.
                repeat(columns - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun ApplicationItem(
    application: HomeAvailableApplication,
    modifier: Modifier = Modifier,
) {
    // Each tile is a rounded card whose radius comes from the theme's app-menu corner size. The
    // icon and the name are centred inside it.
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.extendColors.floatingItemBackground,
                shape = RoundedCornerShape(
                    size = MaterialTheme.cornerRadius.appmenu,
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge slot renders only for applications flagged as developing; other tiles show
        // just the icon.
        BadgedBox(
            modifier = Modifier
                .padding(top = 12.dp),
            badge = {
                if (application.isDeveloping) {
                    val badgeTextContent = stringResource(StringsR.string.common_preview_badge_label)
                    val textMeasurer = rememberTextMeasurer()
                    val baseTextStyle = MaterialTheme.typography.labelSmall
                    // The badge text is 1.3 times the labelSmall font size and line height, passed
                    // through limitedLabelSmall to build the final style.
                    val fontSize = baseTextStyle.fontSize * 1.3
                    val lineHeight = baseTextStyle.lineHeight * 1.3
                    val textStyle = MaterialTheme.typography.limitedLabelSmall(fontSize, lineHeight)
                    val density = LocalDensity.current
                    // The text is measured in pixels and converted to dp; then half of it is
                    // subtracted and 5dp added. For example, a 40px label at density 2 is 20dp,
                    // giving an x offset of -10 + 5 = -5dp. The offset is cached until the text,
                    // measurer or density changes.
                    val xOffset = remember(badgeTextContent, textMeasurer, density) {
                        val textWidth = textMeasurer.measure(
                            text = badgeTextContent,
                            style = textStyle,
                        ).size.width

                        val badgeExtraWidth = 5.dp
                        with(density) {
                            -textWidth.toDp() / 2 + badgeExtraWidth
                        }
                    }

                    // The badge is shifted left by the computed offset so it sits roughly centred
                    // over the icon instead of hanging off its corner.
                    Badge(
                        modifier = Modifier
                            .offset(x = xOffset, y = (-3).dp), // Custom top offset to adjust badge position
                        containerColor = MaterialTheme.colorScheme.primary,
                    ) {
                        Text(
                            text = badgeTextContent,
                            color = MaterialTheme.colorScheme.onPrimary,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                }
            },
        ) {
            // Which icon resource is used depends on whether the dark theme is active, so the icon
            // follows theme changes.
            Image(
                painter = painterResource(
                    id = application.getIconResourceId(isDarkTheme()),
                ),
                contentDescription = null,
            )
        }
        // The application name is limited to one line with an ellipsis, so a long name cannot make
        // its tile taller than the others.
        Text(
            text = application.getName(),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .padding(top = 6.dp, bottom = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Renders a success state with the fake application list and a single day of empty event lists.
 */
@Preview
@Composable
fun HomeScreenPreview() {
    // A fixed date keeps the preview output the same on every render.
    val today = LocalDate(2025, 3, 10)
    GaroonMobileTheme {
        // The last two HomeUiState arguments are passed by position, after the named ones.
        HomeScreen(
            uiState = HomeUiState(
                applicationsUiState = HomeApplicationsUiState.Success(applications = getFakeHomeAvailableApplications()),
                scheduleUiState = HomeScheduleUiState.Success(
                    events = mapOf(
                        today to DailyEvents(
                            date = today,
                            timeAssignedEvents = emptyList(),
                            allDayEvents = emptyList(),
                            periodicEvent = emptyList(),
                            sharedTimeAssignedEvents = emptyList(),
                            sharedAllDayEvents = emptyList(),
                            calendarEvents = emptyList(),
                            isAppliedWorkday = false,
                        ),
                    ),
                    timeZone = TimeZone.UTC,
                ),
                microSurveyState = MicroSurveyState.Empty,
                true,
                false,
            ),
            isCN = true,
            showUpdateNewsMenu = true,
            onWidgetPlacementClick = {},
            onUpdateNewsClick = {},
            onDebugInfoClick = {},
            onApplicationClick = {},
            onScheduleEventClick = { _, _ -> },
            onPullToRefresh = {},
            onRetryClick = {},
            onMonthlyScheduleClick = {},
            onSurveyCompleted = {},
        )
    }
}

/**
 * Renders the same state and callbacks as HomeScreenPreview.
 */
@Preview
@Composable
fun HomeScreenIsBottomTabPreview() {
    // Uses the same fixed date as the other previews.
    val today = LocalDate(2025, 3, 10)
    GaroonMobileTheme {
        // The HomeUiState passed here is identical to the one in HomeScreenPreview.
        HomeScreen(
            uiState = HomeUiState(
                applicationsUiState = HomeApplicationsUiState.Success(applications = getFakeHomeAvailableApplications()),
                scheduleUiState = HomeScheduleUiState.Success(
                    events = mapOf(
                        today to DailyEvents(
                            date = today,
                            timeAssignedEvents = emptyList(),
                            allDayEvents = emptyList(),
                            periodicEvent = emptyList(),
                            sharedTimeAssignedEvents = emptyList(),
                            sharedAllDayEvents = emptyList(),
                            calendarEvents = emptyList(),
                            isAppliedWorkday = false,
                        ),
                    ),
                    timeZone = TimeZone.UTC,
                ),
                microSurveyState = MicroSurveyState.Empty,
                true,
                false,
            ),
            isCN = true,
            showUpdateNewsMenu = true,
            onWidgetPlacementClick = {},
            onUpdateNewsClick = {},
            onDebugInfoClick = {},
            onApplicationClick = {},
            onScheduleEventClick = { _, _ -> },
            onPullToRefresh = {},
            onRetryClick = {},
            onMonthlyScheduleClick = {},
            onSurveyCompleted = {},
        )
    }
}

/**
 * Same as HomeScreenPreview, but the survey is in its Question state with the preview survey, and
 * isCN is false, so the help link uses the jp resource.
 */
@Preview
@Composable
fun HomeScreenWithMicroSurveyPreview() {
    // The same fixed date again provides a single day of empty events.
    val today = LocalDate(2025, 3, 10)
    GaroonMobileTheme {
        // The device id passed to the survey state is a literal label, not a real identifier.
        HomeScreen(
            uiState = HomeUiState(
                applicationsUiState = HomeApplicationsUiState.Success(applications = getFakeHomeAvailableApplications()),
                scheduleUiState = HomeScheduleUiState.Success(
                    events = mapOf(
                        today to DailyEvents(
                            date = today,
                            timeAssignedEvents = emptyList(),
                            allDayEvents = emptyList(),
                            periodicEvent = emptyList(),
                            sharedTimeAssignedEvents = emptyList(),
                            sharedAllDayEvents = emptyList(),
                            calendarEvents = emptyList(),
                            isAppliedWorkday = false,
                        ),
                    ),
                    timeZone = TimeZone.UTC,
                ),
                microSurveyState = MicroSurveyState.Question(
                    previewSurvey(),
                    "user device id",
                ),
                true,
                false,
            ),
            isCN = false,
            showUpdateNewsMenu = true,
            onWidgetPlacementClick = {},
            onUpdateNewsClick = {},
            onDebugInfoClick = {},
            onApplicationClick = {},
            onScheduleEventClick = { _, _ -> },
            onPullToRefresh = {},
            onRetryClick = {},
            onMonthlyScheduleClick = {},
            onSurveyCompleted = {},
        )
    }
}

/**
 * Renders a schedule Success with an empty events map, so any schedule section shown has no
 * per-day items.
 */
@Preview
@Composable
fun HomeScreenErrorPreview() {
    // No error value is set in this state; it is built from the same positional flags as the other
    // previews.
    GaroonMobileTheme {
        // All callbacks are no-ops, so taps in the preview do nothing.
        HomeScreen(
            uiState = HomeUiState(
                applicationsUiState = HomeApplicationsUiState.Success(applications = getFakeHomeAvailableApplications()),
                scheduleUiState = HomeScheduleUiState.Success(
                    events = mapOf(),
                    timeZone = TimeZone.UTC,
                ),
                microSurveyState = MicroSurveyState.Empty,
                true,
                false,
            ),
            isCN = true,
            showUpdateNewsMenu = true,
            onWidgetPlacementClick = {},
            onUpdateNewsClick = {},
            onDebugInfoClick = {},
            onApplicationClick = {},
            onScheduleEventClick = { _, _ -> },
            onPullToRefresh = {},
            onRetryClick = {},
            onMonthlyScheduleClick = {},
            onSurveyCompleted = {},
        )
    }
}
