/*
 * Keeps the pieces used by the update-news screen reached from the menu as lambdas on a singleton
 * object. They are a back-arrow icon, a placeholder that only applies padding, and two previews of
 * UpdateNewsFromMenuScreen fed with fake text and image news. Because each one is a val on an
 * object, callers share a single lambda instance rather than building a new one for each call.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeImageUpdateNews
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeTextUpdateNews
import com.cybozu.garoon.mobile.strings.R as StringsR

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsUpdateNewsFromMenuKt {
    // Start of restartable preview lambdas
    @Suppress("ktlint:standard:property-naming")
    internal val backIcon: @Composable () -> Unit =
        @Composable {
            // The arrow drawable comes from the design system module, and the content description
            // comes from the shared strings module, so screen readers announce the common go-back
            // label.
            Icon(
                painter = painterResource(DesignSystemR.drawable.arrow_back_24px),
                contentDescription = stringResource(StringsR.string.common_go_back_button_content_description),
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val textUpdateNewsFromMenuScreenPreview: @Composable () -> Unit =
        @Composable {
            UpdateNewsFromMenuScreen(
                createFakeTextUpdateNews(),
                false,
            )
        }

    /**
     * Applies the received PaddingValues to an empty Box, so the slot is filled by nothing but its
     * padding.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val paddedEmptyContent: @Composable (paddingValues: PaddingValues) -> Unit =
        @Composable { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val imageUpdateNewsFromMenuScreenPreview: @Composable () -> Unit =
        @Composable {
            UpdateNewsFromMenuScreen(
                createFakeImageUpdateNews(),
                true,
            )
        }
}
