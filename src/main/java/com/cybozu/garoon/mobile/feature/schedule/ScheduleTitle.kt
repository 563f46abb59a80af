package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.strings.R

/**
 * Common interface for schedule title / card display.
 */
interface ScheduleTitle {
  val eventMenu: String?
  val subject: String
  val isPrivate: Boolean
  val isRepeat: Boolean
  val eventMenuColor: Long

  /**
   * Hook for subclass-specific prefix content.
   *
   * Subclasses override this to append their own elements to the builder before the title.
   */
  fun AnnotatedString.Builder.prefix() {}

  /**
   * Builds the rich title string: optional event-menu badge + subject + optional trailing icons.
   */
  @Composable
  fun displayTitle(): AnnotatedString {
    val lightText = MaterialTheme.extendColors.lightText
    return buildAnnotatedString {
      prefix()
      // Copied to a local so the null check smart-casts; an interface property cannot be
      // smart-cast.
      val eventMenu = eventMenu
      if (eventMenu != null) {
        // A color of 0L means no badge: menu and subject go through one formatted string resource
        // instead, even when the subject is blank.
        if (eventMenuColor == 0L) {
          append(
            stringResource(
              R.string.schedule_confirm_item_label,
              eventMenu,
              subject,
            ),
          )
        } else {
          // Only the menu text gets the background, with the Long read as a packed ARGB color.
          withStyle(
            style = SpanStyle(
              color = lightText,
              background = Color(eventMenuColor),
            ),
          ) {
            append(eventMenu)
          }
          // A blank subject is dropped so the badge is not followed by a stray space.
          if (subject.isNotBlank()) {
            append(" $subject")
          }
        }
      } else if (subject.isNotBlank()) {
        append(subject)
      } else {
        // No menu and a blank subject fall back to a placeholder label, so the title is never
        // empty.
        append(
          stringResource(
            R.string.schedule_confirm_no_schedule_title_label,
          ),
        )
      }
      suffix()
    }
  }

  /**
   * Appends trailing inline-content icons (lock, repeat) if applicable.
   */
  fun AnnotatedString.Builder.suffix() {
    // Each icon gets a leading space. The keys only render when the Text receives a map, such as
    // inlineContents(), that contains them.
    if (isPrivate) {
      append(" ")
      appendInlineContent(PRIVATE_ICON_KEY)
    }
    if (isRepeat) {
      append(" ")
      appendInlineContent(REPEAT_ICON_KEY)
    }
  }

  /**
   * Returns the default text color for schedule titles.
   */
  @Composable
  fun textColor(): Color = MaterialTheme.extendColors.darkText

  /**
   * Card-specific text color.
   */
  @Composable
  fun cardTextColor(): Color = MaterialTheme.colorScheme.onSurface

  companion object {
    // Keys used to reference inline content for icons in the title AnnotatedString.
    // These must match the keys in the [inlineContents] map.
    const val PRIVATE_ICON_KEY = "privateIcon"
    const val REPEAT_ICON_KEY = "repeatIcon"
    /**
     * suffix never appends this key; it shows only if a prefix override or a caller appends it.
     */
    const val PERIODIC_ICON_KEY = "periodicIcon"

    /**
     * Returns a map of inline text content IDs to their corresponding [InlineTextContent].
     * Includes icons for private events, repeating events, and periodic events.
     * Used to render icons within the title AnnotatedString.
     */
    @Composable
    internal fun inlineContents(
      color: Color = MaterialTheme.extendColors.darkText,
    ) = mapOf(
      PRIVATE_ICON_KEY to
        androidx.compose.foundation.text.InlineTextContent(
          Placeholder(
            width = 12.sp,
            height = 12.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
          ),
        ) {
          // fillMaxSize makes the icon fill its 12sp placeholder, so the icons scale with the
          // user's font size.
          Icon(
            painter = painterResource(com.cybozu.garoon.mobile.feature.schdule.R.drawable.lock_fill_12px),
            contentDescription = stringResource(R.string.common_event_private_icon_content_description),
            modifier = Modifier.fillMaxSize(),
            tint = color,
          )
        },
      REPEAT_ICON_KEY to
        androidx.compose.foundation.text.InlineTextContent(
          Placeholder(
            width = 12.sp,
            height = 12.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
          ),
        ) {
          Icon(
            painter = painterResource(com.cybozu.garoon.mobile.feature.schdule.R.drawable.repeat_12px),
            contentDescription = stringResource(R.string.common_event_repeat_icon_content_description),
            modifier = Modifier.fillMaxSize(),
            tint = color,
          )
        },
      PERIODIC_ICON_KEY to
        androidx.compose.foundation.text.InlineTextContent(
          Placeholder(
            width = 12.sp,
            height = 12.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
          ),
        ) {
          Icon(
            painter = painterResource(com.cybozu.garoon.mobile.feature.schdule.R.drawable.arrow_range_min),
            contentDescription = stringResource(R.string.schedule_confirm_periodic_icon_content_description),
            modifier = Modifier.fillMaxSize(),
            tint = color,
          )
        },
    )
  }
}
