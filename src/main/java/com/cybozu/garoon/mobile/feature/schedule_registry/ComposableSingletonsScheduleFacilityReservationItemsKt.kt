/*
 * Holds fixed composable lambdas: a themed label text, a chair icon, and three lambdas that render
 * ScheduleFacilityReservationItems with inputs built by previewInputs from two strings. The three
 * item lambdas differ only in those two strings, which range from empty to long and multi-line.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R

internal object ComposableSingletonsScheduleFacilityReservationItemsKt {
    internal val reservationInfoLabel: @Composable () -> Unit = {
        val text = stringResource(R.string.schedule_registry_facility_reservation_info_label)
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * The icon has a null contentDescription, so accessibility services skip it.
     */
    internal val facilityIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.chair_alt_24px),
            contentDescription = null
        )
    }

    internal val emptyReservationItems: @Composable () -> Unit = {
        ScheduleFacilityReservationItems(
            previewInputs(
                "",
                ""
            )
        )
    }

    internal val filledReservationItems: @Composable () -> Unit = {
        ScheduleFacilityReservationItems(
            previewInputs(
                "ホワイトボードのペンは準備OK",
                "飲み物の手配は総務部に依頼しています"
            )
        )
    }

    /**
     * The first string is one character repeated 50 times. The second is one sentence plus a
     * newline, repeated five times, which gives five lines ending in a trailing newline.
     */
    internal val longReservationItems: @Composable () -> Unit = {
        ScheduleFacilityReservationItems(
            previewInputs(
                "あ".repeat(50),
                "飲み物の手配は総務部に依頼しています\n".repeat(5)
            )
        )
    }
}
