/*
 * Holds reusable composable lambdas for attendee display: ScheduleAttendees with an empty list,
 * ScheduleAttendees with three sample users, and a group icon. Each lambda builds its data inline
 * and shares no state with the others.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.material3.Icon
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

/**
 * Shared lambda instances. The first argument is the group key.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsScheduleAttendeesKt {
    /**
     * An empty list shows how ScheduleAttendees renders when there are no attendees.
     */
    internal val emptyAttendees: @Composable () -> Unit =
        composableLambdaInstance(-1812406691, false) @Composable {
            ScheduleAttendees(attendees = emptyList())
        } as @Composable () -> Unit

    /**
     * Three users whose ids are the strings "0", "1" and "2", each with a display name built from
     * the same number, so every entry is distinct.
     */
    internal val sampleAttendees: @Composable () -> Unit =
        composableLambdaInstance(870278136, false) @Composable {
            ScheduleAttendees(
                listOf(
                    Attendee.User(
                        userId =
                            com.cybozu.garoon.mobile.core.model.UserId(
                                value = "0",
                            ),
                        displayName = "User 0",
                    ),
                    Attendee.User(
                        userId =
                            com.cybozu.garoon.mobile.core.model.UserId(
                                value = "1",
                            ),
                        displayName = "User 1",
                    ),
                    Attendee.User(
                        userId =
                            com.cybozu.garoon.mobile.core.model.UserId(
                                value = "2",
                            ),
                        displayName = "User 2",
                    )
                )
            )
        } as @Composable () -> Unit

    /**
     * The imported R in this file is the design system's, so no qualification is needed;
     * contentDescription is null, so accessibility services get no label for this icon.
     */
    internal val groupIcon: @Composable () -> Unit =
        composableLambdaInstance(142709170, false) @Composable {
            Icon(
                painterResource(R.drawable.group_24px),
                contentDescription = null,
            )
        } as @Composable () -> Unit
}
