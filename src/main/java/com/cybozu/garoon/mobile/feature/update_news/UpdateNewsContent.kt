/*
 * Renders update news with Jetpack Compose in two forms: text news, which nests categories, apps,
 * info entries and links, and image news, which shows the bundled tour image above an icon,
 * summary and caption. TextUpdateNewsContent passes each category to UpdateNewsCategory. That
 * passes each app to UpdateNewsApp, and each app's entries go to UpdateNewsInfo, while a
 * category's non-empty link list goes to UpdateNewsLinks. Both forms turn an UpdateNewsIconType
 * into a drawable through iconResourceId. The previews at the end render each level with sample
 * data inside GaroonMobileTheme.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.net.URL
import coil3.ImageLoader
import coil3.asImage
import coil3.compose.AsyncImage
import coil3.gif.AnimatedImageDecoder
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextLink
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.updatenews.ImageUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.TextUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNewsIconType

/**
 * Lays out every category in one vertically scrolling column; the scroll is added to the caller's
 * modifier, so the caller decides the size of the scrolling area.
 */
@Composable
fun TextUpdateNewsContent(
    updateNews: TextUpdateNews,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
    ) {
        // A fixed 24dp gap sits above the first category; with an empty category list this spacer
        // is all that is shown.
        Spacer(modifier = Modifier.height(24.dp))
        for ((index, category) in updateNews.categories.withIndex()) {
            // Each category gets a 32dp inset on both sides, independent of the caller's modifier.
            UpdateNewsCategory(category, modifier = Modifier.padding(horizontal = 32.dp))
            // Spacers go only between categories: with three categories, indexes 0 and 1 get a
            // 48dp spacer and index 2, the lastIndex, gets none, so nothing trails the last one.
            if (index != updateNews.categories.lastIndex) {
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
    }
}

/**
 * Shows the category name, then its apps, then an optional links block, top to bottom in one
 * column.
 */
@Composable
@VisibleForTesting
internal fun UpdateNewsCategory(
    category: TextUpdateNews.Category,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = category.name,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium
        )

        for ((index, app) in category.apps.withIndex()) {
            // The first app sits 16dp below the category name and each later app sits 24dp below
            // the previous one.
            UpdateNewsApp(app, modifier = Modifier.padding(top = if (index == 0) 16.dp else 24.dp))
        }

        // The whole links block, including its information header, is left out when the category
        // has no links.
        if (category.links.isNotEmpty()) {
            UpdateNewsLinks(category.links, modifier = Modifier.padding(top = 16.dp))
        }
    }
}

/**
 * The when covers all five icon types with no else branch, so a new UpdateNewsIconType stops this
 * from compiling until it is mapped to a drawable here.
 */
@Composable
@DrawableRes
private fun iconResourceId(type: UpdateNewsIconType): Int {
    return when (type) {
        UpdateNewsIconType.Schedule -> R.drawable.app_schedule_40px
        UpdateNewsIconType.Bulletin -> R.drawable.app_bulletin_40px
        UpdateNewsIconType.General -> R.drawable.app_mobile_40px
        UpdateNewsIconType.Mail -> R.drawable.app_mail_40px
        UpdateNewsIconType.Notification -> R.drawable.app_notify_40px
    }
}

@Composable
@VisibleForTesting
internal fun UpdateNewsApp(
    app: TextUpdateNews.App,
    modifier: Modifier = Modifier,
) {
    // A header row with icon and app name comes first, then each info entry below it.
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 40px icon drawable is drawn at 24dp here, smaller than in the image layout.
            Image(
                painter = painterResource(iconResourceId(app.iconType)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(
                text = app.name,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        for (info in app.info) {
            // Every entry, the first included, gets 16dp top padding, so the first one sits 16dp
            // below the header row.
            UpdateNewsInfo(info, modifier = Modifier.padding(top = 16.dp).fillMaxWidth())
        }
    }
}

@Composable
@VisibleForTesting
internal fun UpdateNewsInfo(
    info: TextUpdateNews.Info,
    modifier: Modifier = Modifier,
) {
    // Summary and caption are each optional; with both null the column is empty and only the
    // caller's modifier takes effect.
    Column(modifier = modifier) {
        // The explicit fontSize and fontWeight take precedence over the size and weight in
        // titleMedium.
        info.summary?.let { summary ->
            Text(
                text = summary,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The caption keeps its 4dp top padding even when no summary is shown above it.
        info.caption?.let { caption ->
            Text(
                text = caption,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Shows an info icon with a fixed explanatory text, then one link per list entry in list order.
 */
@Composable
@VisibleForTesting
internal fun UpdateNewsLinks(
    links: List<TextUpdateNews.Link>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Top alignment keeps the icon level with the first line when the header text wraps onto
        // several lines.
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                painter = painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.info_20px),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                text = stringResource(com.cybozu.garoon.mobile.strings.R.string.update_news_link_information_text),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        for (link in links) {
            // The label is what is shown, while the URL is passed on in its string form.
            GaroonTextLink(
                link.label,
                link.url.toString(),
                MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(start = 28.dp, top = 8.dp),
            )
        }
    }
}

/**
 * Shows image news as a centered column: the tour image, the news icon, then the summary and
 * caption if present.
 */
@Composable
fun ImageUpdateNewsContent(
    imageUpdateNews: ImageUpdateNews,
    modifier: Modifier = Modifier,
) {
    // Padding comes before verticalScroll, so the 24dp side margins stay fixed while the content
    // scrolls inside them.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        // The loader is built once per context and reused across recompositions; Coil's animated
        // image decoder is added to it, so the tour drawable is decoded through this loader rather
        // than a default one.
        val imageLoader = remember(context) {
            ImageLoader.Builder(context)
                .components {
                    add(AnimatedImageDecoder.Factory())
                }
                .build()
        }

        val resources = LocalResources.current
        // Aspect ratio of the tour image, so its area is sized before the image is loaded.
        val imageRatio = remember(resources, context) {
            // Gives null when the drawable cannot be loaded, and the image area then falls back to
            // unconstrained sizing below.
            resources.getDrawable(R.drawable.tour, context.theme)?.let {
                val image = it.asImage()
                // Width divided by height: a 1200 by 800 drawable gives 1.5, so at 300dp width the
                // area is 200dp tall.
                image.width.toFloat() / image.height
            }
        }

        // The same tour drawable is loaded asynchronously through the custom loader, so its space
        // is reserved before it appears.
        AsyncImage(
            model = R.drawable.tour,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .then(
                    if (imageRatio != null) {
                        // Clipping comes after this sizing step, so the 8dp rounded corners follow
                        // the final bounds.
                        Modifier.aspectRatio(imageRatio)
                    } else {
                        // Without a ratio, no height constraint is added and the height follows
                        // the loaded image.
                        Modifier
                    }
                )
                .clip(RoundedCornerShape(8.dp)),
        )

        // The icon is drawn at the drawable's own size here, without the 24dp size used in app
        // rows.
        Image(
            painter = painterResource(iconResourceId(imageUpdateNews.iconType)),
            contentDescription = null,
            modifier = Modifier.padding(top = 40.dp),
        )

        // The summary and caption are centered and each is skipped when null; each one sits 12dp
        // below whatever is shown above it.
        imageUpdateNews.summary?.let { summary ->
            Text(
                text = summary,
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        imageUpdateNews.caption?.let { caption ->
            Text(
                text = caption,
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Fills the available space with the background color and has no content.
 */
@Composable
fun EmptyScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {}
}

@Preview(showBackground = true, widthDp = 500)
@Composable
fun UpdateNewsCategoryPreview() {
    GaroonMobileTheme {
        // The long names and texts check wrapping, and App 2's second entry has a null summary to
        // show the caption-only layout.
        UpdateNewsCategory(
            TextUpdateNews.Category(
                name = "Category Category Category Category",
                apps = listOf(
                    TextUpdateNews.App(
                        name = "App 1",
                        iconType = UpdateNewsIconType.Schedule,
                        info = listOf(
                            TextUpdateNews.Info(
                                summary = "Summary Summary Summary Summary Summary Summary",
                                caption = "Caption Caption Caption Caption Caption Caption Caption Caption",
                            ),
                            TextUpdateNews.Info(
                                summary = "Summary 2",
                                caption = "Caption 2",
                            ),
                        ),
                    ),
                    TextUpdateNews.App(
                        name = "App 2",
                        iconType = UpdateNewsIconType.Bulletin,
                        info = listOf(
                            TextUpdateNews.Info(
                                summary = "Summary 3",
                                caption = "Caption 3",
                            ),
                            TextUpdateNews.Info(
                                summary = null,
                                caption = "Caption 4",
                            ),
                        ),
                    ),
                ),
                links = listOf(
                    TextUpdateNews.Link(
                        label = "Link 1",
                        url = URL("https://news.example/"),
                    ),
                ),
            ),
        )
    }
}

@Preview(showBackground = true, widthDp = 500)
@Composable
fun UpdateNewsAppPreview() {
    GaroonMobileTheme {
        UpdateNewsApp(
            TextUpdateNews.App(
                name = "App App App App App App",
                iconType = UpdateNewsIconType.Mail,
                info = listOf(
                    TextUpdateNews.Info(
                        summary = "Summary 1",
                        caption = "Caption Caption Caption Caption Caption Caption Caption Caption",
                    ),
                    TextUpdateNews.Info(
                        summary = "Summary 2",
                        caption = "Caption 2",
                    ),
                ),
            ),
        )
    }
}

@Preview(showBackground = true, widthDp = 500)
@Composable
fun UpdateNewsInfoPreview() {
    GaroonMobileTheme {
        // Three entries cover both fields, summary only and caption only.
        Column {
            UpdateNewsInfo(
                TextUpdateNews.Info(
                    summary = "Summary Summary Summary Summary Summary Summary",
                    caption = "Caption Caption Caption Caption Caption Caption Caption Caption",
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            UpdateNewsInfo(
                TextUpdateNews.Info(
                    summary = "Summary Summary",
                    caption = null,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            UpdateNewsInfo(
                TextUpdateNews.Info(
                    summary = null,
                    caption = "Caption Caption",
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Preview(showBackground = true, widthDp = 500)
@Composable
fun UpdateNewsLinksPreview() {
    GaroonMobileTheme {
        // A single link with the default modifier shows the header and one indented link.
        UpdateNewsLinks(
            listOf(
                TextUpdateNews.Link("abc", URL("https://news.example/")),
            ),
        )
    }
}

@Preview(showBackground = true, widthDp = 500, heightDp = 500)
@Composable
fun ImageUpdateNewsContentPreview() {
    GaroonMobileTheme {
        // The 500dp preview height bounds the scrolling column, so the image, icon and texts show
        // within a limited height.
        ImageUpdateNewsContent(
            ImageUpdateNews(
                iconType = UpdateNewsIconType.General,
                summary = "Your company tour guide",
                caption = "Look through and feel free to bookmark.",
            ),
        )
    }
}
