/*
 * Draws a person-add icon button that, when tapped, passes its attendee to the add callback.
 * Because it is a composable function object, it can be handed over as trailing content and run
 * later during composition.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.strings.R

internal class AttendeeAddIconContent(
    private val onAttendeeAdd: (Attendee) -> Unit,
    private val attendee: Attendee
) :
    @Composable() (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // The handler is keyed on both the callback and the attendee. Recomposition therefore
        // reuses one handler instance, and a new one is built only when either input changes.
        IconButton(onClick = remember(onAttendeeAdd, attendee) {
            AttendeeAddIconClick(onAttendeeAdd, attendee)
        }) {
            Icon(
                Icons.Filled.PersonAdd,
                contentDescription = stringResource(
                    R.string.selector_add_content_description
                )
            )
        }
    }
}
