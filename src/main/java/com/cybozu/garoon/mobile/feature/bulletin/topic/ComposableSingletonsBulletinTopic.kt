/*
 * Defines fixed composable lambdas for the bulletin topic screen's loading, empty and error
 * states, plus a back-arrow icon. Each state has two lambdas. A content lambda takes the
 * PaddingValues that a Scaffold hands its content and applies them with Modifier.padding. A
 * scaffold lambda wraps that content lambda in a Scaffold with no bars. All three state views
 * receive the same literal category name.
 */
@file:Suppress("ktlint:standard:filename")

package com.cybozu.garoon.mobile.feature.bulletin.topic

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import com.cybozu.garoon.mobile.core.designsystem.R
import java.io.IOException

object ComposableSingletonsBulletinTopic {
    val loadingContent: @Composable (PaddingValues) -> Unit =
        {
            BulletinTopicsLoading(
                categoryName = "カテゴリ名",
                modifier = Modifier.padding(it),
            )
        }

    val loadingScaffold: @Composable () -> Unit =
        {
            Scaffold(
                content = loadingContent,
            )
        }

    val emptyContent: @Composable (PaddingValues) -> Unit =
        {
            BulletinTopicsEmpty(
                categoryName = "カテゴリ名",
                modifier = Modifier.padding(it),
            )
        }

    val emptyScaffold: @Composable () -> Unit =
        {
            Scaffold(
                content = emptyContent,
            )
        }

    /**
     * The error view gets a LoadState.Error built from an IOException, and its retry callback does
     * nothing.
     */
    val errorContent: @Composable (PaddingValues) -> Unit =
        @Composable {
            BulletinTopicsError(
                categoryName = "カテゴリ名",
                loadStateError = LoadState.Error(IOException("Error")),
                onError = {},
                modifier = Modifier.padding(it),
            )
        }

    val errorScaffold: @Composable () -> Unit =
        {
            Scaffold(
                content = errorContent,
            )
        }

    /**
     * Back-arrow icon whose accessibility label comes from the shared strings module, not from the
     * design-system resources that supply its drawable.
     */
    val goBackIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.arrow_back_24px),
                contentDescription =
                    stringResource(
                        com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description,
                    ),
            )
        }
}
