/*
 * Keeps two composable lambdas that draw back and download icons, each created once as a private
 * field and returned through a getter. Each Icon gets a localized content description for
 * accessibility. The back drawable comes from the design system module and the download drawable
 * from this module's own R.
 */
package com.cybozu.garoon.mobile.feature.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsPreviewTopAppBarKt {
    // Back navigation icon
    private val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.arrow_back_24px),
            contentDescription = stringResource(StringsR.string.common_go_back_button_content_description),
        )
    }

    // Download action icon
    private val downloadIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.download_24px),
            contentDescription = stringResource(StringsR.string.preview_download_button_content_description),
        )
    }

    @Suppress("unused")
    fun getDownloadIcon(): @Composable () -> Unit {
        // Returns the same lambda instance on each call.
        return downloadIcon
    }

    @Suppress("unused")
    fun getBackIcon(): @Composable () -> Unit {
        return backIcon
    }
}
