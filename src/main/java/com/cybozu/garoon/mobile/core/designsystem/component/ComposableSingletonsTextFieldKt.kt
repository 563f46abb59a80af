package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas for the text field previews
internal object ComposableSingletonsTextFieldKt {
    /**
     * Reads lambda$214385334 only when composed, after the object is initialized, so declaring it
     * later is fine.
     */
    internal val `lambda$234306289`: @Composable () -> Unit = {
        Surface(
            content = `lambda$214385334`
        )
    }
    internal val `lambda$1342773804`: @Composable () -> Unit = {
        Text(
            text = "https://",
            modifier = Modifier.padding(start = 8.dp)
        )
    }
    /**
     * One field per variant: empty, filled, prefixed, error, password, multi-line, and composable
     * labels.
     */
    internal val `lambda$214385334`: @Composable () -> Unit = {
        Column {
            GaroonTextField(
                value = "",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled
            )
            GaroonTextField(
                value = "text",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled
            )
            GaroonTextField(
                value = "text",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                leadingIcon = `lambda$1342773804`
            )
            GaroonTextField(
                value = "text",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                isError = true,
                errorMessage = "error message"
            )
            GaroonPasswordTextField(
                value = "password",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled
            )
            GaroonMultipleTextField(
                value = """
                        multiple
                        lines
                        1
                        2
                    """.trimIndent(),
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                minLines = 3
            )
            GaroonMultipleTextField(
                value = "",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                maxLines = 3
            )
            // Same as the call above but the label is a composable instead of a string resource.
            GaroonMultipleTextField(
                value = "",
                onValueChange = {},
                label = `lambda$-277782210`,
                modifier = Modifier.padding(8.dp),
                maxLines = 3
            )
            GaroonTextField(
                value = "",
                onValueChange = {},
                label = `lambda$-903266704`,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
    /**
     * Same text as lambda$-903266704 but a separate value, one per composable-label field.
     */
    internal val `lambda$-277782210`: @Composable () -> Unit = {
        Text(
            text = "label with lambda"
        )
    }
    internal val `lambda$-903266704`: @Composable () -> Unit = {
        Text(
            text = "label with lambda"
        )
    }
}
