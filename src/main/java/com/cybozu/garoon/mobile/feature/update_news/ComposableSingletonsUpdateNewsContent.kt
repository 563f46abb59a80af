/*
 * Keeps one preview lambda for each update-news building block in a singleton object. Each lambda
 * feeds a value from the fake package into the matching composable, so that block can be rendered
 * on its own. The lambdas are created once as object properties and reused. emptyContent draws
 * nothing and can fill any composable slot that must not show anything.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeImageUpdateNews
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsApp
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsCategory
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsInfo
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeUpdateNewsLink

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsUpdateNewsContentKt {
    // Start of restartable preview lambdas

    @Suppress("ktlint:standard:property-naming")
    internal val emptyContent: @Composable () -> Unit = {}

    @Suppress("ktlint:standard:property-naming")
    internal val categoryPreview: @Composable () -> Unit =
        @Composable {
            UpdateNewsCategory(createFakeUpdateNewsCategory())
        }

    @Suppress("ktlint:standard:property-naming")
    internal val appPreview: @Composable () -> Unit =
        @Composable {
            UpdateNewsApp(createFakeUpdateNewsApp())
        }

    @Suppress("ktlint:standard:property-naming")
    internal val infoPreview: @Composable () -> Unit =
        @Composable {
            UpdateNewsInfo(createFakeUpdateNewsInfo())
        }

    @Suppress("ktlint:standard:property-naming")
    internal val linksPreview: @Composable () -> Unit =
        @Composable {
            // Two fake links are built by separate calls, so the list preview shows two entries
            // instead of one.
            UpdateNewsLinks(
                listOf(
                    createFakeUpdateNewsLink(),
                    createFakeUpdateNewsLink(),
                ),
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val imageContentPreview: @Composable () -> Unit =
        @Composable {
            // This object previews only the image variant of the content, using the same fake as
            // the image screen previews.
            ImageUpdateNewsContent(createFakeImageUpdateNews())
        }
}
