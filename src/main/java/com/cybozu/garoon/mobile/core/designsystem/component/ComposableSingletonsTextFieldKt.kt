/*
 * Holds composable lambdas that together draw a preview gallery of the text field components.
 * textFieldsPreview wraps textFieldsPreviewContent in a Surface, and that content stacks the field
 * variants in a Column. httpsPrefix and the two label lambdas are handed to those fields as slot
 * content. Every lambda reads the other properties only in its body, so nothing here depends on
 * call order.
 */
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
     * Reads textFieldsPreviewContent only when composed, after the object is initialized, so
     * declaring it later is fine.
     */
    internal val textFieldsPreview: @Composable () -> Unit = {
        Surface(
            content = textFieldsPreviewContent
        )
    }
    /**
     * Passed as leadingIcon to the third field, so the scheme text sits before the input with 8.dp
     * of start padding.
     */
    internal val httpsPrefix: @Composable () -> Unit = {
        Text(
            text = "https://",
            modifier = Modifier.padding(start = 8.dp)
        )
    }
    /**
     * Every onValueChange is a no-op, so each field keeps the fixed value it is given here.
     */
    internal val textFieldsPreviewContent: @Composable () -> Unit = {
        Column {
            // Empty value with an Android string resource id as its label.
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
            // Same as the previous field, but with the https prefix shown as its leading icon.
            GaroonTextField(
                value = "text",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                leadingIcon = httpsPrefix
            )
            // isError is paired with errorMessage to show the error state together with its text.
            GaroonTextField(
                value = "text",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                isError = true,
                errorMessage = "error message"
            )
            // Password variant, shown with a non-empty value.
            GaroonPasswordTextField(
                value = "password",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled
            )
            // trimIndent drops the first and last blank lines and the shared indentation, leaving
            // four lines: multiple, lines, 1, 2, which is more than minLines = 3.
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
            // Empty value with maxLines = 3.
            GaroonMultipleTextField(
                value = "",
                onValueChange = {},
                modifier = Modifier.padding(8.dp),
                label = android.R.string.untitled,
                maxLines = 3
            )
            // The label here is a composable lambda rather than a resource id.
            GaroonMultipleTextField(
                value = "",
                onValueChange = {},
                label = multipleTextFieldLabel,
                modifier = Modifier.padding(8.dp),
                maxLines = 3
            )
            // Single-line field with the composable textFieldLabel as its label.
            GaroonTextField(
                value = "",
                onValueChange = {},
                label = textFieldLabel,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
    /**
     * Same text as textFieldLabel but a separate value, one per composable-label field.
     */
    internal val multipleTextFieldLabel: @Composable () -> Unit = {
        Text(
            text = "label with lambda"
        )
    }
    /**
     * Read only by the last GaroonTextField in textFieldsPreviewContent.
     */
    internal val textFieldLabel: @Composable () -> Unit = {
        Text(
            text = "label with lambda"
        )
    }
}
