/*
 * Holds reusable composable lambdas that render HalfRegistryDialog with fake schedule inputs, plus
 * two small pieces of slot content, a button label and a close icon. Each dialog lambda builds its
 * input from the fake helpers, picks a RegistryStatus, and passes both to HalfRegistryDialog with
 * an empty set and a handler that ignores every action. The variants differ only in the kind of
 * schedule, the number of candidate time ranges, and whether the status is Input or
 * FailedToPrepare. No state is shared between the lambdas, and none depends on another being
 * called first.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.strings.R

/**
 * Each property holds one lambda that is built once and then reused, so every reference gets the
 * same instance. The first Int argument is that lambda's group key, which must stay unique within
 * this object.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsHalfRegistryDialogKt {
    /**
     * Regular schedule in Input status, the baseline that the other dialog variants change one
     * aspect of.
     */
    internal val regularDialog: @Composable () -> Unit =
        composableLambdaInstance(
            225686516,
            false,
            @Composable {
                val input =
                    com.cybozu.garoon.mobile.feature.schedule.fake
                        .createFakeRegularScheduleInput()
                val status =
                    com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus.Input
                // Every dialog lambda in this object passes this same empty set and the no-op
                // handler below, so the samples differ only in their input and status.
                val set: Set<Int> = emptySet()
                // Any ScheduleRegistryAction the dialog emits is dropped here, so interacting with
                // the rendered dialog triggers no handling outside it.
                val onAction: (ScheduleRegistryAction) -> Unit = {}
                HalfRegistryDialog(input, status, set, onAction)
            },
        ) as @Composable () -> Unit

    /**
     * Temporary schedule with exactly one candidate range, the smallest list
     * createFakeTemporaryScheduleInput receives in this object.
     */
    internal val temporarySingleCandidateDialog: @Composable () -> Unit =
        composableLambdaInstance(
            1239625226,
            false,
            @Composable {
                // createFakeDateTimeInput takes two ISO-8601 local date-time strings; here the
                // second is one hour after the first, for example 16:00 to 17:00.
                val dataTime1 =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput(
                        "2024-01-30T16:00:00",
                        "2024-01-30T17:00:00",
                    )
                val input =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTemporaryScheduleInput(
                        listOf(dataTime1),
                    )
                val status =
                    com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus.Input
                val set: Set<Int> = emptySet()
                val onAction: (ScheduleRegistryAction) -> Unit = {}
                HalfRegistryDialog(input, status, set, onAction)
            },
        ) as @Composable () -> Unit

    /**
     * Same regular input as regularDialog, but in FailedToPrepare status, so the failure state
     * is rendered instead of the form.
     */
    internal val failedToPrepareDialog: @Composable () -> Unit =
        composableLambdaInstance(
            1837862535,
            false,
            @Composable {
                val input =
                    com.cybozu.garoon.mobile.feature.schedule.fake
                        .createFakeRegularScheduleInput()
                val status =
                    com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus.FailedToPrepare
                val set: Set<Int> = emptySet()
                val onAction: (ScheduleRegistryAction) -> Unit = {}
                HalfRegistryDialog(input, status, set, onAction)
            },
        ) as @Composable () -> Unit

    /**
     * Temporary schedule with four candidate ranges, so the dialog has to lay out more than one
     * candidate.
     */
    internal val temporaryMultipleCandidateDialog: @Composable () -> Unit =
        composableLambdaInstance(
            -659778606,
            false,
            @Composable {
                val dataTime1 =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput(
                        "2024-01-30T16:00:00",
                        "2024-01-30T17:00:00",
                    )
                // Each range starts exactly where the previous one ends: 16–17, 17–18, 18–19,
                // 19–20, giving four consecutive hours with no gap or overlap.
                val dataTime2 =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput(
                        "2024-01-30T17:00:00",
                        "2024-01-30T18:00:00",
                    )
                val dataTime3 =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput(
                        "2024-01-30T18:00:00",
                        "2024-01-30T19:00:00",
                    )
                val dataTime4 =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput(
                        "2024-01-30T19:00:00",
                        "2024-01-30T20:00:00",
                    )
                // The list keeps the order in which the ranges were created, dataTime1 through
                // dataTime4.
                val input =
                    com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTemporaryScheduleInput(
                        listOf(dataTime1, dataTime2, dataTime3, dataTime4),
                    )
                val status =
                    com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus.Input
                val set: Set<Int> = emptySet()
                val onAction: (ScheduleRegistryAction) -> Unit = {}
                HalfRegistryDialog(input, status, set, onAction)
            },
        ) as @Composable () -> Unit

    /**
     * The RowScope receiver lets this lambda be passed where Row-scoped content is expected, such
     * as a button's content slot; it shows a single label in the bodyLarge style.
     */
    internal val changeToFullButtonText: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            -445499721,
            false,
            @Composable fun RowScope.() {
                Text(
                    text = stringResource(R.string.schedule_registry_change_to_full_button_label),
                    style = MaterialTheme.typography.bodyLarge,
                )
            },
        ) as @Composable RowScope.() -> Unit

    /**
     * The drawable comes from the design system's R, which is fully qualified because the imported
     * R in this file is the strings module's, and the content description comes from that strings
     * R.
     */
    internal val closeIcon: @Composable () -> Unit =
        composableLambdaInstance(
            306219529,
            false,
            @Composable {
                Icon(
                    painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
                    contentDescription = stringResource(R.string.schedule_confirm_close_button_content_description),
                )
            },
        ) as @Composable () -> Unit
}
