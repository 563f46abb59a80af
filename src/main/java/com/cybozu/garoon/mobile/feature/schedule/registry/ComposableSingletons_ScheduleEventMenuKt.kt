/*
 * Holds ready-made composable lambdas that render ScheduleEventMenu in three states: with null,
 * with a default fake menu and with a red fake menu. It also holds a 24 dp empty box and the event
 * menu label text. Each lambda is stored in a val, so every caller reuses the same instance
 * instead of building a new one.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.strings.R

public object ComposableSingletons_ScheduleEventMenuKt {
  /**
   * Passes null instead of a menu, so ScheduleEventMenu is drawn with no menu given.
   */
  public val noEventMenu: @Composable() () -> Unit =
      {
        ScheduleEventMenu(null)
      }

  /**
   * An empty box that only reserves a 24 by 24 dp square where an icon would go.
   */
  public val iconPlaceholder: @Composable() () -> Unit =
      {
        Box(modifier = Modifier.size(size = 24.dp))
      }

  public val fakeEventMenu: @Composable() () -> Unit =
      {
        ScheduleEventMenu(createFakeEventMenu())
      }

  /**
   * Uses the same fake factory as fakeEventMenu but overrides only the color, so the two differ in
   * color alone.
   */
  public val redFakeEventMenu: @Composable() () -> Unit =
      {
        ScheduleEventMenu(createFakeEventMenu(eventMenuColor = FakeEventMenuColors.red))
      }

  public val eventMenuLabel: @Composable() () -> Unit =
      {
        Text(text = stringResource(id = R.string.schedule_registry_event_menu_label))
      }
}
