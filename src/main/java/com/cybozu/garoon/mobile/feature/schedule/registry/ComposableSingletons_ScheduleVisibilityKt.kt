/*
 * Holds stored composable lambdas that show ScheduleVisibility in public and private states, each
 * both bare and wrapped in a Surface. It also holds the visibility label and a 24 dp empty box.
 * The label reads its color and typography from MaterialTheme, so it follows whichever theme
 * encloses the caller. Every lambda is kept in a val and reused rather than rebuilt on each use.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.strings.R

public object ComposableSingletons_ScheduleVisibilityKt {
  public val publicVisibility: @Composable() () -> Unit =
      {
        ScheduleVisibility(modifier = Modifier.fillMaxWidth(), isPublic = true)
      }

  /**
   * limitedBodyLarge is called as a function on the typography rather than read as a style
   * property.
   */
  public val visibilityLabel: @Composable() () -> Unit =
      {
        Text(text = stringResource(id = R.string.schedule_registry_visibility_label), color =
            MaterialTheme.colorScheme.onSurface, style =
            MaterialTheme.typography.limitedBodyLarge())
      }

  /**
   * The Surface supplies its own background and content color, so the public state is drawn
   * against themed colors instead of whatever lies beneath.
   */
  public val surfaceWithPublicVisibility: @Composable() () -> Unit =
      {
        Surface {
          ScheduleVisibility(modifier = Modifier.fillMaxWidth(), isPublic = true)
        }
      }

  /**
   * An empty box that only reserves a 24 by 24 dp icon slot.
   */
  public val iconPlaceholder: @Composable() () -> Unit =
      {
        Box(modifier = Modifier.size(size = 24.dp))
      }

  public val privateVisibility: @Composable() () -> Unit =
      {
        ScheduleVisibility(modifier = Modifier.fillMaxWidth(), isPublic = false)
      }

  /**
   * The same as surfaceWithPublicVisibility except that isPublic is false.
   */
  public val surfaceWithPrivateVisibility: @Composable() () -> Unit =
      {
        Surface {
          ScheduleVisibility(modifier = Modifier.fillMaxWidth(), isPublic = false)
        }
      }
}
