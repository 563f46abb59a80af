/*
 * Renders a bulletin topic's body in a selectable column: a header with an optional unread dot and
 * the subject, then mention names, then the body, then one row per attachment. The body has two
 * paths, chosen by the type of rawBody. Text bodies are parsed from HTML markup into annotated
 * text whose links go to onUrlClick. Other bodies go to InlineHtmlContent (only when baseUrl is
 * given), followed by a button that hands the raw content to onHtmlViewerOpen. The caller keeps
 * the inline HTML height: it passes htmlContentHeight in and receives new measurements through
 * onHtmlContentHeightMeasured.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.Attachment
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinRawBody
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.strings.R
import java.net.MalformedURLException
import java.net.URL

/**
 * baseUrl, the two auth loaders, htmlContentHeight and onHtmlContentHeightMeasured are read only
 * on the non-text body path with a non-null baseUrl, so text-only callers can keep the defaults
 * (null, null loaders, height 0).
 */
@Composable
internal fun BulletinTopicBody(
    topic: BulletinTopicDetail,
    onFileClick: (AttachmentFile) -> Unit,
    onUrlClick: (URL) -> Unit,
    onHtmlViewerOpen: (htmlString: String) -> Unit,
    baseUrl: URL? = null,
    loadBasicAuth: () -> BasicAuth? = { null },
    loadIdentity: () -> Identity? = { null },
    htmlContentHeight: Int = 0,
    onHtmlContentHeightMeasured: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Wrapping the whole column lets a selection span the subject, mentions and body text rather
    // than stopping at one Text.
    SelectionContainer {
        Column(
            modifier = modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header: Unread indicator + Subject
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                if (topic.isUnread) {
                    // stringResource is composable, so it must be resolved here; the semantics
                    // block below is not a composable scope and can only capture the resulting
                    // string.
                    val contentDescription =
                        stringResource(R.string.bulletin_detail_topic_unread_content_description)
                    // Padding comes before background so the 12dp offset stays outside the drawn
                    // circle. The semantics description is the only thing that makes this bare Box
                    // readable by accessibility services.
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp, end = 8.dp)
                            .background(color = MaterialTheme.colorScheme.error, shape = CircleShape)
                            .size(12.dp)
                            .semantics { this.contentDescription = contentDescription },
                    )
                }
                Text(
                    text = topic.subject,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
            }

            Spacer(Modifier.height(24.dp))

            // Mentions
            if (topic.bodyMentions.isNotEmpty()) {
                // Only the mention names are passed on, in the order they appear in bodyMentions.
                BulletinMentions(
                    mentionNames = topic.bodyMentions.map { it.name },
                    key = topic.id,
                )
                Spacer(Modifier.height(12.dp))
            }

            // Body
            if (topic.rawBody is BulletinRawBody.Text) {
                // Text body - HTML markup rendered as annotated text with clickable links
                val context = LocalContext.current
                // Keyed on onUrlClick and context, so the listener, and with it the parsed text's
                // link handling, is rebuilt only when one of them changes.
                val linkInteractionListener = remember(onUrlClick, context) {
                    LinkInteractionListener { link ->
                        (link as? LinkAnnotation.Url)?.let { url ->
                            try {
                                // URLs that java.net.URL accepts go to the caller's handler.
                                URL(url.url).let(onUrlClick)
                            } catch (e: MalformedURLException) {
                                // If java.net.URL rejects the link, for example a scheme it has no
                                // handler for such as tel:, the link is opened through a generic
                                // ACTION_VIEW intent instead.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.url))
                                context.startActivitySafely(intent)
                            }
                        }
                    }
                }
                // Parses topic.body, not rawBody.content. Each anchor becomes a LinkAnnotation.Url
                // whose clicks reach the listener above.
                Text(
                    text = AnnotatedString.fromHtml(topic.body, linkInteractionListener = linkInteractionListener),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            } else {
                // HTML body - rendered inline when a base URL is available
                if (baseUrl != null) {
                    // Skipped when baseUrl is null; the button and hint below still appear, so the
                    // full content stays reachable.
                    InlineHtmlContent(
                        htmlContent = topic.rawBody.content,
                        baseUrl = baseUrl,
                        backgroundColor = MaterialTheme.colorScheme.background,
                        loadBasicAuth = loadBasicAuth,
                        loadIdentity = loadIdentity,
                        onLinkClick = onUrlClick,
                        contentHeight = htmlContentHeight,
                        onContentHeightMeasured = onHtmlContentHeightMeasured,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                // View full HTML button
                OutlinedButton(
                    onClick = remember(onHtmlViewerOpen, topic) {
                        {
                            // Keyed on topic so the remembered lambda never keeps sending the
                            // content of a topic shown earlier.
                            onHtmlViewerOpen(topic.rawBody.content)
                        }
                    },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                    content = ComposableSingletonsBulletinTopicBody.viewFormattedBodyButtonContent,
                )
                // Shown under the button on every non-text body, whether or not the inline view
                // above was drawn.
                Text(
                    text = stringResource(R.string.bulletin_detail_topic_formatted_body_description_message),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Attachments
            if (topic.attachments.isNotEmpty()) {
                // Drawn only when there is at least one attachment, so an empty list adds no gap.
                Spacer(Modifier.height(16.dp))
                // Each row remembers its own click lambda keyed on its attachment, so a row's
                // callback always reports the file shown in that row.
                topic.attachments.forEach { attachment ->
                    Attachment(
                        name = attachment.name,
                        sizeBytes = attachment.size,
                        onClick = remember(onFileClick, attachment) {
                            {
                                onFileClick(attachment)
                            }
                        },
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun BulletinTopicBodyPreview() {
    // Previews wrap prepared sample content in the app theme so colours and typography match the
    // running app.
    GaroonMobileTheme(content = ComposableSingletonsBulletinTopicBody.bulletinTopicBodyPreview)
}

@Preview
@Composable
fun BulletinTopicBodyNoMentionsPreview() {
    // Same theme wrapper as above, fed the emptyFormattedBodyPreview content.
    GaroonMobileTheme(content = ComposableSingletonsBulletinTopicBody.emptyFormattedBodyPreview)
}

@Preview
@Composable
fun BulletinTopicBodyHtmlPreview() {
    // Same theme wrapper, fed the manualCreatorPreview content.
    GaroonMobileTheme(content = ComposableSingletonsBulletinTopicBody.manualCreatorPreview)
}
