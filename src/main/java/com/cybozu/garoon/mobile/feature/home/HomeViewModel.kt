/*
 * Backs the home screen by merging the application list, the daily schedule state, the micro
 * survey state and a shared-events-restricted flag into one HomeUiState flow, and by sending usage
 * events and user properties to Firebase Analytics. Schedule fetches are driven by one combined
 * flow of available applications, refresh requests and the time zone, and combine emits only once
 * every source has emitted, so no fetch runs before refresh() or pullToRefresh() has emitted at
 * least once. Each fetch cancels the previous one through scheduleJob and writes _scheduleUiState
 * and _isSharedEventsRestricted, which uiState then re-emits. URLs for web pages are resolved
 * against the authenticated environment.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cybozu.garoon.mobile.core.domain.isCN
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.usecase.ActMicroSurveyUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleWithTermUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetHomeApplicationsUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetMicroSurveyStateUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldShowUpdateNewsMenuItemUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.WeeklyScheduleEventsAvailability
import com.cybozu.garoon.mobile.core.model.api.ClientCertificateRequired
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyAction
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

import java.net.URL
import java.util.Locale

import javax.inject.Inject

import kotlin.time.Clock

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

class HomeViewModel @Inject constructor(
    shouldShowUpdateNewsMenuItemUseCase: ShouldShowUpdateNewsMenuItemUseCase,
    private val authStateRepository: AuthStateRepository,
    getHomeApplicationsUseCase: GetHomeApplicationsUseCase,
    private val fetchScheduleWithTermUseCase: FetchScheduleWithTermUseCase,
    private val firebaseUserPropertiesRepository: FirebaseUserPropertiesRepository,
    getMicroSurveyStateUseCase: GetMicroSurveyStateUseCase,
    private val actMicroSurveyUseCase: ActMicroSurveyUseCase,
    availableApplicationRepository: AvailableApplicationRepository,
    deviceLocaleRepository: DeviceLocaleRepository,
    fetchTimeZoneUseCase: FetchTimeZoneUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    // App
    private val _applicationsUiState = getHomeApplicationsUseCase()
        .map { HomeApplicationsUiState.Success(applications = it) }
    /**
     * Compares only the language part of the device locale, so any Japanese locale counts; a null
     * locale gives false, and the value is fixed when the view model is built.
     */
    private val isJapanese = deviceLocaleRepository.deviceLocale?.language == Locale.JAPAN.language
    /**
     * Read once at construction; a missing environment is treated as not CN.
     */
    val isCN = authStateRepository.environment?.isCN() ?: false
    val shouldShowUpdateNewsMenu = shouldShowUpdateNewsMenuItemUseCase()
    val authState = authStateRepository.authState

    // Daily Schedule
    private val _scheduleUiState = MutableStateFlow<HomeScheduleUiState>(value = HomeScheduleUiState.Loading)
    /**
     * Holds the running schedule fetch so the next refresh can cancel it, leaving only the latest
     * fetch able to write schedule state.
     */
    private var scheduleJob: Job? = null

    /**
     * Errors handed to onError are dropped, so the value stays at the system default until the use
     * case emits; Eagerly starts collecting at construction, so a time zone is always available to
     * the schedule combine.
     */
    private val timeZone =
        authRecoveryFlow(flow = fetchTimeZoneUseCase(), onError = { /* nothing to do */ })
            .stateIn(viewModelScope, SharingStarted.Eagerly, TimeZone.currentSystemDefault())

    /**
     * Null means no schedule result has arrived yet; uiState shows null as false, while the
     * logging path skips null so no user property is set before a result arrives.
     */
    private val _isSharedEventsRestricted = MutableStateFlow<Boolean?>(null)

    // Home State
    internal val uiState = combine(
        _applicationsUiState,
        _scheduleUiState,
        getMicroSurveyStateUseCase(),
        _isSharedEventsRestricted,
    ) { applications, schedules, micoSurveyState, isSharedEventsRestricted ->
        HomeUiState(
            applicationsUiState = applications,
            scheduleUiState = schedules,
            microSurveyState = micoSurveyState,
            shouldShowFeedbackMenu = isJapanese,
            isSharedEventsRestricted = isSharedEventsRestricted ?: false,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, HomeUiState.Initial)

    /**
     * Refresh
     */
    private val updateScheduleEvents = MutableSharedFlow<ScheduleUpdateEvent>()

    /**
     * Initialize HomeViewModel
     */
    init {
        // This collector and uiState each collect the mapped flow, so the map runs separately for
        // each, and user properties are set on every emitted list.
        viewModelScope.launch {
            _applicationsUiState.collect { uiState ->
                loggingOnApplicationsProperties(uiState.applications)
            }
        }

        // A StateFlow emits its initial null, which the logging method skips, and it does not
        // re-emit an equal value, so the property is sent only when the flag changes.
        viewModelScope.launch {
            _isSharedEventsRestricted.collect { isSharedEventsRestricted ->
                loggingOnSharedEventsRestricted(isSharedEventsRestricted)
            }
        }

        // The application list is used only as a trigger, and it passes after 100 ms without a new
        // list. Once all three sources have emitted, any new source value starts a fetch with the
        // latest isPullToRefresh; for example, a time-zone change after a pull-to-refresh
        // refetches with isPullToRefresh true.
        viewModelScope.launch {
            combine(
                availableApplicationRepository.availableApplications.debounce(timeoutMillis = 100),
                updateScheduleEvents,
                timeZone,
            ) { _, it, tz -> it.isPullToRefresh to tz }.collect { (isPullToRefresh, tz) ->
                refreshDailyScheduleEvents(isPullToRefresh = isPullToRefresh, timeZone = tz)
            }
        }
    }

    private data class ScheduleUpdateEvent(val isPullToRefresh: Boolean)

    /**
     * Launched because emit is a suspending call; fetches without marking the refresh as
     * user-pulled.
     */
    fun refresh() {
        viewModelScope.launch {
            updateScheduleEvents.emit(ScheduleUpdateEvent(isPullToRefresh = false))
        }
    }

    /**
     * When the last state was Success, the refresh shows as Refreshing with isPullToRefresh true.
     */
    fun pullToRefresh() {
        viewModelScope.launch {
            updateScheduleEvents.emit(ScheduleUpdateEvent(isPullToRefresh = true))
        }
    }

    /**
     * Refresh Daily Schedule Event
     */
    private fun refreshDailyScheduleEvents(isPullToRefresh: Boolean, timeZone: TimeZone) {
        // Cancelling first stops an older, slower fetch from overwriting newer state when it
        // finishes.
        scheduleJob?.cancel()
        scheduleJob = viewModelScope.launch {
            // The day is taken in the fetched time zone, not the device's: 23:30 UTC is 08:30 the
            // next day in a UTC+9 zone, so that next day is fetched.
            val date = Clock.System.now().toLocalDate(timeZone = timeZone)

            // onStart keeps the old events visible as Refreshing only after a Success; from any
            // other state it shows Loading. An error replaces the state, previous events included.
            authRecoveryCall(
                block = { fetchScheduleWithTermUseCase(date = date, timeZone = timeZone) },
                onStart = {
                    _scheduleUiState.value = when (val currentState = _scheduleUiState.value) {
                        is HomeScheduleUiState.Success -> HomeScheduleUiState.Refreshing(
                            currentState.events,
                            currentState.timeZone,
                            isPullToRefresh,
                        )

                        else -> HomeScheduleUiState.Loading
                    }
                },
                onError = { e ->
                    _scheduleUiState.value = HomeScheduleUiState.Error(e.toGaroonUiError())
                },
                collector = { result ->
                    when (result) {
                        is WeeklyScheduleEventsAvailability.Available -> {
                            // Keeps the time zone used for this fetch so the events are shown in
                            // the same zone that picked the day.
                            _scheduleUiState.value =
                                HomeScheduleUiState.Success(events = result.events, timeZone = timeZone)

                            // Updated only on Available; an Unavailable result leaves the previous
                            // flag in place.
                            _isSharedEventsRestricted.value = result.isSharedEventsRestricted
                        }

                        is WeeklyScheduleEventsAvailability.Unavailable -> {
                            _scheduleUiState.value = HomeScheduleUiState.Disabled
                        }
                    }
                },
            )
        }
    }

    /**
     * Handling URL
     */
    fun createURL(path: String): URL {
        // Throws IllegalStateException when there is no environment.
        val env = checkNotNull(authStateRepository.environment)

        // Resolves path relative to the environment URL; a path starting with a slash replaces
        // that URL's path while keeping its scheme and host.
        return URL(env, path)
    }

    fun getScheduleEventURL(scheduleEvent: ScheduleEvent, date: LocalDate): URL {
        // LocalDate.toString gives ISO year-month-day; neither value is URL-encoded here.
        return createURL("/g/schedule/mobile/view.csp?event=${scheduleEvent.id.value}&bdate=$date")
    }

    /**
     * Logging
     */
    fun loggingOnApplicationOpen(homeApplication: HomeApplication) {
        // The when is an expression with no else branch, so each new HomeApplication subtype needs
        // a branch here; MobileView and Bulletin log their own code, the others fixed labels.
        val value = when (homeApplication) {
            is HomeApplication.MobileView -> homeApplication.code.code
            is HomeApplication.Bulletin -> homeApplication.code.code
            is HomeApplication.EditApplications -> "customize"
            is HomeApplication.ScheduleNative -> "native_schedule"
            is HomeApplication.ScheduleConfirm -> "schedule_confirm"
            is HomeApplication.PCView -> "pcview"
        }
        Firebase.analytics.logEvent("tap_application_open") {
            param("value", value)
        }
    }

    /**
     * These events are sent with a null parameter bundle, so they carry no parameters.
     */
    fun loggingOnScheduleEventOpen() {
        Firebase.analytics.logEvent("tap_schedule_event_open", null)
    }

    fun loggingOnMonthlyScheduleOpen() {
        Firebase.analytics.logEvent("tap_monthly_schedule_open", null)
    }

    fun loggingOnWidgetPlacementOpen() {
        Firebase.analytics.logEvent("tap_widget_placement_open", null)
    }

    fun loggingOnUpdateNewsOpen() {
        Firebase.analytics.logEvent("tap_update_news_open", null)
    }

    /**
     * Micro Survey
     */
    fun completeSurvey(microSurveyAction: MicroSurveyAction) {
        viewModelScope.launch {
            // uiState starts Lazily, so until something collects it the survey state passed here
            // is the one in HomeUiState.Initial.
            actMicroSurveyUseCase(microSurveyAction = microSurveyAction, uiState.value.microSurveyState)
        }
    }

    private fun loggingOnApplicationsProperties(applications: List<HomeAvailableApplication>) {
        firebaseUserPropertiesRepository.setHomeApplicationsProperties(applications = applications)
    }

    private fun loggingOnSharedEventsRestricted(isRestricted: Boolean?) {
        // A null flag means no schedule result yet, so nothing is sent.
        isRestricted ?: return
        firebaseUserPropertiesRepository.setIsSharedEventsRestricted(isRestricted = isRestricted)
    }

    /**
     * API errors and the client-certificate requirement get their own UI errors; any other
     * throwable is wrapped as General.
     */
    private fun Throwable.toGaroonUiError(): GaroonUiError = when (this) {
        is GaroonApiError -> GaroonUiError.Api(this)
        is ClientCertificateRequired -> HomeUiError.ClientCertificateRequired
        else -> GaroonUiError.General(this)
    }
}
