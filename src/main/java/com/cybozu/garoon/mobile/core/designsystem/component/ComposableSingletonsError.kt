/*
 * Provides preview composables for the error field and error content components; each content
 * lambda is kept separate and then wrapped in a Surface, so it draws with the theme's surface
 * background and content color.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.strings.R

val errorFieldPreviewContent: @Composable () -> Unit = {
      GaroonErrorField(
        errorMessage =
          stringResource(id = R.string.connection_setting_not_working_server_error_message),
        modifier = Modifier.fillMaxWidth(),
      )
  }

val errorFieldPreview: @Composable () -> Unit = {
    Surface(content = errorFieldPreviewContent)
  }

/**
 * common_general_error_message takes a format argument, which is filled here with a fixed string.
 */
val errorContentPreviewContent: @Composable () -> Unit = {
      GaroonErrorContent(
        errorMessage = stringResource(id = R.string.common_general_error_message, "XXXXXXX"),
        modifier = Modifier.fillMaxWidth(),
      )
  }

val errorContentPreview: @Composable () -> Unit = {
    Surface(content = errorContentPreviewContent)
  }
