/*
 * Composable text elements that can be tapped, built with annotated strings. The URL variant of
 * GaroonTextLink turns the address into a view intent and passes a launching lambda to the
 * callback variant, which adds an inline icon after the text and makes the whole Text clickable.
 * GaroonClickableText makes its entire string one clickable link annotation.
 * GaroonClickableLinkText finds http(s) addresses with a regex and makes only those runs
 * clickable, handing each matched string to the caller. Previews render samples inside
 * GaroonMobileTheme.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R.string as strings

/**
 * Ties the appendInlineContent placeholder to its entry in inlineContentMap, so both uses must
 * match.
 */
private const val linkIconKey = "LINK_ICON_KEY"
private const val urlLinkTag = "URL_LINK_TAG"

@Composable
fun GaroonTextLink(
    text: String,
    url: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    val context = LocalContext.current
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // The launching lambda is remembered, keyed on context and intent.
    val onClick = remember(context, intent) {
        {
            try {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent, which the catch below absorbs.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the URL; the click is ignored.
            }
        }
    }

    GaroonTextLink(text, onClick, style, modifier, color)
}

@Composable
fun GaroonTextLink(
    text: String,
    onClick: () -> Unit,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    // The icon size is relative to the text's font size: at 14sp it is about 20sp square.
    val em = 1.4285715f.em
    val annotatedText = buildAnnotatedString {
        append(text)
        // The space keeps the icon from touching the last character.
        append(" ")
        appendInlineContent(linkIconKey)
    }
    val inlineContentMap = mapOf(
        linkIconKey to InlineTextContent(
            Placeholder(
                width = em,
                height = em,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
            ),
        ) {
            // The icon fills the placeholder and takes the same tint as the text.
            Icon(
                painter = painterResource(id = R.drawable.web_asset_20px),
                stringResource(strings.garoon_text_link_content_description),
                modifier = Modifier.fillMaxSize(),
                tint = color,
            )
        },
    )

    // The clickable is chained after the caller's modifier and covers the whole Text, so taps on
    // the words or the icon both run onClick.
    Text(
        modifier = modifier.clickable(onClick = onClick),
        text = annotatedText,
        color = color,
        inlineContent = inlineContentMap,
        style = style,
    )
}

@Composable
fun GaroonClickableText(
    text: String,
    onClick: () -> Unit,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    val annotatedText = buildAnnotatedString {
        // buildAnnotatedString runs its block inline, so remember works here; the listener is
        // rebuilt only when onClick changes.
        val link = remember(onClick) { LinkInteractionListener { onClick() } }
        withLink(LinkAnnotation.Clickable("clickable", styles = TextLinkStyles(), linkInteractionListener = link)) {
            append(text)
        }
    }

    Text(
        modifier = modifier,
        text = annotatedText,
        style = style.copy(color = color),
    )
}

@Composable
fun GaroonClickableLinkText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    linkTextColor: Color = MaterialTheme.colorScheme.primary,
    onClickTextLink: (String) -> Unit,
) {
    val pattern = """https?://[\w/:%#$&?()~.=+!;,*@'\-\[\]]+""".toRegex()
    val linkTextStyle = style.copy(color = linkTextColor)
    val spanStyle = linkTextStyle.toSpanStyle()

    val annotatedText = buildAnnotatedString {
        // Index just past the previous match; the text between matches is appended unstyled.
        var noMatchStartIndex = 0
        pattern.findAll(text).forEach {
            val matchText = it.value
            val matchRange = it.range
            val noMatchText = text.substring(startIndex = noMatchStartIndex, endIndex = matchRange.first)
            noMatchStartIndex = matchRange.last + 1

            append(noMatchText)
            // Keyed on the callback and the matched text, so each address keeps its listener
            // across recompositions.
            val link = remember(onClickTextLink, matchText) {
                LinkInteractionListener { onClickTextLink(matchText) }
            }
            // The matched string is handed to onClickTextLink rather than opened here, and only
            // the address run gets the link colour.
            withLink(LinkAnnotation.Clickable(urlLinkTag, styles = TextLinkStyles(), linkInteractionListener = link)) {
                withStyle(style = spanStyle) {
                    append(matchText)
                }
            }
        }
        // Appends whatever follows the last match; with no matches this is the whole text,
        // unlinked.
        val noMatchText = text.substring(startIndex = noMatchStartIndex, endIndex = text.length)
        append(noMatchText)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlinked text uses color, while the address spans override it with linkTextColor.
        Text(
            text = annotatedText,
            style = style.copy(color = color),
        )
    }
}

@Preview
@Composable
fun GaroonTextLinkPreview() {
    GaroonMobileTheme {
        GaroonTextLink(
            text = "garoon-sample-link",
            url = "",
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Preview
@Composable
fun GaroonClickableLinkTextPreview() {
    GaroonMobileTheme {
        // The sample text is a single address, so the whole preview renders as one link.
        GaroonClickableLinkText(
            text = """https://sample.example/path/index.json?id=1""",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            linkTextColor = MaterialTheme.colorScheme.primary,
            onClickTextLink = {},
        )
    }
}
