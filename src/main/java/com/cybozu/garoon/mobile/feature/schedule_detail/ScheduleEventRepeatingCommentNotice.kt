/*
 * Draws a full-width row with a 20dp info icon beside a fixed notice text about comments on
 * repeating schedule events, both in the theme's onSurfaceVariant color. The caller's modifier
 * comes first, so the fill width and padding are added after whatever the caller sets. A preview
 * shows the notice inside the app theme.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * 반복 일정 이벤트의 댓글 제한 안내
 */
@Composable
internal fun ScheduleEventRepeatingCommentNotice(modifier: Modifier = Modifier) {
  // Padding is 12dp on the sides, 16dp on top and 12dp below; top alignment keeps the icon level
  // with the first line when the text wraps.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp)
        .padding(top = 16.dp, bottom = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // icon: designsystem(res/drawable/). tint는 호출지점에서 주입
    Icon(
      painter = painterResource(DesignSystemR.drawable.info_20px),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // With no weight, the text takes the width left after the icon and the 8dp gap, and wraps
    // inside it.
    Text(
      text = stringResource(StringsR.string.schedule_event_detail_comment_repeating_notice_message),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall,
    )
  }
}

@Preview
@Composable
fun ScheduleEventRepeatingCommentNoticePreview() {
  // The theme supplies the color scheme and typography that the notice reads, and the Surface
  // gives it a background.
  GaroonMobileTheme {
    Surface {
      ScheduleEventRepeatingCommentNotice()
    }
  }
}
