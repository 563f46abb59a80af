/*
 * Turns kintone record fields into display items for a UI state that holds either those items or
 * an error. Each kind of value becomes one plain string, with long pieces cut to 100 characters. A
 * null value, or text that comes out empty, leaves valueText null.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldValue
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordField
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface KintoneFieldsUiState {
    data class Success(val fields: List<UiKintoneField>) : KintoneFieldsUiState
    data class Error(val error: GaroonUiError) : KintoneFieldsUiState
}

private const val MAX_VALUE_LENGTH = 100
private const val ELLIPSIS = "..."
private const val IMAGE_PLACEHOLDER = "\uFFFC"

internal fun KintoneRecordField.toUiKintoneField(): UiKintoneField =
    UiKintoneField(
        label = label,
        valueText = value?.toDisplayText()?.ifEmpty { null },
    )

private fun KintoneFieldValue.toDisplayText(): String =
    when (this) {
        is KintoneFieldValue.Text -> text.ellipsize()
        is KintoneFieldValue.RichText -> {
            // The HTML is reduced to plain text, image placeholder characters are dropped and the
            // ends are trimmed before the cap is applied.
            val plain =
                AnnotatedString
                    .fromHtml(html)
                    .text
                    .replace(IMAGE_PLACEHOLDER, "")
                    .trim()
            plain.ellipsize()
        }
        is KintoneFieldValue.MultipleValues -> values.joinToString("\n") { it.ellipsize() }
        is KintoneFieldValue.Files -> fileNames.joinToString("\n") { it.ellipsize() }
        is KintoneFieldValue.Users -> names.joinToString(", ").ellipsize()
    }

/**
 * For example, a 130-character string yields its first 100 characters plus the ellipsis.
 */
private fun String.ellipsize(): String =
    if (length > MAX_VALUE_LENGTH) take(MAX_VALUE_LENGTH) + ELLIPSIS else this
