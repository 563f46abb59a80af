/*
 * Exposes the native schedule screen's state by building a local data source from the saved
 * navigation route and re-exporting its flows, while the update methods only forward to it. The
 * starting view comes from the route: no event id opens the list, and an event id opens the group
 * view. Two coroutines run in viewModelScope. One logs an analytics event and syncs the selected
 * date on each later view change. The other loads the signed-in user as an attendee through the
 * delegated reauthentication helper.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

@HiltViewModel
class ScheduleNativeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val fetchLoginUserDetailUseCase: FetchLoginUserDetailUseCase,
    scheduleNativeStateLocalDataSourceFactory: ScheduleNativeStateLocalDataSourceFactory,
    reauthenticationLauncher: ReauthenticationLauncher
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Created once in init and holds all of the screen's state; the public flows below are the
     * same instances it holds, so writes made through the update methods appear in them directly.
     */
    internal val scheduleNativeStateLocalDataSource: ScheduleNativeStateLocalDataSource

    val contentType: StateFlow<ScheduleNativeContentType>
    val selectedAttendees: MutableStateFlow<List<Attendee>?>
    val selectedFacilities: MutableStateFlow<List<Facility>?>
    val selectedDate: StateFlow<LocalDate>

    /**
     * Stays null until the fetch below succeeds; because errors are ignored, it can stay null.
     */
    private val _loginAttendee = MutableStateFlow<Attendee?>(null)
    val loginAttendee = _loginAttendee.asStateFlow()

    init {
        val route = savedStateHandle.scheduleNativeRoute
        scheduleNativeStateLocalDataSource =
            scheduleNativeStateLocalDataSourceFactory.create(
                initialDate = route.date,
                initialContentType = if (route.eventId == null) {
                    ScheduleNativeContentType.List
                } else {
                    ScheduleNativeContentType.Group
                },
                initialEventId = route.eventId,
                scope = viewModelScope
            )
        // These vals must be assigned after the data source exists; the collector below reads
        // contentType, so this assignment has to come before it.
        contentType = scheduleNativeStateLocalDataSource.contentType
        selectedAttendees = scheduleNativeStateLocalDataSource.selectedAttendees
        selectedFacilities = scheduleNativeStateLocalDataSource.selectedFacilities
        selectedDate = scheduleNativeStateLocalDataSource.selectedDate

        // 表示タイプ切り替え時のログ記録と選択日の同期
        viewModelScope.launch {
            contentType
                .drop(1)
                .collect { contentTypeValue ->
                    val eventName = when(contentTypeValue) {
                        ScheduleNativeContentType.List -> "move_to_native_schedule_list"
                        ScheduleNativeContentType.Group -> "move_to_native_schedule_group_day"
                    }
                    Firebase.analytics.logEvent(eventName, null)
                    scheduleNativeStateLocalDataSource.syncSelectedDate()
                }
        }

        viewModelScope.launch {
            // authRecoveryCall comes from the delegated ReauthenticationLauncher; the empty
            // onError means a failed fetch leaves loginAttendee unchanged.
            authRecoveryCall(
                block = { fetchLoginUserDetailUseCase() },
                onError = { },
                collector = {
                    _loginAttendee.value = it.toAttendee()
                }
            )
        }
    }

    fun updateContentType(newType: ScheduleNativeContentType) {
        // Setting the same type again emits nothing, because StateFlow ignores equal values; so
        // the collector above fires only on a real change.
        scheduleNativeStateLocalDataSource.updateContentType(newType = newType)
    }

    fun updateSelectedAttendees(selectedAttendees: List<Attendee>) {
        scheduleNativeStateLocalDataSource.updateSelectedAttendees(selectedAttendees = selectedAttendees)
    }

    fun updateSelectedFacilities(selectedFacilities: List<Facility>) {
        scheduleNativeStateLocalDataSource.updateSelectedFacilities(selectedFacilities = selectedFacilities)
    }

    /**
     * Takes the type as a parameter instead of reading contentType, so the caller decides which
     * view the tap belongs to.
     */
    fun loggingOnScheduleNativeAddPrimaryOpen(contentType: ScheduleNativeContentType) {
        val eventName = when (contentType) {
            ScheduleNativeContentType.List -> "tap_native_schedule_add_primary"
            ScheduleNativeContentType.Group -> "tap_native_schedule_group_add_primary"
        }
        Firebase.analytics.logEvent(eventName, null)
    }
}
