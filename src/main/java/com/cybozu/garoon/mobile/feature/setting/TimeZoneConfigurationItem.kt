/*
 * Draws one selectable row of a lazy time zone list: a radio button, the configuration's display
 * text and, when it can be resolved, a line showing the zone's offset. Tapping anywhere on the row
 * reports that row's configuration to the caller. The row holds no selection state and only
 * compares itself against currentConfiguration.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import com.cybozu.garoon.mobile.core.ui.formatTimeZoneDisplay

import kotlin.time.Clock

import kotlinx.datetime.TimeZone

@Composable
internal fun LazyItemScope.TimeZoneConfigurationItem(
  index: Int,
  items: List<TimeZoneConfiguration>,
  onConfigurationSelect: (TimeZoneConfiguration) -> Unit,
  currentConfiguration: TimeZoneConfiguration,
  timeZoneOf: (TimeZoneConfiguration) -> TimeZone?,
) {
  // The index must lie within items, since List.get throws for an out-of-range index.
  val configuration = items[index]

  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { onConfigurationSelect(configuration) }
      .semantics(mergeDescendants = false) {
        // Selection is set in the row's semantics, so accessibility services report the whole row
        // as selected.
        selected = currentConfiguration == configuration
      },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // onClick is null, so the button takes no taps of its own and the row's clickable handles
    // them.
    RadioButton(
      selected = (currentConfiguration == configuration),
      onClick = null,
      modifier = Modifier.size(48.dp),
    )
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = configuration.displayText(),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
      )
      // The offset line is left out when timeZoneOf or the formatter returns null, and it is
      // computed for the instant of each composition.
      timeZoneOf(configuration)?.formatTimeZoneDisplay(Clock.System.now())?.let { offsetDisplay ->
        Text(
          text = offsetDisplay,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall,
        )
      }
    }
  }
}
