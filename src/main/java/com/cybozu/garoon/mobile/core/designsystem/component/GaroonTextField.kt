/*
 * Wrappers around Material 3 `OutlinedTextField` in four forms: single-line, password, multi-line,
 * and `@StringRes` label variants. Each resource variant turns the id into a `Text` label with
 * `stringResource` and delegates to the composable-label version, which holds the real settings.
 * Two private helpers are shared by the single-line and password fields. One adds a test tag only
 * when one is given, and the other builds the error slot only when an error message exists.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

/**
 * Single-line text field. isError colours the field as an error; errorMessage, when not null, is
 * shown under it. isContextMenu makes the field read-only, as the anchor of a drop-down menu.
 */
@Composable
fun GaroonTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isContextMenu: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    testTag: String? = null,
) {
    // The error message and the `isError` colouring are independent, so a message shows even when
    // `isError` is false, and vice versa.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.withTestTag(testTag),
        enabled = enabled,
        readOnly = isContextMenu,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        suffix = suffix,
        supportingText = errorSupportingText(errorMessage),
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}

/**
 * Forwards every argument unchanged except the label. The modifier is passed raw because the
 * delegate applies the test tag.
 */
@Composable
fun GaroonTextField(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isContextMenu: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    testTag: String? = null,
) {
    GaroonTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = stringResource(label)) },
        modifier = modifier,
        enabled = enabled,
        isContextMenu = isContextMenu,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        suffix = suffix,
        isError = isError,
        errorMessage = errorMessage,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag,
    )
}

/**
 * Single-line field whose text is masked, with the password keyboard.
 */
@Composable
fun GaroonPasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testTag: String? = null,
) {
    // Takes no error, icon or keyboard-action parameters. The only keyboard setting is the
    // password keyboard type, and the text is always masked.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.withTestTag(testTag),
        enabled = enabled,
        label = { Text(text = stringResource(label)) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
    )
}

/**
 * Multi-line field showing at least minLines and at most maxLines lines.
 */
@Composable
fun GaroonMultipleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Without `singleLine`, the field wraps and grows up to `maxLines`; with the default of
    // `Int.MAX_VALUE`, it grows without a limit. This variant takes no test tag.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        minLines = minLines,
        maxLines = maxLines,
    )
}

/**
 * Same as the composable-label version, with the label built from a string resource.
 */
@Composable
fun GaroonMultipleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
) {
    GaroonMultipleTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = stringResource(label)) },
        modifier = modifier,
        minLines = minLines,
        maxLines = maxLines,
    )
}

/**
 * With a null tag the modifier is returned unchanged; otherwise a `testTag` is appended to the
 * chain.
 */
private fun Modifier.withTestTag(testTag: String?): Modifier =
    if (testTag == null) this else testTag(testTag)

/**
 * A null message yields a null slot, so the field has no supporting text at all. Otherwise the
 * slot shows the message in a `GaroonErrorField`.
 */
private fun errorSupportingText(errorMessage: String?): (@Composable () -> Unit)? =
    errorMessage?.let { { GaroonErrorField(errorMessage = it) } }
