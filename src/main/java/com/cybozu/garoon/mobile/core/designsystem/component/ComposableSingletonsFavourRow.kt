/*
 * Defines a composable lambda that renders FavourRow in a surface-coloured column with rows 16 dp
 * apart. Each row gets a fixed name and click callbacks that do nothing.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val FavourRowComponent: @Composable () -> Unit =
  {
    Column(
      modifier =
        Modifier
          .background(MaterialTheme.colorScheme.surface),
      verticalArrangement = Arrangement.spacedBy(space = 16.dp),
    ) {
      // Each pair is (isLiked, likeCount), and list order sets the top-to-bottom row order. The
      // rows show a zero count, a count without a like, and a count with a like.
      listOf(
        false to 0,
        false to 3,
        true to 3,
      ).forEach { (isFavourite, favourMemberCount) ->
        FavourRow(
          favourName = "いいね",
          isLiked = isFavourite,
          likeCount = favourMemberCount,
          onFavourClick = {},
          onFavourUsersOpen = {},
        )
      }
    }
  }
