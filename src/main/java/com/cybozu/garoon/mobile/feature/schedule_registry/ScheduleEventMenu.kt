/*
 * Renders a schedule event menu as a list row whose supporting line shows an optional color swatch
 * followed by the menu label, falling back to a localized placeholder when no menu is given. The
 * leading and headline slots come from prebuilt lambdas, while only the supporting slot depends on
 * the menu argument. Three previews wrap prebuilt content lambdas in the app theme.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.strings.R

@Composable
fun ScheduleEventMenu(
  menu: ScheduleEventMenu?,
  modifier: Modifier = Modifier,
) {
  // The container color is overridden to transparent, so the row shows whatever background its
  // parent draws.
  ListItem(
    modifier = modifier,
    leadingContent = ComposableSingletonsScheduleEventMenu.boxLambda,
    headlineContent = ComposableSingletonsScheduleEventMenu.labelLambda,
    supportingContent = {
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
      ) {
        // A color value of 0 means the menu has no color
        if (menu != null && menu.color != 0L) {
          // Color(Long) reads the value as packed ARGB, so 0xFFFF0000 gives opaque red; the swatch
          // is a 16 dp square with 4 dp rounded corners.
          Box(
            modifier =
              Modifier.size(16.dp).background(
                color = Color(menu.color),
                shape = RoundedCornerShape(4.dp),
              ),
          )
          // The gap is added only together with the swatch, so the text of a colorless or null
          // menu sits flush at the start.
          Spacer(modifier = Modifier.width(8.dp))
        }

        // When menu is null, the elvis falls through to the no-event-menu string resource.
        Text(menu?.label ?: stringResource(R.string.schedule_registry_no_event_menu_label))
      }
    },
    colors = ListItemDefaults.colors().copy(containerColor = Color.Transparent),
  )
}

@Preview
@Composable
fun ScheduleEventMenuPreview() {
  GaroonMobileTheme(content = ComposableSingletonsScheduleEventMenu.surfaceRedFakeMenuLambda)
}

/**
 * showBackground draws a backdrop behind this preview, unlike the first one.
 */
@Preview(showBackground = true)
@Composable
fun ScheduleEventMenuNoColorPreview() {
  GaroonMobileTheme(content = ComposableSingletonsScheduleEventMenu.surfaceFakeMenuLambda)
}

@Preview(showBackground = true)
@Composable
fun ScheduleEventMenuNoEventMenuPreview() {
  GaroonMobileTheme(content = ComposableSingletonsScheduleEventMenu.surfaceWithEmptyMenuLambda)
}
