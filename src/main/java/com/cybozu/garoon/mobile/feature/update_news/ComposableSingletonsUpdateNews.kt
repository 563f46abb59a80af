/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * the same instance is handed to every caller. One lambda draws the update-news bar title from a
 * string resource, using the theme's onSurface color and titleLarge text style. The other two
 * render UpdateNewsScreen with fake news data so the screen can be previewed.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeImageUpdateNews
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeTextUpdateNews
import com.cybozu.garoon.mobile.strings.R

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsUpdateNewsKt {
    // Start of restartable preview lambdas

    @Suppress("ktlint:standard:property-naming")
    internal val topBarTitle: @Composable () -> Unit =
        @Composable {
            // Full width together with TextAlign.Center keeps the title centred across the whole
            // bar, and the 32dp top and 8dp bottom padding set the space around it.
            Text(
                text = stringResource(R.string.update_news_bar_title),
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge,
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val imageUpdateNewsScreenPreview: @Composable () -> Unit =
        @Composable {
            // The image fake is passed with true here and the text fake below with false; these
            // two arguments are the only difference between the two previews.
            UpdateNewsScreen(
                createFakeImageUpdateNews(),
                true,
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val textUpdateNewsScreenPreview: @Composable () -> Unit =
        @Composable {
            UpdateNewsScreen(
                createFakeTextUpdateNews(),
                false,
            )
        }
}
