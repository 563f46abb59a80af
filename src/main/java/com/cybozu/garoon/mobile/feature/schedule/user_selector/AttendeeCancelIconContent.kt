/*
 * Draws a person-remove icon button whose tap sends its attendee to the cancel callback. Because
 * it is a composable function object, it can be passed as trailing content and invoked later
 * during composition.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.strings.R

internal class AttendeeCancelIconContent(
    private val onAttendeeCancel: (Attendee) -> Unit,
    private val attendee: Attendee
) :
    @Composable() (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // The handler is remembered with the callback and the attendee as keys. Recomposition
        // reuses the same handler until either of those inputs changes.
        IconButton(onClick = remember(onAttendeeCancel, attendee) {
            AttendeeCancelClick(onAttendeeCancel, attendee)
        }) {
            Icon(
                Icons.Filled.PersonRemove,
                contentDescription = stringResource(
                    R.string.selector_remove_content_description
                )
            )
        }
    }
}
