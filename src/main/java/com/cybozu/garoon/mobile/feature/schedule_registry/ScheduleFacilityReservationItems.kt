/*
 * Renders facility reservation inputs as one labelled block, with one text row per input showing
 * the item's name and then its entered value. Before display, each value has its line breaks
 * collapsed to spaces by the file-level regex, and each row is capped at two lines. previewInputs
 * builds three sample inputs, and the three previews fill them with empty, short and overlong
 * values.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput

// Runs of line breaks are collapsed into a single space so each value reads as one line.
private val lineBreakRegex = Regex("\\R+")

/**
 * An empty inputs list still passes the headline and icon, with an empty column as supporting
 * content.
 */
@Composable
fun ScheduleFacilityReservationItems(
    inputs: List<FacilityReservationItemInput>,
    modifier: Modifier = Modifier
) {
    ListItemIconTop(
        headlineContent = ComposableSingletonsScheduleFacilityReservationItemsKt.reservationInfoLabel,
        supportingContent = {
            Column(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Rows keep the order of inputs and nothing is filtered, so an input with an empty
                // value still yields a row reading just "name: ".
                inputs.forEach {
                    // Only the breaks themselves are replaced, so "ジュース\n 水" becomes "ジュース  水"
                    // with two spaces.
                    val formattedValue = lineBreakRegex.replace(it.value, " ")
                    val text = buildAnnotatedString {
                        // The span colour overrides the Text colour for the name prefix only, so
                        // the value keeps onSurfaceVariant.
                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                            append("${it.item.name}: ")
                        }

                        append(formattedValue)
                    }

                    // The two-line limit applies to the collapsed text, so long values wrap by
                    // width and end in an ellipsis.
                    Text(
                        text = text,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        },
        leadingContent = ComposableSingletonsScheduleFacilityReservationItemsKt.facilityIcon,
        modifier = modifier
    )
}

/**
 * Only the first two values vary; the drop-down input's value is fixed to its first option.
 */
internal fun previewInputs(singleLineValue: String, multiLineValue: String) = listOf(
    FacilityReservationItemInput(
        item = FacilityReservationItem.SingleLineText(
            FacilityReservationItemId("1"),
            "備品(1行)"
        ),
        value = singleLineValue
    ),
    FacilityReservationItemInput(
        item = FacilityReservationItem.MultiLineText(
            FacilityReservationItemId("2"),
            "飲み物(複数行)"
        ),
        value = multiLineValue
    ),
    FacilityReservationItemInput(
        item = FacilityReservationItem.DropDown(
            FacilityReservationItemId("3"),
            "社用車(メニュー)",
            listOf(
                "社用車1号",
                "社用車2号"
            ),
            "社用車1号"
        ),
        value = "社用車1号"
    )
)

@Preview(showSystemUi = true)
@Composable
fun DefaultScheduleFacilityReservationItemsPreview() {
    // The theme wrapper supplies the MaterialTheme colours and typography read by the rows.
    GaroonMobileTheme {
        ScheduleFacilityReservationItems(
            inputs = previewInputs(
                singleLineValue = "",
                multiLineValue = ""
            )
        )
    }
}

@Preview(showSystemUi = true)
@Composable
fun FilledScheduleFacilityReservationItemsPreview() {
    GaroonMobileTheme {
        // The multi-line value's three breaks collapse, so it renders on a single line.
        ScheduleFacilityReservationItems(
            inputs = previewInputs(
                singleLineValue = "ビデオ",
                multiLineValue = "コーヒー\n紅茶\nオレンジジュース\nその他"
            )
        )
    }
}

@Preview(showSystemUi = true)
@Composable
fun EllipsisScheduleFacilityReservationItemsPreview() {
    GaroonMobileTheme {
        // These values are long enough to exceed two lines at preview width, showing the ellipsis.
        ScheduleFacilityReservationItems(
            inputs = previewInputs(
                singleLineValue = "プロジェクター、ビデオ、ホワイトボード、ロールスクリーン、マイクスタンド、OA機器、他",
                multiLineValue = "コーヒー\n紅茶\nオレンジジュース\nミネラルウオーター\n 水、お菓子"
            )
        )
    }
}
