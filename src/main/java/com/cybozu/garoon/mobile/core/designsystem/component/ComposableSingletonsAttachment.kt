/*
 * Defines a preview composable that stacks two Attachment rows on the theme's surface color with
 * 16 dp padding and spacing, so the component can be checked with different inputs.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val attachmentsPreview: @Composable () -> Unit = {
    Column(
      modifier =
        Modifier.background(color = MaterialTheme.colorScheme.surface)
          .padding(16.dp),
      verticalArrangement = Arrangement
        .spacedBy(16.dp),
    ) {
      // This entry gives a byte count, and the next passes null, so both forms of the optional
      // size are covered.
      Attachment(
        name = "会議資料.pdf",
        sizeBytes = 1234567L,
        onClick = {},
      )
      // Long file name to check that it gets truncated
      Attachment(
        name = "とても長いファイル名の添付ファイルが省略されることを確認するためのファイル.xlsx",
        sizeBytes = null,
        onClick = {},
      )
    }
  }
