/*
 * Holds composable lambdas created once and reused: the content of the button that opens the
 * formatted body, and three previews of BulletinTopicBody built from fake topic details. Each
 * preview has a content lambda and a wrapper that hosts it in a Surface. The wrapper reads the
 * content property only when it is composed.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetailCreator
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinRawBodyHtml
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinTopicDetail
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsBulletinTopicBody {
  // Content of the "view formatted body" button: icon followed by its label.
  val viewFormattedBodyButtonContent: @Composable (RowScope.() -> Unit) = {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // A null contentDescription lets accessibility services skip the icon, because the Text
      // beside it carries the meaning.
      Icon(
        painter = painterResource(R.drawable.palette_20px),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.primary
      )
      // The 8 dp start padding separates the label from the 18 dp icon, and both use the primary
      // color.
      Text(
        text = stringResource(StringsR.string.bulletin_detail_topic_view_formatted_body_button_label),
        modifier = Modifier.padding(start = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
      )
    }
  }

  /**
   * The three empty lambdas fill BulletinTopicBody's callback parameters, so taps in the preview
   * do nothing.
   */
  val bulletinTopicBodyPreviewContent: @Composable (() -> Unit) = {
    BulletinTopicBody(
      createFakeBulletinTopicDetail(rawBody = createFakeBulletinRawBodyHtml()),
      { },
      { },
      { }
    )
  }

  /**
   * Surface gives the previewed body the theme's surface background and content color.
   */
  val bulletinTopicBodyPreview: @Composable (() -> Unit) = {
    Surface(content = bulletinTopicBodyPreviewContent)
  }

  /**
   * An empty content string in the raw HTML previews a topic whose formatted body has nothing to
   * show.
   */
  val emptyFormattedBodyPreviewContent: @Composable (() -> Unit) = {
    BulletinTopicBody(
      createFakeBulletinTopicDetail(
        rawBody = createFakeBulletinRawBodyHtml(content = "")
      ),
      { },
      { },
      { }
    )
  }

  val emptyFormattedBodyPreview: @Composable (() -> Unit) = {
    Surface(content = emptyFormattedBodyPreviewContent)
  }

  /**
   * Previews a Manual creator with no attachments and a null updater.
   */
  val manualCreatorPreviewContent: @Composable (() -> Unit) = {
    BulletinTopicBody(
      createFakeBulletinTopicDetail(
        rawBody = createFakeBulletinRawBodyHtml(),
        attachments = emptyList(),
        creator = BulletinTopicDetailCreator.Manual("Manual Creator"),
        updater = null
      ),
      { },
      { },
      { }
    )
  }

  val manualCreatorPreview: @Composable (() -> Unit) = {
    Surface(
      content = manualCreatorPreviewContent
    )
  }
}
