/*
 * Extensions on ScheduleEvent that turn its event-menu data and its type into what a home-screen
 * row shows: a bar colour, a subject line and a subject text colour. The composable ones read the
 * Material theme or string resources, so they can only run during composition. The plain
 * eventMenuColor is reused by both the bar colour and the subject logic.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.strings.R

/**
 * イベントメニュー色を取得
 */
fun ScheduleEvent.eventMenuColor(): Color? {
    // A missing menu, colour object or colour value in the chain ends the function with null.
    val eventMenuColor = eventMenu
        ?.eventMenuColor
        ?.color
        ?: return null

    // 0 は値が設定されていないもの
    if (eventMenuColor == 0L) {
        return null
    }

    return Color(eventMenuColor)
}

/**
 * 縦バーの色
 */
@Composable
fun ScheduleEvent.verticalBarColor(): Color = eventMenuColor()
    ?: MaterialTheme.extendColors.neutral2

@Composable
fun ScheduleEvent.displaySubject(): String {
    val eventMenuLabel = eventMenu?.label
    // The label is prefixed only when the menu has no usable colour, e.g. label "A" and subject
    // "B" give "A:B". With a colour set, the label is dropped and the subject alone is shown, even
    // when it is blank.
    if (eventMenuColor() == null && eventMenuLabel != null) {
        // 色情報なし、ラベルあり: ラベルを前に表示
        return "$eventMenuLabel:$subject"
    } else if (eventMenuLabel == null && subject.isBlank()) {
        // ラベルなし、件名なし: 件名なしを表示
        return stringResource(R.string.home_schedule_no_subject_no_event_menu_label)
    } else {
        return subject
    }
}

@Composable
fun ScheduleEvent.subjectColor(): Color {
    // Temporary events get the green tone so their subjects stand apart from other events.
    if (this is TemporaryEvent) {
        return MaterialTheme.extendColors.green3
    } else {
        return MaterialTheme.colorScheme.onBackground
    }
}
