package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeImageUpdateNews
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsApp
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsCategory
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsInfo
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsLink

/**
 * Each preview lambda is a val of this object, so it is built once and every use shares that one
 * instance instead of a new one per composition.
 */
@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsUpdateNewsContentKt {
    // Start of restartable preview lambdas

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1805200389`: @Composable () -> Unit = {}

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1677291164`: @Composable () -> Unit =
        @Composable {
            // Fake data lets each piece render on its own without real input.
            UpdateNewsCategory(createFakeUpdateNewsCategory())
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1470438549`: @Composable () -> Unit =
        @Composable {
            UpdateNewsApp(createFakeUpdateNewsApp())
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1166470964`: @Composable () -> Unit =
        @Composable {
            UpdateNewsInfo(createFakeUpdateNewsInfo())
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$530448237`: @Composable () -> Unit =
        @Composable {
            // Two fake links rather than one, so the preview shows how entries sit in a list of
            // several.
            UpdateNewsLinks(
                listOf(
                    createFakeUpdateNewsLink(),
                    createFakeUpdateNewsLink(),
                ),
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1493727420`: @Composable () -> Unit =
        @Composable {
            ImageUpdateNewsContent(createFakeImageUpdateNews())
        }
}
