/*
 * Builds the native schedule screen: a route that connects a view model to a scaffold holding
 * either the list view or the group view. The route passes any attendees or facilities returned
 * from the selector screens to the view model, collects its state flows and wraps the navigation
 * callbacks in remembered lambdas. The stateless screen picks the body from the content type and
 * adapts the add callbacks to each body's signature. Two top-bar menus are driven by local
 * expanded flags: one switches the content type, and one opens the user or facility selector.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.feature.schedule_native.group.ScheduleGroupContent
import com.cybozu.garoon.mobile.feature.schedule_native.list.ScheduleListContent
import com.cybozu.garoon.mobile.strings.R as StringsR
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/**
 * Entry point that owns the view model; each piece of state shown below comes from one of its
 * flows, and every user action goes back either to the view model or to a navigation callback.
 */
@Composable
fun ScheduleNativeRoute(
    onBackClick: () -> Unit,
    onScheduleEventDetailClick: (eventId: ScheduleEventId, startTime: Instant, applyDate: LocalDate?) -> Unit,
    onScheduleAddClick: (date: LocalDate, attendees: List<Attendee>, facilities: List<Facility>) -> Unit,
    onUserSelectorClick: (initialSelectedAttendees: List<Attendee>) -> Unit,
    selectedAttendees: () -> List<Attendee>?,
    onFacilitySelectorClick: (initialSelectedFacilities: List<Facility>) -> Unit,
    selectedFacilities: () -> List<Facility>?,
    modifier: Modifier = Modifier,
    viewModel: ScheduleNativeViewModel = hiltViewModel(),
) {
    // Route the system back press to onBackClick
    BackHandler { onBackClick() }

    // Handle push-back from user/facility selector
    LaunchedEffect(Unit) {
        // The selector results are read once, when this route enters composition; a null result
        // means nothing came back, so the view model keeps its current selection.
        selectedAttendees()?.let { viewModel.updateSelectedAttendees(it) }
        selectedFacilities()?.let { viewModel.updateSelectedFacilities(it) }
    }

    // Collect UI state
    val contentType by viewModel.contentType.collectAsStateWithLifecycle()
    // The selections may be null, so the selector callbacks below replace null with an empty list
    // before opening a selector.
    val selectedAttendeesState by viewModel.selectedAttendees.collectAsStateWithLifecycle()
    val selectedFacilitiesState by viewModel.selectedFacilities.collectAsStateWithLifecycle()
    val selectedDate by viewModel.selectedDate.collectAsStateWithLifecycle()
    val loginAttendee by viewModel.loginAttendee.collectAsStateWithLifecycle()

    // Get data source from ViewModel
    val source = viewModel.scheduleNativeStateLocalDataSource

    // Event handlers as remembered lambdas
    val onUserClick = remember(onUserSelectorClick, selectedAttendeesState) {
        { onUserSelectorClick(selectedAttendeesState ?: emptyList()) }
    }
    // Keyed on the current selection, so the lambda is rebuilt whenever the selection changes and
    // the selector always opens with the latest list.
    val onFacilityClick = remember(onFacilitySelectorClick, selectedFacilitiesState) {
        { onFacilitySelectorClick(selectedFacilitiesState ?: emptyList()) }
    }
    // The content type is held by the view model, so a menu choice takes effect only once the
    // contentType flow emits the new value.
    val onContentTypeChange = remember(viewModel) {
        { type: ScheduleNativeContentType -> viewModel.updateContentType(type) }
    }
    // Every value read inside the lambda is a key, so a click never sees an outdated date, type or
    // login attendee.
    val onFabClick = remember(viewModel, onScheduleAddClick, contentType, selectedDate, loginAttendee) {
        {
            // The log call runs before navigation, so it records the content type that was shown
            // when the button was pressed.
            viewModel.loggingOnScheduleNativeAddPrimaryOpen(contentType)
            onScheduleAddClick(
                selectedDate,
                listOfNotNull(loginAttendee),
                emptyList(),
            )
        }
    }

    // Only the data source, the content type and the login attendee reach the screen, so the
    // screen keeps no view-model state of its own.
    ScheduleNativeScreen(
        source = source,
        type = contentType,
        attendee = loginAttendee,
        onBackClick = onBackClick,
        onScheduleEventDetailClick = onScheduleEventDetailClick,
        onScheduleAddClick = onScheduleAddClick,
        onUserSelectorClick = onUserClick,
        onFacilitySelectorClick = onFacilityClick,
        onContentTypeChange = onContentTypeChange,
        onFabClick = onFabClick,
        modifier = modifier,
    )
}

/**
 * Expression whens must be exhaustive, so a new content type must get a branch in each of these
 * three mappers before the file compiles.
 */
private fun getIconResource(type: ScheduleNativeContentType): Int = when (type) {
    ScheduleNativeContentType.List -> R.drawable.view_agenda_24px
    ScheduleNativeContentType.Group -> R.drawable.view_list_24px
}

private fun getContentDescriptionResource(type: ScheduleNativeContentType): Int = when (type) {
    ScheduleNativeContentType.List -> StringsR.string.schedule_native_menu_list_icon_content_description
    ScheduleNativeContentType.Group -> StringsR.string.schedule_native_menu_group_icon_content_description
}

private fun getMenuItemLabelResource(type: ScheduleNativeContentType): Int = when (type) {
    ScheduleNativeContentType.List -> StringsR.string.schedule_native_menu_item_list_label
    ScheduleNativeContentType.Group -> StringsR.string.schedule_native_menu_item_group_label
}

/**
 * Stateless except for the snackbar host and coroutine scope, so the route can drive it entirely
 * through parameters.
 */
@Composable
private fun ScheduleNativeScreen(
    source: ScheduleNativeStateLocalDataSource,
    type: ScheduleNativeContentType,
    attendee: Attendee?,
    onBackClick: () -> Unit,
    onScheduleEventDetailClick: (eventId: ScheduleEventId, startTime: Instant, applyDate: LocalDate?) -> Unit,
    onScheduleAddClick: (date: LocalDate, attendees: List<Attendee>, facilities: List<Facility>) -> Unit,
    onUserSelectorClick: () -> Unit,
    onFacilitySelectorClick: () -> Unit,
    onContentTypeChange: (ScheduleNativeContentType) -> Unit,
    onFabClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered, so the same host survives recomposition; both bodies show their messages through
    // it.
    val state = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // The top bar, FAB and snackbar host are shared by both content types, and only the body
    // inside the padding changes with the type.
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
                    }
                },
                title = stringResource(StringsR.string.native_schedule_title),
                actions = {
                    if (type == ScheduleNativeContentType.Group) {
                        // Only the group view shows the user and facility selector menu; the
                        // content-type menu is shown in both modes.
                        ScheduleNativeUserFacilitySelectorActions(
                            onUserSelectorClick = onUserSelectorClick,
                            onFacilitySelectorClick = onFacilitySelectorClick,
                        )
                    }
                    ScheduleNativeActions(
                        type = type,
                        onContentTypeChange = onContentTypeChange,
                    )
                },
            )
        },
        snackbarHost = { SnackbarHost(state) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onFabClick,
            ) {
                Icon(Icons.Filled.Add, contentDescription = "")
            }
        },
    ) { innerPadding ->
        when (type) {
            // Each branch remembers its own callbacks, so switching type drops the other branch's
            // lambdas along with its composition.
            ScheduleNativeContentType.List -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                // The list view supplies only a date, so the login attendee (if any) becomes the
                // sole attendee and no facilities are passed.
                val onDateSelected = remember(onScheduleAddClick, attendee) {
                    { date: LocalDate ->
                        onScheduleAddClick(date, listOfNotNull(attendee), emptyList())
                    }
                }
                // showSnackbar suspends until the snackbar is dismissed, so it is launched in the
                // composition scope; the trailing Unit makes the lambda return Unit instead of the
                // Job, which matches a callback taking a String and returning Unit.
                val onMessage = remember(scope) {
                    { message: String -> scope.launch { state.showSnackbar(message) }; Unit }
                }
                ScheduleListContent(
                    sharedLocalDataSource = source,
                    modifier = modifier,
                    onScheduleEventDetailClick = onScheduleEventDetailClick,
                    onScheduleAddClick = onDateSelected,
                    onSnackbarError = onMessage,
                )
            }

            ScheduleNativeContentType.Group -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                // The login attendee is placed first, then the targets, and duplicates are removed
                // by equality; example: login A with targets [A, B] gives [A, A, B], which
                // distinct() turns into [A, B].
                val onGroupScheduleAdd = remember(attendee, onScheduleAddClick) {
                    { date: LocalDate, targetAttendees: List<Attendee>, targetFacilities: List<Facility> ->
                        val attendees = (listOfNotNull(attendee) + targetAttendees).distinct()
                        // Facilities from the group view are passed through unchanged, unlike the
                        // list path, which always sends an empty list.
                        onScheduleAddClick(date, attendees, targetFacilities)
                    }
                }
                // Same scope-and-Unit pattern as the list branch; the coroutines are cancelled
                // when this screen leaves composition.
                val onMessage = remember(scope) {
                    { message: String -> scope.launch { state.showSnackbar(message) }; Unit }
                }
                // The same data source instance is passed to both bodies, so either view reads the
                // state the view model holds.
                ScheduleGroupContent(
                    source = source,
                    modifier = modifier,
                    onScheduleEventDetailClick = onScheduleEventDetailClick,
                    onGroupScheduleAdd = onGroupScheduleAdd,
                    onMessage = onMessage,
                )
            }
        }
    }
}

/**
 * Content-type switcher: the toolbar icon reflects the current type, and the menu offers both
 * types with the current one marked.
 */
@Composable
private fun ScheduleNativeActions(
    type: ScheduleNativeContentType,
    onContentTypeChange: (ScheduleNativeContentType) -> Unit,
) {
    // Local to this composable, so the menu closes and resets whenever the top bar stops showing
    // it.
    var isMenuActive by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopStart),
    ) {
        IconButton(onClick = { isMenuActive = true }) {
            Icon(
                painter = painterResource(id = getIconResource(type)),
                contentDescription = stringResource(id = getContentDescriptionResource(type)),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Dismissing by tapping outside only closes the menu; the type changes only through an
        // item click.
        DropdownMenu(
            expanded = isMenuActive,
            onDismissRequest = { isMenuActive = false },
        ) {
            // The order of this list is the order in which the items appear in the menu.
            listOf(ScheduleNativeContentType.List, ScheduleNativeContentType.Group).forEach {
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(id = getMenuItemLabelResource(it)),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    },
                    onClick = {
                        onContentTypeChange(it)
                        isMenuActive = false
                    },
                    modifier = Modifier.semantics {
                        // The role and selected flag make accessibility services announce the
                        // items as a radio group; the RadioButton below has a null onClick, so the
                        // item itself handles each tap.
                        role = Role.RadioButton
                        selected = (type == it)
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = getIconResource(it)),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    },
                    trailingIcon = {
                        RadioButton(selected = type == it, onClick = null)
                    },
                )
            }
        }
    }
}

/**
 * Menu for opening the selector screens; their results come back through the LaunchedEffect in the
 * route.
 */
@Composable
private fun ScheduleNativeUserFacilitySelectorActions(
    onUserSelectorClick: () -> Unit,
    onFacilitySelectorClick: () -> Unit,
) {
    // Separate from the content-type menu's flag, so the two menus open and close independently.
    var isMenuActive by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopStart),
    ) {
        IconButton(onClick = { isMenuActive = true }) {
            Icon(
                Icons.Filled.Add,
                contentDescription = "",
            )
        }
        // Each item calls its callback before closing the menu, and the callbacks already hold the
        // current selection from the route.
        DropdownMenu(
            expanded = isMenuActive,
            onDismissRequest = { isMenuActive = false },
        ) {
            // Opens the user selector with the view model's current attendees, or an empty list
            // when none are set.
            DropdownMenuItem(
                text = {
                    Text(stringResource(StringsR.string.schedule_native_menu_item_user_label))
                },
                onClick = {
                    onUserSelectorClick()
                    isMenuActive = false
                },
                leadingIcon = {
                    Icon(
                        Icons.Filled.Add,
                        contentDescription = "",
                    )
                },
            )
            // Opens the facility selector with the view model's current facilities, or an empty
            // list when none are set.
            DropdownMenuItem(
                text = {
                    Text(stringResource(StringsR.string.schedule_native_menu_item_facility_label))
                },
                onClick = {
                    onFacilitySelectorClick()
                    isMenuActive = false
                },
                leadingIcon = {
                    Icon(
                        Icons.Filled.Add,
                        contentDescription = "",
                    )
                },
            )
        }
    }
}
