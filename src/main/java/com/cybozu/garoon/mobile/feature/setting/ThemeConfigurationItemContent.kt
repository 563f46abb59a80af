/*
 * Draws one row of a theme choice list, picked out by index. The row shows a radio button and the
 * configuration's display text. It counts as selected when that configuration equals the current
 * one. Tapping anywhere on the row passes the row's configuration to onConfigurationSelect.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration

class ThemeConfigurationItemContent(
    private val items: List<ThemeConfiguration>,
    private val currentConfiguration: ThemeConfiguration,
    private val onConfigurationSelect: (ThemeConfiguration) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must fall inside items, or the list lookup throws.
        val configuration = items[index]
        // Because the row is selectable with the RadioButton role, the whole row is one accessible
        // radio target, so tapping the text selects it too.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (currentConfiguration == configuration),
                        onClick = { onConfigurationSelect(configuration) },
                        role = Role.RadioButton,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null onClick the button takes no clicks of its own. The row's selectable
            // modifier handles them, and the button only shows the selected state.
            RadioButton(
                selected = (currentConfiguration == configuration),
                onClick = null,
                modifier = Modifier.size(48.dp),
            )
            Text(
                text = configuration.displayText(),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
